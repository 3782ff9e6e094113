package unnamed;

import telretro.flashtutor.common.datamodel.Preferences;

/**
 * Callback told of each save, with the earlier and the newly saved preferences.
 */
public interface PreferenceChangeListener {
	public void onPreferencesChanged(Preferences previous, Preferences current);
}
