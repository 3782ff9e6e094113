package unnamed;

/**
 * Stand-in for the ad SDK's request.
 */
public class AdRequest {
}
