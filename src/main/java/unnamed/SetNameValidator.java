/*
 * Text field for the name of the set being edited in EditSetScreen. setValue writes the name into
 * the editing set, and isValid holds only when the value equals the current name. hasChanged
 * returns true, after showing an error, when the name differs from the current one and another set
 * already uses it.
 */
package unnamed;

import telretro.flashtutor.ui.EditSetScreen;

public class SetNameValidator extends TextField {
	final EditSetScreen screen;
	
	public SetNameValidator(EditSetScreen screen, FormActivity form, String message, String value, int inputType, String helpText){
		super(form, message, value, inputType, helpText);
		this.screen = screen;
	}
	
	protected void applyName(String name){
		EditSetScreen.getEditingSet().name = name;
	}
	
	@Override
	protected void setValue(Object value){
		this.applyName((String)value);
	}

	@Override
	protected boolean isValid(Object value){
		return matchesCurrentName((String)value);
	}
	
	protected boolean matchesCurrentName(String name){
		return name.equals(EditSetScreen.getEditingSet().name);
	}
	
	protected boolean isNameTaken(String name) throws WrappedException{
		boolean taken = true;
		// With current name "Verbs": typing "Nouns" when a set "Nouns" exists shows the error and
		// returns true; typing "Verbs" returns false without a database lookup.
		if(!this.matchesCurrentName(name) && FlashcardDatabase.findCardSet(name) != null){
			MessageDialog.showMessage("Error", "There is already a card set named \"%s\".  You may not have two sets with the same name.", name);
		}
		else{
			taken = false;
		}
		return taken;
	}
	
	@Override
	protected boolean hasChanged(Object value) throws WrappedException{
		return this.isNameTaken((String)value);
	}
}
