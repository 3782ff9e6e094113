package unnamed;

public abstract class TextField extends TextRow {
	final FormActivity form3;

	public TextField(FormActivity form2, String message, String value, int type, String key) {
		super(form2, message, key);
		this.form3 = form2;
		setTextAndType(value, type);
	}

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
