package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/*
* Strategy for responding to various events that happen on input.
*/
class EditorActionHandler extends ListenerAdapter {
	EditorActionHandler(InputDialog activity, Context context) {
		activity_ = activity;
		context_ = context;
	}

	final InputDialog activity_;
	private final Context context_;

	/**
	 * Returns true only for completion actions, marking them as handled; other action IDs fall
	 * through with false.
	 */
	@Override
	protected boolean onEditorActionEvent(TextView v, int actionId, KeyEvent event) {
		boolean ok = false;
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:
		case EditorInfo.IME_ACTION_SEARCH:
		case EditorInfo.IME_ACTION_SEND:
		case EditorInfo.IME_ACTION_DONE:
			// When the user presses Done or Go or whatever, hide the soft keyboard.
			InputMethodManager imm = (InputMethodManager) context_.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// Uses the input's window token, so it needs the dialog built and input_ set.
			imm.hideSoftInputFromWindow(activity_.input_.getWindowToken(), 0);
			ok = true;
			break;
		default:
		}
		return ok;
	}
}
