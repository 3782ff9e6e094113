/*
 * A version name with its change notes, which WhatsNewDialog prints as one bullet each.
 */
package unnamed;

public class VersionNotes {
	public VersionNotes(String version, String... notes) {
		this.version = version;
		this.notes = notes;
	}

	public String version;
	public String[] notes;
}
