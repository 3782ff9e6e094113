package unnamed;

import telretro.flashtutor.ui.SearchAndImportScreen;

/**
 * Forgets the source's token and rebuilds the import screen's buttons.
 */
class LogoutAction extends Action {
	final OAuthCardSource source;

	LogoutAction(OAuthCardSource source, String label) {
		super(label);
		this.source = source;
	}

	@Override
	public void perform() throws WrappedException {
		// Clearing both the token and the user makes getMenu offer Log In again. The cast requires
		// the current activity to be the import screen.
		source.setLogin(null, null);
		((SearchAndImportScreen) AppActivity.getInstance()).runStartupTasks();
	}
}
