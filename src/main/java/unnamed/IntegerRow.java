package unnamed;

public abstract class IntegerRow extends TextRow {
	private int value;

	public IntegerRow(FormActivity form, String message, int value, int step, String key) {
		super(form, message, key);
		initValue(value, step);
	}

	private void initValue(int value, int step) {
		// The value field stores step, and step is the default handed to getIntValue; the value
		// argument only sets the initial text.
		this.value = step;
		((NumericEditText) view).setIntValue(value);
		((NumericEditText) view).setNumericInput(false, false);
	}

	public Integer getIntegerValue() {
		return ((NumericEditText) view).getIntValue(value);
	}

	@Override
	public Object getValue() {
		return getIntegerValue();
	}
}
