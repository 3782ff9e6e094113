package unnamed;

import android.view.View;

/**
 * One form input: view is its widget, key is shown as its help text, and the message is its name.
 */
public abstract class FormField extends FormattedMessage {
	public View view;
	final String key;
	final FormActivity form;

	public FormField(FormActivity form, String message, String key) {
		super(message);
		this.form = form;
		this.key = key;
	}

	/**
	 * The default never vetoes saving; saveAll aborts the save when an override returns true.
	 */
	protected boolean hasChanged(Object value) throws WrappedException {
		return false;
	}

	public abstract Object getValue();

	/**
	 * A false result makes FormActivity treat the form as having unsaved changes.
	 */
	protected abstract boolean isValid(Object value);

	protected abstract void setValue(Object result);
}
