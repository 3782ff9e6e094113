package unnamed;

/**
 * Something that has a name.
 */
public interface NamedItem {
	/**
	 * @return The name of this object.
	 */
	public String getName();
}
