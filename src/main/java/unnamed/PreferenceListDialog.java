package unnamed;

import android.app.AlertDialog.Builder;

import java.util.List;

public class PreferenceListDialog extends ItemListDialog {
	public PreferenceListDialog(List values, String toSave, String title,
	    String prefKey, Object... messageParameters) {
		this(values, toSave, null, title, prefKey, messageParameters);
	}

	public PreferenceListDialog(List values, String toSave,
	    PropertyStore prefs, String title, String prefKey,
	    Object... messageParameters) {
		// The title is shown from prefKey, not from title.
		super(values, prefKey, messageParameters);
		key_ = toSave;
		if (prefs == null) {
			prefs = AppUtil.getProps();
		}
		prefStore_ = prefs;
		// The preference key falls back to prefKey when title is null.
		if (title == null) {
			title = prefKey;
		}
		prefKey_ = title;
	}

	private final String key_;
	private final PropertyStore prefStore_;
	private final String prefKey_;

	@Override
	protected void buildDialog(Builder dialog) {
		// Check the item that's currently selected in the preferences.
		setSelectedItem(prefStore_.getValueOrDefault(prefKey_, key_));
		// A stored value not among the list falls back to checking the default value.
		if (getSelection() == -1) {
			setSelectedItem(key_);
		}
		super.buildDialog(dialog);
	}

	@Override
	protected void onItemSelected(Object value) {
		// Values must be Strings; each click stores the choice immediately.
		prefStore_.setValue(prefKey_, (String) value);
	}
}
