package unnamed;

/**
 * Stand-in for the ad SDK's load error codes.
 */
public enum AdErrorCode {
	INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
}
