package unnamed;

import telretro.flashtutor.ui.FtPreferencesScreen;

public class ResetPreferencesTask extends Action{
	@Override
	public void perform(){
		FtPreferencesScreen.open();
	}
}
