package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Pops up a message describing what changed in the versions the user has not
 * seen notes for yet.
 */
public abstract class WhatsNewDialog extends MessageDialog {
	/*
	 * Shows the notes of every version newer than the one the user last saw,
	 * then remembers the current version.
	 */
	protected WhatsNewDialog(VersionRange versions) {
		super("What's New");
		// Saved version -1 means no version was ever recorded.
		if (versions.fromVersion > 0) {
			// Build the list of this and all intermediate versions.
			MessageBuilder versionNotes = new MessageBuilder();
			// Walks newest to oldest, skipping fromVersion itself; e.g. 5 to 8 lists 8, 7, 6.
			for (int version = versions.toVersion; version > versions.fromVersion; --version) {
				VersionNotes notes = getVersionNotes(version);
				if (notes != null) {
					versionNotes.append("%n%nVersion %s:", notes.version);
					for (String note : notes.notes) {
						versionNotes.append("%n* %s", note);
					}
				}
			}
			// Only show the dialog if there is something to tell.
			if (versionNotes.length() > 0) {
				appendMessage("Thank you for updating!  This is what changed since you last updated/installed:%s",
						versionNotes);
				// Shown from the constructor, so building the object shows it.
				perform();
			}
		}
		// Save the version in preferences so we don't continue popping up the
		// dialog.
		saveShownVersion(versions.toVersion);
	}

	protected abstract VersionNotes getVersionNotes(int version);

	public static void saveShownVersion(int version) {
		SharedPreferences.Editor prefs = prefs().edit();
		prefs.putInt("What's New Shown", version);
		prefs.commit();
	}

	/**
	 * Returns null when the stored version equals the current one.
	 */
	public static VersionRange getNewVersions() throws WrappedException {
		VersionRange versions = null;
		// Get the current version.
		int version;
		try {
			AppActivity activity = AppActivity.getInstance();
			PackageManager pkg = activity.getPackageManager();
			PackageInfo info = pkg.getPackageInfo(activity.getPackageName(), 0);
			version = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw WrappedException.wrap(e);
		}
		// Get the version that the user last saw.
		int whatsNewShown = prefs().getInt("What's New Shown", -1);
		if (whatsNewShown != version) {
			versions = new VersionRange(whatsNewShown, version);
		}
		return versions;
	}

	private static SharedPreferences prefs() {
		return AppActivity.getInstance().getSharedPreferences("example.android.popups", Context.MODE_PRIVATE);
	}
}
