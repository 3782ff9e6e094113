/*
 * Holds a SKU and its callback until the billing service is bound.
 */
package unnamed;

class PendingQuery {
    public final String sku;
    public final PurchaseCallback callback;
    public PendingQuery(String sku, PurchaseCallback callback) {
        this.sku = sku;
        this.callback = callback;
    }
}
