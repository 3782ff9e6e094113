package unnamed;

import telretro.flashtutor.ui.LoginScreen;

/**
 * Opens the source's log-in page in the browser, to come back to the import screen.
 */
class LoginAction extends Action {
	final OAuthCardSource source;

	LoginAction(OAuthCardSource source, String label) {
		super(label);
		this.source = source;
	}

	@Override
	public void perform() throws WrappedException {
		// IMPORT brings the redirect back to the import screen; onStart in OAuthCardSource uses
		// EXPORT.
		LoginScreen.openUri(LoginScreen.IMPORT, source.getAuthorizeUrl());
	}
}
