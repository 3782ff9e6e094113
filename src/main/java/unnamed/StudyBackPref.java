/*
 * Spinner row for how often a card's back is shown first, mapping Never, 50/50 and Always to 0,
 * 0.5 and 1 in the working preferences.
 */
package unnamed;

class StudyBackPref extends SpinnerField {
	final PreferenceScreen owner;

	StudyBackPref(
		PreferenceScreen screen, FormActivity form, String label, String description, String selected, String... options) {
		super(form, label, description, selected, options);
		owner = screen;
	}

	private double toPercent(String value) {
		// Any string other than the first two labels maps to 1.
		return (value == "Never") ? 0 : ((value == "50/50") ? 0.5 : 1);
	}

	@Override
	protected void setValue(Object object) {
		applyPercent((String) object);
	}

	protected boolean matchesPercent(String value) {
		return toPercent(value) == owner.prefs.reverseCardPercent;
	}

	protected void applyPercent(String value) {
		owner.prefs.reverseCardPercent = toPercent(value);
	}
	
	@Override
	protected boolean isValid(Object object) {
		return matchesPercent((String) object);
	}
}
