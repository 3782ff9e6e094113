/*
 * Builds a form screen. The subclass's buildFields calls addField for each field. List fields
 * become labeled sections, and consecutive plain fields share a table inside a scrolling header
 * above a save button. Field help lines collect in pendingMessages and are published once as a
 * help menu entry by saveForm. Saving reads every value first, stops if any field reports
 * hasChanged, and otherwise writes them all back and calls onSaved. While autoSave is on, back
 * navigation with invalid values opens an unsaved-changes dialog. List contents are stored in a
 * retained fragment on pause.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Form page made of FormField fields. Fields are keyed by their message, so two fields with the
 * same message overwrite each other.
 */
public abstract class FormActivity extends AppActivity {
	private final Map<String, FormField> fields = new HashMap<String, FormField>();
	private ExpandableScrollView header;
	/**
	 * Set to null by saveForm, so addMessage and addHelpItem only work before that call.
	 */
	private List<String> pendingMessages = new ArrayList<String>();
	/**
	 * The table that consecutive plain fields are appended to. It is null until the first plain
	 * field and after each list field.
	 */
	private StretchTableLayout tableSection;
	private ActionButton saveButton;
	/**
	 * Cleared only for the duration of saveQuietly's goBack call, so interceptBack lets that step
	 * through.
	 */
	private boolean autoSave = true;
	Typeface typeface;

	public static ListField findField(String key) {
		// Assumes the current activity is a FormActivity and that key names a ListField; another
		// field type fails the cast.
		return (ListField) getCurrent().fields.get(key);
	}

	public static FormActivity getCurrent() {
		return (FormActivity) AppActivity.getInstance();
	}

	// Leave the page without asking about unsaved changes
	void saveQuietly() {
		// Restored right after goBack, so later back presses are checked again.
		autoSave = false;
		goBack(false);
		autoSave = true;
	}

	/**
	 * Nothing is written unless every field was read and none reported hasChanged. For example,
	 * with three fields where the second reports a change, the method returns false before the
	 * third is even read. Exceptions from getValue, setValue or onSaved propagate to the caller.
	 */
	boolean saveAll() throws WrappedException {
		// Pass 1: read all values
		Map<FormField, Object> values = new HashMap<FormField, Object>();
		for (FormField field : fields.values()) {
			Object value = field.getValue();
			if (field.hasChanged(value))
				return false;
			values.put(field, value);
		}

		// Pass 2: write all values
		for (FormField field : fields.values())
			field.setValue(values.get(field));

		onSaved();
		return true;
	}

	private void addDivider() {
		header.addItem(UiUtils.dpToPx(18));
		View divider = new View(this);
		divider.setBackgroundColor(Color.DKGRAY);
		header.addItem(divider);
		// The 2dp height is rounded up, so a value such as 1.5 pixels becomes 2 and the bar never
		// collapses to zero.
		UiUtils.setSize(divider, LinearLayout.LayoutParams.WRAP_CONTENT, (int) Math.ceil(UiUtils.dpToPx(2)));
	}

	protected abstract void onSaved() throws WrappedException;

	protected void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	/**
	 * Order matters: header and saveButton must exist before buildFields, because addField fills
	 * the header and saveForm reads the button caption. saveForm runs here only if the subclass
	 * has not already called it, since that call sets pendingMessages to null.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreateHook(Bundle savedInstanceState) throws RemoteException, InterruptedException,
			NoSuchAlgorithmException, InvalidKeySpecException, JSONException, ImportException, WrappedException {
		// Keep the current soft keyboard state
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

		refresh();

		// Prepare common elements
		saveButton = new SaveButton(this, StringResources.save);
		header = new ExpandableScrollView();
		// With an id, the header's view state can be saved and restored.
		assignId(header);

		// Add fields to headers
		buildFields();

		// Add field descriptions and standard help
		if (pendingMessages != null)
			saveForm(true);

		// Add built elements to layout
		buildView(saveButton, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The header fills the top and uses saveButton as its ABOVE anchor, so the button is
		// placed first.
		buildView(header, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ABOVE, saveButton);
	}

	protected abstract void buildFields() throws RemoteException, InterruptedException, NoSuchAlgorithmException,
			InvalidKeySpecException, JSONException, ImportException, WrappedException;

	protected void addHelpItem(String caption, String description) {
		addMessage(String.format(getString(StringResources.help_item_format), caption, description));
	}

	public void addField(FormField field) {
		if (field instanceof ListField) {
			ListField listField = (ListField) field;
			// Safe by construction: ListField.buildList always makes its view a
			// SwipeDismissListView.
			SwipeDismissListView listView = (SwipeDismissListView) listField.view;

			AnchoredRelativeLayout layout = new AnchoredRelativeLayout();
			AddRowButton addButton = new AddRowButton(this, StringResources.add, listView, listField);
			ScrollableTextView label = new ScrollableTextView(listField.getMessage() + ":");
			label.setTextSize(18);
			layout.addViewWithArgs(addButton, RelativeLayout.ALIGN_PARENT_RIGHT);
			layout.addViewWithArgs(label, RelativeLayout.ALIGN_BASELINE, addButton, RelativeLayout.ALIGN_PARENT_LEFT);
			// Its children's ids repeat those of the screen's own children, header included, so
			// their state is not saved: it would overwrite the header's and fail its restore.
			layout.setSaveFromParentEnabled(false);
			// Resetting the table makes the next plain field start a new table below this list.
			tableSection = null;

			addDivider();
			header.addItem(layout);
			header.addSection(listView, 0.75f);
		} else {
			if (tableSection == null) {
				tableSection = new StretchTableLayout();
				header.addItem(tableSection);
			}
			// Zero width with weight 1 lets the widget take the row width left after its label.
			field.view.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));
			tableSection.addRowValues(field.getMessage() + ": ", field.view);
		}

		// Each field adds a help line whose description is field.helpText.
		addHelpItem(field.getMessage(), field.helpText);
		// A duplicate message replaces the map entry, but the earlier field's view stays in the
		// layout.
		fields.put(field.getMessage(), field);
	}

	/**
	 * Stores each ListField's items under its message in the retained fragment "saved_list_state".
	 * ListField.buildList reads this back when the page is rebuilt.
	 */
	@Override
	public void onPauseHook() {
		// Save list state
		Map<String, List<?>> listState = new HashMap<String, List<?>>();
		for (String key : fields.keySet()) {
			FormField field = fields.get(key);
			if (field instanceof ListField)
				listState.put(key, ((ListField) field).getItems());
		}
		showFragment("saved_list_state", listState);
	}

	/**
	 * Returns true as soon as any field's current value fails its isValid check.
	 */
	protected boolean hasUnsavedChanges() {
		for (FormField field : fields.values())
			if (!field.isValid(field.getValue()))
				return true;
		return false;
	}

	@Override
	protected boolean interceptBack(boolean isFirstPage) {
		if (this.autoSave && hasUnsavedChanges()) {
			new UnsavedChangesDialog().perform();
			return true;
		}
		return false;
	}

	/**
	 * Adds a help line for the save button using its caption, then publishes all queued lines
	 * joined with "<p>" as one help entry.
	 */
	protected void saveForm(boolean alwaysShow) {
		String caption = saveButton.getText().toString();
		addHelpItem(caption, String.format(getString(StringResources.save_help_text), caption));
		addHelpEntry(RandomUtils.join(pendingMessages, "<p>"), alwaysShow);
		pendingMessages = null;
	}

	public FormField getField(String key) {
		return fields.get(key);
	}

	protected void addMessage(String message) {
		pendingMessages.add(message);
	}
}
