package unnamed;

import android.app.AlertDialog.Builder;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Pops up a dialog that asks the user to enter some text.
 */
public class InputDialog extends BaseDialog {
	/**
	 * Creates a new input dialog.  The dialog will initially be empty, but you
	 * can use the setText(String) method to define default input.
	 *
	 * @param inputType An integer that defines the type of input that the user
	 * 	may enter.  This should be one of the values in
	 * 	android.text.InputType.TYPE_*.
	 * @param ems The width of the text box, in characters.  You may pass 0 to set
	 * 	it to full width.
	 * @param message The prompt for the user.
	 */
	public InputDialog(int inputType, int ems, String message, Object... parameters) {
		// The message is the dialog title; parameters are format arguments for it.
		super(message, parameters);
		inputType_ = inputType;
		ems_ = ems;
	}

	EditText input_;

	private final int inputType_;
	private final int ems_;
	private String text_;
	private FilterableListAdapter adapter_;

	public void setText(String text) {
		text_ = text;
	}

	public String getText() {
		return input_.getText().toString();
	}

	/**
	 * Runs on every show, so a rebuilt dialog gets a fresh view that restores saved text.
	 */
	@Override protected void buildDialog(Builder dialog) {
		AppActivity activity = AppActivity.getInstance();

		// Create the input.
		if (adapter_ == null) {
			input_ = new EditText(activity);
		} else {
			// A suggestion list is used only when setAdapter was called before showing.
			input_ = new AutoCompleteTextView(activity);
			((AutoCompleteTextView) input_).setAdapter(adapter_);
		}
		input_.setInputType(inputType_);
		input_.setOnEditorActionListener(new EditorActionHandler(this, activity));
		// DialogShowListener gives this view focus and the soft keyboard once shown.
		setFocusView(input_);
		// Set up the EditText.
		if (ems_ > 0) {
			input_.setEms(ems_);
		} else {
			input_.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		if (text_ != null) {
			input_.setText(text_);
			// Selecting all lets typing replace the default; the drop-down is closed so
			// suggestions do not cover the prefilled text.
			input_.selectAll();
			if (input_ instanceof AutoCompleteTextView) {
				((AutoCompleteTextView) input_).dismissDropDown();
			}
		}
		// Center the input.
		LinearLayout frame = new LinearLayout(activity);
		frame.setOrientation(LinearLayout.HORIZONTAL);
		frame.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		frame.addView(input_);
		// Stick the input on the dialog.
		dialog.setView(frame);
	}

	public void setAdapter(FilterableListAdapter adapter) {
		adapter_ = adapter;
	}

	/**
	 * Keeps the typed text so a reshown dialog starts from it rather than the original default.
	 */
	@Override protected void saveState() {
		text_ = getText();
	}
}
