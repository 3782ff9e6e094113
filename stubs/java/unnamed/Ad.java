package unnamed;

/**
 * Stand-in for the ad SDK's ad type (the SDK is not served by any registry here).
 */
public interface Ad {
}
