/*
 * Single-choice list backed by a PropertyStore. Each time the dialog is built, the item equal to
 * the stored value is checked, or the default item if the stored value is not listed. Picking an
 * item writes its string to the store under prefKey at once.
 */
package unnamed;

import android.app.AlertDialog.Builder;

import java.util.List;

public class PreferenceListDialog extends ItemListDialog {
	public PreferenceListDialog(List values, String defaultValue, String prefKey,
	    String title, Object... messageParameters) {
		this(values, defaultValue, null, prefKey, title, messageParameters);
	}

	public PreferenceListDialog(List values, String defaultValue,
	    PropertyStore prefs, String prefKey, String title,
	    Object... messageParameters) {
		super(values, title, messageParameters);
		defaultValue_ = defaultValue;
		if (prefs == null) {
			prefs = AppUtil.getProps();
		}
		prefStore_ = prefs;
		// The preference key falls back to the title when it is null.
		if (prefKey == null) {
			prefKey = title;
		}
		prefKey_ = prefKey;
	}

	private final String defaultValue_;
	private final PropertyStore prefStore_;
	private final String prefKey_;

	@Override
	protected void buildDialog(Builder dialog) {
		// Check the item that's currently selected in the preferences.
		setSelectedItem(prefStore_.getValueOrDefault(prefKey_, defaultValue_));
		// indexOf gives -1 when the stored value is not listed, so the default is checked instead;
		// if it is missing too, the selection stays -1. Because the selection is non-null, clicks
		// move the check mark instead of closing the dialog.
		if (getSelection() == -1) {
			setSelectedItem(defaultValue_);
		}
		super.buildDialog(dialog);
	}

	@Override
	protected void onItemSelected(Object value) {
		prefStore_.setValue(prefKey_, (String) value);
	}
}
