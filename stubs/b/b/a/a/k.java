// Part of the billing stand-in (see h): a purchase.
package b.b.a.a;

public class k {
    final String sku;

    k(String sku) {
        this.sku = sku;
    }

    /** The product bought. */
    public String b() {
        return sku;
    }

    @Override
    public String toString() {
        return "purchase of " + sku;
    }
}
