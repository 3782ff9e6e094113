/*
 * Fills the up-and-down arrow path from SwipeDismissListView, scaled to this view's size, with the
 * paint given at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

class SortArrowView extends View
{
	private final Paint paint;
	
	SortArrowView(Context context, Paint paint)
	{
		super(context);
		this.paint = paint;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawPath(SwipeDismissListView.getArrowPath(getWidth(), getHeight()), paint);
	}
}
