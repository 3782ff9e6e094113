package unnamed;

/**
 * A screen that can redraw itself.
 */
interface RefreshableScreen {
	/**
	 * Redraws the screen in place.
	 */
	void refresh();
}
