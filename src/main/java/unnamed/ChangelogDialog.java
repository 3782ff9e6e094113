/*
 * Supplies the per-version release notes shown by the what's-new dialog, and opens that dialog
 * when there are new versions to report. show() asks getNewVersions for a range and, only when one
 * exists, ensures the welcome set and then builds the dialog with that range. Because the
 * constructor is private, show() is the only way an instance is created. getVersionNotes overrides
 * the base class hook by mapping an integer version code to a VersionNotes holding a display
 * version string and its note lines.
 */
package unnamed;

public class ChangelogDialog extends WhatsNewDialog {

	/**
	 * Private, so instances come only from show(); the range is passed straight to the
	 * WhatsNewDialog constructor.
	 */
	private ChangelogDialog(final VersionRange versionRange) {
		super(versionRange);
	}


	/**
	 * Does nothing when getNewVersions returns null, so no dialog is built and the welcome set is
	 * left untouched.
	 */
	public static void show() throws WrappedException {
		final VersionRange newVersion = getNewVersions();
		if (null != newVersion) {
			// Called only when there is a range to show, and always before the dialog is
			// constructed.
			WelcomeCards.ensureWelcomeSet();
			// The instance is not stored anywhere; constructing it is the whole effect of this
			// step.
			new ChangelogDialog(newVersion);
		}
	}


	/**
	 * The version codes are not contiguous: for example, 10 maps to "1.3.1" and 12 maps to "2.0",
	 * while 11, 13 and 14 have no case. Those codes, and any code below 4 or above 20, fall
	 * through to the default branch.
	 */
	@Override
	protected VersionNotes getVersionNotes(final int versionCode) {
		final VersionNotes result;
		switch (versionCode) {
			case 4:
				result = new VersionNotes("1.0.1",
					"Reduced CPU and Data usage of advertisements.",
					"Other small performance improvements."
				);
				break;
			case 5:
				result = new VersionNotes("1.0.2",
					"Bug fix for Correct and Incorrect buttons."
				);
				break;
			case 6:
				result = new VersionNotes("1.1",
					"Import from FlashcardExchange.com.",
					"More search options for Quizlet.com.",
					"The Tutor method now incorporates spaced repetition.",
					"Misc. user interface additions & improvements.",
					"Bug fix: The app did not play well when viewed in a secondary orientation (i.e. landscape for most phones)."
				);
				break;
			case 7:
				result = new VersionNotes("1.2",
					"Back, Forward and Undo buttons.",
					"A narrow line shows your progress as you study.",
					"Improved Skip behavior in Tutor mode.",
					"Better responsiveness when searching a List.",
					"Minor user interface improvements."
				);
				break;
			case 8:
				result = new VersionNotes("1.2.1",
					"Bug fix for a rare force-close in FlashTutor List."
				);
				break;
			case 9:
				result = new VersionNotes("1.3",
					"Added preferences, including font sizes.",
					"Study the front or back of cards.  Enable it in the preferences.",
					"The Tutor method assumes you learn faster.  Adjust it in the preferences.",
					"\"Reset History\" is now \"Manage History\", with more options.",
					"Import from CourseHero.com and StudyStack.com.",
					"Search the Import websites using multiple words.",
					"Minor user interface and performance improvements."
				);
				break;
			case 10:
				result = new VersionNotes("1.3.1",
					"Bug fix for certain Study Stack searches.",
					"Bug fix when changing Tutor intervals in the middle of a Tutor session."
				);
				break;
			case 12:
				result = new VersionNotes("2.0",
					"Create and edit cards and card sets!",
					"Updated the name of Flashcard Exchange to Cram.",
					"Log in to fetch your own sets and favorites from Course Hero, Cram and Quizlet.",
					"Export to Course Hero and Quizlet.",
					"Search by user in Cram.",
					"Moved most of the content of the help cards into popups available from each screen.",
					"Bug fixes.",
					"Minor user interface changes."
				);
				break;
			case 15:
				result = new VersionNotes("2.0.1",
					"Fixes for minor or rare bugs.",
					"Minor user interface changes."
				);
				break;
			case 16:
				result = new VersionNotes("2.0.2",
					"Fixes and minor user interface changes."
				);
				break;
			case 17:
				result = new VersionNotes("2.0.3",
					"Bugfix for older phones."
				);
				break;
			case 18:
				result = new VersionNotes("2.0.4",
					"Fixes and minor user interface changes."
				);
				break;
			case 19:
				result = new VersionNotes("2.1",
					"Save and restore which card sets are selected.",
					"Cards can have \"0\" importance.  To specify undefined importance (\"?\") now, make that field blank when editing a card.",
					"Fixes and minor user interface changes."
				);
				break;
			case 20:
				result = new VersionNotes("2.1.1",
					"Search Course Hero by user.",
					"Fixes and minor user interface changes."
				);
				break;
			// Unlisted codes give null rather than throwing, so the caller receives null for any
			// version without notes.
			default:
				result = null;
				break;
		}
		return result;
	}
}
