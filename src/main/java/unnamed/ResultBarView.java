/*
 * Two-pixel strip showing correct then incorrect answers as fractions of the session total, after
 * a blank gap for skips.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import telretro.flashtutor.common.datamodel.Card.ChangeType;

/**
 * A bar that displays the distribution of results in the current session.
 * 
 */
public class ResultBarView extends View {
	private static final int correctColor = Color.argb(255, 102, 153, 0);
	private static final int incorrectColor = Color.argb(255, 204, 0, 0);
	private final StudySession session;

	public ResultBarView(StudySession session) {
		super(AppActivity.getInstance());
		this.session = session;
	}

	private float scaleToWidth(int count, int total) {
		return ((float) count) / total * getWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		// For a repeating queue the total is the skip, correct and incorrect counts combined;
		// otherwise it is the queue size.
		int total = session.getQueue().isRepeating()
			? session.countOf(ChangeType.SKIP) + session.countOf(ChangeType.CORRECT) + session.countOf(ChangeType.INCORRECT)
			: session.getQueue().size();
		// For example, width 300, total 10, 2 skips, 3 correct and 1 incorrect give a blank span
		// from 0 to 60, green from 60 to 150 and red from 150 to 180.
		float previous = scaleToWidth(session.countOf(ChangeType.SKIP), total);
		float current = previous + scaleToWidth(session.countOf(ChangeType.CORRECT), total);
		paint.setColor(correctColor);
		canvas.drawRect(previous, 0, current, 2, paint);
		previous = current;
		current = previous + scaleToWidth(session.countOf(ChangeType.INCORRECT), total);
		paint.setColor(incorrectColor);
		canvas.drawRect(previous, 0, current, 2, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes whatever width is offered, with a fixed height of 2 pixels.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 2);
	}
}
