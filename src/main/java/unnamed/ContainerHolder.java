/*
 * Holds a single PremiumBannerView in a static field; each call replaces it.
 */
package unnamed;

public class ContainerHolder {

    private static PremiumBannerView container;

    public static void setContainer(PremiumBannerView container) {
        ContainerHolder.container = container;
    }
}
