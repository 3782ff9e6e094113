package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class SpinnerField extends Field2 {
	final FormActivity form5;

	public SpinnerField(FormActivity form2, String message, String key, Object selected, Object... values) {
		super(form2, message, key);
		this.form5 = form2;
		buildSpinner(selected, Arrays.asList(values));
	}

	private void buildSpinner(Object selected, List<?> values) {
		view = new ObjectSpinner(values);
		((ObjectSpinner) view).setSelection(values.indexOf(selected));
		form5.assignId(view);
	}

	@Override
	public Object getValue() {
		return ((ObjectSpinner) view).getSelectedItem();
	}
}
