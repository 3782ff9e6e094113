package unnamed;

/**
 * Field whose view is a NumericEditText that takes the form's typeface and gets a fresh view id.
 */
public abstract class TextRow extends Field2 {
	final FormActivity form2;

	public TextRow(FormActivity form2, String message, String key) {
		super(form2, message, key);
		this.form2 = form2;
		buildView();
	}

	private void buildView() {
		view = new NumericEditText();
		((NumericEditText) view).setTypeface(form2.typeface);
		form2.assignId(view);
	}
}
