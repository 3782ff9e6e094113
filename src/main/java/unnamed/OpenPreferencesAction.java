/*
 * Action that opens the preferences screen through FtPreferencesScreen.open.
 */
package unnamed;

import telretro.flashtutor.ui.FtPreferencesScreen;

public class OpenPreferencesAction extends Action{
	@Override
	public void perform(){
		FtPreferencesScreen.open();
	}
}
