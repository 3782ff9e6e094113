/*
 * Last version whose notes were shown and the current version; WhatsNewDialog lists versions above
 * fromVersion.
 */
package unnamed;

public class VersionRange {
	VersionRange(int fromVersion, int toVersion) {
		this.fromVersion = fromVersion;
		this.toVersion = toVersion;
	}

	int fromVersion;
	int toVersion;
}
