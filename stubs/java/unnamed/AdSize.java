package unnamed;

/**
 * Stand-in for the ad SDK's banner size.
 */
public enum AdSize {
	STANDARD
}
