/*
 * Free-text field with an initial text and input type. Its value is the editor's string.
 */
package unnamed;

public abstract class TextField extends TextRow {
	public TextField(FormActivity form, String message, String value, int type, String helpText) {
		super(form, message, helpText);
		setTextAndType(value, type);
	}

	/**
	 * The input type is applied before the text is set.
	 */
	private void setTextAndType(String value, int type) {
		((NumericEditText) view).setInputType(type);
		((NumericEditText) view).setText(value);
	}

	public String getTextValue() {
		return ((NumericEditText) view).getStringValue();
	}

	@Override
	public Object getValue() {
		return getTextValue();
	}
}
