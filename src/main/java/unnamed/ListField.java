/*
 * Form field whose value is the list of items in a SwipeDismissListView. Rows are displayed
 * through buildRowView and formatValue. They are edited in an ItemRow dialog whose editor comes
 * from buildItemView and is read back by readValue. Subclasses override these four together to
 * handle items that are not plain strings.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import java.util.List;
import java.util.Map;

public abstract class ListField extends FormField {
	public ListField(FormActivity form, String message, String hint, List<?> items, String helpText) {
		super(form, message, helpText);
		buildList(hint, items);
	}

	/**
	 * Assumes the editor is the NumericEditText that the default buildItemView creates.
	 */
	protected Object readValue(View itemView) {
		return ((NumericEditText) itemView).getStringValue();
	}

	/**
	 * Passes this field's message as the key, so ItemAddAction can find the field again through
	 * FormActivity.findField.
	 */
	void addRowAt(int titleId, Object value, int position) {
		((SwipeDismissListView) view).requestFocus();
		new ItemRow(titleId, getMessage(), buildItemView(value, position), position).perform();
	}

	protected View buildItemView(Object value, int position) {
		NumericEditText item = new NumericEditText("%s", value);
		item.setTypeface(form.typeface);
		return item;
	}

	/**
	 * When the "saved_list_state" map exists, the items come from it under this field's message
	 * and the constructor's list is ignored. A map without that key yields null items.
	 */
	private void buildList(String hint, List<?> noState) {
		view = new SwipeDismissListView();
		Map<?, ?> state = (Map<?, ?>) form.getFragmentValue("saved_list_state");
		List<?> items = state == null ? noState : (List<?>) state.get(getMessage());

		ListFieldAdapter adapter = new ListFieldAdapter(this);
		adapter.enableItemClicks();
		adapter.setItems(items);

		if (hint != null)
			((SwipeDismissListView) view).addHeaderView(new ScrollableTextView("%s", hint));
		adapter.setTypeface(form.typeface);
		((SwipeDismissListView) view).setAdapter(adapter);
	}

	/**
	 * Reuses a recycled ScrollableTextView and only updates its text. Any other view is replaced
	 * by a newly styled one.
	 */
	protected View buildRowView(Object value, int position, View view) {
		ScrollableTextView textView;
		if (view instanceof ScrollableTextView)
			textView = (ScrollableTextView) view;
		else {
			textView = new ScrollableTextView();
			textView.applyEditTextStyle();
			textView.setTypeface(form.typeface);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			FilterableListAdapter.setSelectableBackground(textView);
		}
		textView.setText(formatValue(value, position));
		return textView;
	}

	/**
	 * Prefills the editor when AddRowButton adds a row at this position.
	 */
	protected Object defaultValue(int position) {
		return "";
	}

	public List<?> getItems() {
		return ((SwipeDismissListView) view).getFilterableAdapter().getItems();
	}

	protected String formatValue(Object value, int position) {
		return String.valueOf(value);
	}

	@Override
	public Object getValue() {
		return getItems();
	}
}
