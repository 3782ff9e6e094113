package unnamed;

import android.view.View;

/**
 * One form input: view is its widget, helpText is shown as its help, and the message is its name.
 */
public abstract class FormField extends FormattedMessage {
	/**
	 * Public and not final, so the widget can be set after construction.
	 */
	public View view;
	final String helpText;
	final FormActivity form;

	/**
	 * The message doubles as the field's name; helpText and form stay fixed for the field's life.
	 */
	public FormField(FormActivity form, String message, String helpText) {
		super(message);
		this.form = form;
		this.helpText = helpText;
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
