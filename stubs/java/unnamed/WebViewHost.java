package unnamed;

/**
 * Stand-in for the ad SDK's internal web view host type.
 */
public class WebViewHost {
}
