/*
 * Field that picks one of a fixed set of values through an ObjectSpinner. Its value is the
 * selected item.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class SpinnerField extends FormField {
	public SpinnerField(FormActivity form, String message, String helpText, Object selected, Object... values) {
		super(form, message, helpText);
		buildSpinner(selected, Arrays.asList(values));
	}

	private void buildSpinner(Object selected, List<?> values) {
		view = new ObjectSpinner(values);
		((ObjectSpinner) view).setSelection(values.indexOf(selected));
		// Gives the spinner an id so its selection can be saved and restored.
		form.assignId(view);
	}

	@Override
	public Object getValue() {
		return ((ObjectSpinner) view).getSelectedItem();
	}
}
