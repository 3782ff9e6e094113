package unnamed;

/**
 * Writes the chosen size into the List screen text size.
 */
class ListFontSizePref extends IntegerRow {
	final PreferenceScreen owner;

	ListFontSizePref(PreferenceScreen screen, FormActivity form, String label, int initial, int defaultValue, String description) {
		super(form, label, initial, defaultValue, description);
		owner = screen;
	}

	protected void setValueInt(Integer i) {
		owner.prefs.textSizeList = i.intValue();
	}
	
	@Override
	protected void setValue(Object object) {
		setValueInt((Integer) object);
	}

	protected boolean matchesValueInt(Integer i) {
		return i.intValue() == owner.prefs.textSizeList;
	}
	
	/**
	 * Valid when the value matches the stored list size.
	 */
	@Override
	protected boolean isValid(Object object) {
		return matchesValueInt((Integer) object);
	}
}
