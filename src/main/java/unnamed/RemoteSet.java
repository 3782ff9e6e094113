package unnamed;

/**
 * A card set offered by a card source, known by its title and its id at the source; the user may
 * give it another name to import it under.
 */
public class RemoteSet {
	final CardSource source;
	public final String remoteId;
	private final String setName;
	/**
	 * Null until the user renames the set; while null, the source title is shown.
	 */
	private String customName;

	public RemoteSet(CardSource source, String title, String id) {
		this.source = source;
		this.setName = title;
		this.remoteId = id;
	}

	public String getSetName() {
		return setName;
	}

	/**
	 * The name given by the user, or else the title at the source.
	 */
	public String getDisplayName() {
		return customName == null ? setName : customName;
	}

	/**
	 * Passing null goes back to showing the source title.
	 */
	public void setCustomName(String name) {
		customName = name;
	}

	@Override
	public String toString() {
		return getDisplayName();
	}
}
