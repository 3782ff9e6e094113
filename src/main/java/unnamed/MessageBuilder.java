package unnamed;

/**
 * Collects formatted text; each append formats its pattern with String.format.
 */
public class MessageBuilder {
	private final StringBuilder text = new StringBuilder();

	public void append(String format, Object... args) {
		// Each call formats on its own, so a literal percent sign needs "%%": append("%d%%", 5)
		// adds "5%".
		text.append(String.format(format, args));
	}

	public int length() {
		return text.length();
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
