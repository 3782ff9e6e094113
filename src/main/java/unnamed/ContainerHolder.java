package unnamed;

public class ContainerHolder {

    private static PremiumBannerView container;

    public static void setContainer(PremiumBannerView container0) {
        // Replaces any earlier container; only the most recent one is held.
        container = container0;
    }
}
