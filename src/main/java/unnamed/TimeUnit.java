/*
 * Unit given in minutes and stored as milliseconds; an hour is 3,600,000.
 */
package unnamed;

class TimeUnit extends FormattedMessage {
	public final long millis;

	public TimeUnit(String name, long minutes) {
		super(name + "(s)");
		millis = minutes * 60 * 1000;
	}
}
