/*
 * Shows a text message under a title with an OK button, with the text collected in a
 * MessageBuilder that the constructors and append methods fill. The static helpers build and
 * perform a dialog in one call. buildConfirm makes a confirmation whose positive button runs a
 * given action. createConfirm wraps that in a ConfirmAction, so the question is asked only when
 * the action is picked.
 */
package unnamed;

import android.app.AlertDialog.Builder;

/**
 * Pops up a dialog that consists of a message and an "Ok" button.
 */
public class MessageDialog extends BaseDialog {
	public MessageDialog() {
	}

	public MessageDialog(String message) {
		super("%s", message);
		setOkAction(null);
	}

	public MessageDialog(int messageId) {
		super(messageId);
		setOkAction(null);
	}

	public MessageDialog(String title, String message, Object... parameters) {
		this(title);
		appendMessage(message, parameters);
	}

	public MessageDialog(int titleId, int messageId, Object... parameters) {
		this(titleId);
		appendResource(messageId, parameters);
	}

	public MessageDialog(String title, int messageId, Object... parameters) {
		this(title);
		appendResource(messageId, parameters);
	}

	public static Action createConfirm(String label, String message, Action action) {
		// The confirmation's title becomes the action's own message, while label becomes the first
		// paragraph of the question and message fills the confirm_message text.
		return new ConfirmAction(action.getMessage(), label, message, action);
	}

	public static void showMessageRes(int titleId, String message,
	    Object... parameters) {
		showMessage(AppUtil.getResourceString(titleId), message, parameters);
	}

	public static void showMessage(String title, String message,
	    Object... parameters) {
		new MessageDialog(title, message, parameters).perform();
	}

	public static void showConfirm(String action, String undo, Action post) {
		buildConfirm(action, undo, post).perform();
	}

	public static MessageDialog buildConfirm(String action, String undo, Action post) {
		// Build the message.
		StringBuilder message = new StringBuilder();
		if (action != null) {
			message.append(action);
		}
		if (undo != null) {
			if (message.length() > 0) {
				// The blank line is added only after a non-empty label, so a null label leaves
				// just the confirm text.
				message.append("\n\n");
			}
			message.append(
					String.format(AppUtil.getResourceString(StringResources.confirm_message), undo));
		}
		String preLabel = post.getMessage();
		MessageDialog dialog = new MessageDialog(preLabel, "%s", message);
		dialog.setPositiveAction(new OkAction(
				AppUtil.getResourceString(StringResources.confirm_ok), preLabel, post));
		return dialog;
	}

	public void appendResource(int messageId, Object... parameters) {
		message_.append(AppUtil.getResourceString(messageId), parameters);
	}

	@Override protected void buildDialog(Builder dialog) {
		if (message_.length() > 0) {
			dialog.setMessage(message_.toString());
		}
	}

	public void appendMessage(String message, Object... parameters) {
		message_.append(message, parameters);
	}

	private MessageBuilder message_ = new MessageBuilder();
}
