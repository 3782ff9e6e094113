/*
 * Horizontal list row that puts the content view, weighted to fill the width, beside a 36dp drag
 * handle. The content is always child 0 and the handle sits after it.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

class ListItemView extends LinearLayout implements DraggableRow {
	final ListField owner;
	private final LinearLayout.LayoutParams iconParams;
	private final LinearLayout.LayoutParams rowParams;
	private View content;

	public ListItemView(ListField owner, View content) {
		super(AppActivity.getInstance());
		rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		iconParams = new LinearLayout.LayoutParams((int) UiUtils.dpToPx(36), (int) UiUtils.dpToPx(36));
		this.owner = owner;
		this.content = content;
		setGravity(Gravity.CENTER);
		View handle = SwipeDismissListView.createHandleView(true);
		handle.setLayoutParams(iconParams);
		// Content is inserted at index 0 before the handle is added, so the handle ends up last.
		layoutContent();
		addView(handle);
	}

	private void layoutContent() {
		content.setLayoutParams(rowParams);
		// The row is kept at least as tall as the handle.
		content.setMinimumHeight(iconParams.height);
		addView(content, 0);
	}

	public void updateContent(Object value, int position) {
		View view = owner.buildRowView(value, position, content);
		// Only swaps views when buildRowView returned a different view. A reused view was already
		// updated in place.
		if (view != content) {
			removeViewAt(0);
			content = view;
			layoutContent();
		}
	}
}
