/*
 * Base field whose widget is a NumericEditText. Because the typeface is read at construction,
 * setTypeface must be called on the form before such fields are created.
 */
package unnamed;

public abstract class TextRow extends FormField {
	public TextRow(FormActivity form, String message, String helpText) {
		super(form, message, helpText);
		buildView();
	}

	private void buildView() {
		view = new NumericEditText();
		((NumericEditText) view).setTypeface(form.typeface);
		form.assignId(view);
	}
}
