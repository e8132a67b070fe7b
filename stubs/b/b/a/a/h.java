// Stand-in for the in-app billing library that the game calls under the short names b.b.a.a.*.
// There is no store here: by default setup and the inventory query answer failure and a purchase
// answers cancelled, so nothing is paid. Only a test sets the static fields below to make the
// store answer, give prices, own products or let a purchase be paid. No call here throws.
package b.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class h {
    public static boolean storeAnswers = false;
    public static boolean purchasesPaid = false;
    public static final Map<String, String> prices = new HashMap<>();
    public static final Set<String> owned = new HashSet<>();

    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int UNAVAILABLE = 3;
    static final int ITEM_NOT_OWNED = 8;

    public interface b_2 {
        void a(k purchase, i result);
    }

    public interface d {
        void a(i result, k purchase);
    }

    public interface e {
        void a(i result);
    }

    public interface f {
        void a(i result, j inventory);
    }

    public h(Context context, String publicKey) {
    }

    /** Starts setup. */
    public void a(e listener) {
        listener.a(new i(storeAnswers ? OK : UNAVAILABLE));
    }

    /** Disposes of the helper. */
    public void b() {
    }

    /** Purchase flow: answered at once, as no store screen can be opened here. */
    public void a(Activity activity, String sku, int requestCode, d listener, String payload) {
        if (!storeAnswers) {
            listener.a(new i(UNAVAILABLE), null);
        } else if (!purchasesPaid) {
            listener.a(new i(USER_CANCELED), null);
        } else {
            owned.add(sku);
            listener.a(new i(OK), new k(sku));
        }
    }

    /** Handles an activity result; no purchase flow is ever left waiting for one here. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Consumes an owned purchase. */
    public void a(k purchase, b_2 listener) {
        listener.a(purchase, new i(owned.remove(purchase.b()) ? OK : ITEM_NOT_OWNED));
    }

    /** Queries the owned purchases and the details of the given products. */
    public void a(boolean details, List<String> moreSkus, List<String> moreSubSkus, f listener) {
        if (!storeAnswers) {
            listener.a(new i(UNAVAILABLE), null);
            return;
        }
        j inventory = new j();
        for (String sku : owned) {
            inventory.purchases.put(sku, new k(sku));
        }
        if (details && moreSkus != null) {
            for (String sku : moreSkus) {
                if (prices.containsKey(sku)) {
                    inventory.details.put(sku, new j.l(prices.get(sku)));
                }
            }
        }
        listener.a(new i(OK), inventory);
    }
}
