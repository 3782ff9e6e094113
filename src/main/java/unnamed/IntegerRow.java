package unnamed;

public abstract class IntegerRow extends TextRow {
	private int defaultValue;

	public IntegerRow(FormActivity form, String message, int value, int defaultValue, String helpText) {
		super(form, message, helpText);
		initValue(value, defaultValue);
	}

	private void initValue(int value, int defaultValue) {
		// The default is handed to getIntValue for an empty field; the value argument only sets
		// the initial text.
		this.defaultValue = defaultValue;
		((NumericEditText) view).setIntValue(value);
		((NumericEditText) view).setNumericInput(false, false);
	}

	public Integer getIntegerValue() {
		return ((NumericEditText) view).getIntValue(defaultValue);
	}

	@Override
	public Object getValue() {
		return getIntegerValue();
	}
}
