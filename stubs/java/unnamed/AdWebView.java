package unnamed;

/**
 * Stand-in for the ad SDK's internal web view type (used only by GmsgActionHandler).
 */
public class AdWebView {
}
