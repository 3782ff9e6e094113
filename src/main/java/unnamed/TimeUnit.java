package unnamed;

/**
 * A display unit; millis is one unit in milliseconds, e.g. hour = 3600000.
 */
class TimeUnit extends FormattedMessage {
	public final long millis;

	public TimeUnit(String name, long minutesMultiplier) {
		super(name + "(s)");
		millis = minutesMultiplier * 60 * 1000;
	}
}
