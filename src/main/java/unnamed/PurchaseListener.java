/*
 * Reports a purchase flow's outcome; onError carries a billing response code or one of the
 * client's own codes.
 */
package unnamed;

public interface PurchaseListener {
    void onSuccess();
    void onError(int resultCode) throws WrappedException;
}
