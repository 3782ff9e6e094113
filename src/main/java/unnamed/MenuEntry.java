package unnamed;

/**
 * Describes one options-menu item: its icon, the action it runs, and whether it may appear in the
 * action bar.
 */
class MenuEntry {
	public int icon;
	public Action action;
	public boolean showAsAction;

	MenuEntry(int icon, Action action, boolean showAsAction) {
		this.icon = icon;
		this.action = action;
		this.showAsAction = showAsAction;
	}
}
