/*
 * Empty view, used by UiUtils.toView for numbers. Each measure pass writes size into both layout
 * dimensions, so the view must already have layout parameters. MATCH_PARENT and WRAP_CONTENT are
 * swapped by setSize.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Blank view that pretends to be 'size'x'size' pixels.
 */
class SquareView extends View {
	SquareView(Context context, int size) {
		super(context);
		size_ = size;
	}

	private final int size_;

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		UiUtils.setSize(this, size_, size_);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
