/*
 * Settings form that edits a copy of the cached preferences, with each field object writing one
 * setting back into prefs. buildFields must run before the add...Pref methods, since they read
 * prefs and defaultPrefs. On save, the copy is written to the database and each registered
 * listener receives the cached preferences from before the save along with the saved copy.
 */
package unnamed;

import android.os.RemoteException;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import telretro.flashtutor.common.datamodel.Preferences;

/**
 * Displays a list of persistent settings and lets the user change them.
 */
public abstract class PreferenceScreen extends FormActivity {
	/** The unit options for spaced repetition. */
	final static List intervalUnits = Arrays.asList(new TimeUnit("minute", 1), new TimeUnit("hour", 60), new TimeUnit("day", 24 * 60));
	private final static DecimalFormat decimalFormat = new DecimalFormat("#.####");
	/**
	 * Static, so listeners stay registered across screens until removed; onSaved notifies them in
	 * the order they were added.
	 */
	private static List changeListeners = new ArrayList();
	Preferences prefs;
	private Preferences defaultPrefs;
	
	/**
	 * What unit best displays interval?
	 */
	static int unitIndex(long interval) {
		int result;
		// Walks up while the next unit still fits: 5,400,000 ms reaches hour (3,600,000) but not
		// day (86,400,000), giving 1. Anything under an hour, including 0, gives 0.
		for (result = 0; result != intervalUnits.size() - 1 && interval >= ((TimeUnit) intervalUnits.get(result + 1)).millis; ++result);
		return result;
	}
	
	/**
	 * Expresses a time interval in a unit, and automatically chooses a reasonable decimal precision.  Number is not followed by a space and the name of the unit.
	 */
	static String formatInterval(long millis, int unit) {
		// With pattern "#.####", 5,400,000 ms in hours gives "1.5" and one day in hours gives
		// "24"; at most four decimals are kept.
		return decimalFormat.format((double) millis / ((TimeUnit) intervalUnits.get(unit)).millis);
	}

	public static void addChangeListener(PreferenceChangeListener pcl) {
		// Duplicates are allowed and would be notified twice; remove drops only the first match.
		changeListeners.add(pcl);
	}

	public static boolean removeChangeListener(PreferenceChangeListener pcl) {
		return changeListeners.remove(pcl);
	}

	@Override
	public void buildFields() throws RemoteException, InterruptedException, NoSuchAlgorithmException, InvalidKeySpecException, JSONException, ImportException, WrappedException {
		// The fields edit a copy, so listeners can tell the saved values from the previous ones;
		// defaultPrefs feeds each field's default.
		prefs = FlashcardDatabase.getCachedPreferences().copy();
		defaultPrefs = FlashcardDatabase.getPreferences();
	}
	
	@Override
	protected void onSaved() throws WrappedException {
		// Fetched before savePreferences runs, so the value passed as previous is the cached one
		// from before this save.
		Preferences previous = FlashcardDatabase.getCachedPreferences();
		FlashcardDatabase.savePreferences(prefs);
		for (Iterator it = changeListeners.iterator(); it.hasNext();) {
			((PreferenceChangeListener) it.next()).onPreferencesChanged(previous, prefs);
		}
	}
	
	/**
	 * Adds the front font size field.
	 */
	protected void addFrontFontSizePref() {
		addField(new FrontFontSizePref(this, this, "Font Size, Front", (int) prefs.textSizeCardFront, (int) defaultPrefs.textSizeCardFront,
			"Changes the font size used for the front of cards in the Learn screen."));
	}

	protected void addBackFontSizePref() {
		addField(new BackFontSizePref(this, this, "Font Size, Back", (int) prefs.textSizeCardBack, (int) defaultPrefs.textSizeCardBack,
				"Changes the font size used for the back of cards in the Learn screen."));
	}
	
	protected void addListFontSizePref() {
		addField(new ListFontSizePref(this, this, "Font Size, List", (int) prefs.textSizeList, (int) defaultPrefs.textSizeList, "Changes the font size used in the List screen."));
	}
	
	protected void addReverseCardPref() {
		String selected;
		// Maps the stored fraction to a label: 0 is Never, 1 is Always, and any other value shows
		// as 50/50.
		if (prefs.reverseCardPercent == 0) selected = "Never";
		else if (prefs.reverseCardPercent == 1) selected = "Always";
		else selected = "50/50";
		// These option strings must match the literals StudyBackPref compares against.
		addField(new StudyBackPref(this, this, "Study Back of Cards",
			"Changes how often you will be presented with the back of a card" +
			" first during a Learn session, so that you have to remember the" +
			" front.", selected, "Never", "50/50", "Always"));
	}

	protected void addIntervalsPref() {
		String description = String.format(
			"When you get a card correct %s time(s) in a row, how long before you should see it again?",
			"X");
		addField(new IntervalsPref(this, this, "Tutor Method Intervals", description + "  After the maximum it will double each time.", prefs.intervals,
			"The tutor method decides which card to show you next based on these criteria.  For example, if a line says \"2: 8 hour(s)\", the Tutor method will wait at least 8 hours after you get a card right for the 2nd time in a row before considering it \"due\".  It will only show that card sooner if no other cards are due.  When you get a card wrong, it starts the process over from zero, to make sure you re-learn it."));
	}
}
