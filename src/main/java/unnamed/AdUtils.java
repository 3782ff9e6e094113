/*
 * Reports test mode as always off and builds a fresh, empty ad request for each load.
 */
package unnamed;

public class AdUtils {
    public static boolean isTestMode() {
        return false;
    }

    public static AdRequest createAdRequest() {
        return new AdRequest();
    }
}
