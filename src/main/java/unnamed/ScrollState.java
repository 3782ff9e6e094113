/*
 * Holds a list's first visible position and how far that item has scrolled, as a fraction of its
 * height.
 */
package unnamed;

class ScrollState
{
	public int position;

	public double scrollRatio;
}
