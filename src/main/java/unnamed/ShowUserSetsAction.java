package unnamed;

import telretro.flashtutor.ui.SearchAndImportScreen;

/**
 * Lists one of the logged-in user's own lists of sets, such as My Sets or Favorites.
 */
class ShowUserSetsAction extends Action {
	final OAuthCardSource source;
	private final ServiceSearch type;

	ShowUserSetsAction(OAuthCardSource source, ServiceSearch type) {
		super(type.getMessage());
		this.source = source;
		this.type = type;
	}

	@Override
	public void perform() throws WrappedException {
		// Checked before the search starts; the null query makes the path name the logged-in user.
		AppUtil.checkConnection();
		((SearchAndImportScreen) AppActivity.getInstance()).search(type, null);
	}
}
