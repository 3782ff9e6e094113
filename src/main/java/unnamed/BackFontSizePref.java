/*
 * Form row that writes the Learn screen's card-back font size into the owning screen's working
 * preferences copy; setValue stores the integer and isValid reports whether a value equals the
 * size already stored.
 */
package unnamed;

class BackFontSizePref extends IntegerRow {
	final PreferenceScreen owner;

	BackFontSizePref(PreferenceScreen screen, FormActivity form, String label, int initial, int defaultValue, String description) {
		super(form, label, initial, defaultValue, description);
		owner = screen;
	}

	protected void setValueInt(Integer size) {
		owner.prefs.textSizeCardBack = size.intValue();
	}
	
	@Override
	protected void setValue(Object object) {
		setValueInt((Integer) object);
	}

	protected boolean matchesValueInt(Integer size) {
		return size.intValue() == owner.prefs.textSizeCardBack;
	}
	
	@Override
	protected boolean isValid(Object object) {
		return matchesValueInt((Integer) object);
	}
}
