// Part of the billing stand-in (see h): the inventory that a query answers with.
package b.b.a.a;

import java.util.HashMap;
import java.util.Map;

public class j {
    final Map<String, k> purchases = new HashMap<>();
    final Map<String, l> details = new HashMap<>();

    /** The owned purchase of a product, or null. */
    public k b(String sku) {
        return purchases.get(sku);
    }

    /** The details of a product, or null when the store has none. */
    public l c(String sku) {
        return details.get(sku);
    }

    /** A product's details. */
    public static class l {
        final String price;

        l(String price) {
            this.price = price;
        }

        /** The price as the store shows it. */
        public String a() {
            return price;
        }
    }
}
