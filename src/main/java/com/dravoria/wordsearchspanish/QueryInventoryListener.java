/*
 * Handles the inventory query sent by SetupFinishedListener. It copies the four hint pack prices
 * into hintItems[1..4]. While ads are still shown, it sets adsRemoved from the no-ad entry, marks
 * the purchase and fills hintItems[5].price. Finally it sends the first owned hint pack, checked
 * in order 1 to 4, to the helper with consumeListener and stops. With packs 2 and 4 owned, only
 * pack 2 is consumed in this pass.
 */
package com.dravoria.wordsearchspanish;

import android.util.Log;

class QueryInventoryListener implements b.b.a.a.h.f {
    final BillingManager manager;
    QueryInventoryListener(BillingManager owner)
    {
        this.manager = owner;
    }
    @Override
    public void a(b.b.a.a.i result, b.b.a.a.j inventory) {
        Log.i("BillingManager", "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (manager.helper == null) return;

        // Is it a failure?
        if (result.b()) {
            return;
        }

        Log.i("BillingManager", "Query inventory was successful.");

        // These lines sit outside the try below. An exception thrown here leaves the callback and
        // skips both the ad step and the consume step.
        manager.activity.hintItems[1].price = inventory.c(manager.hintPack1Sku).a();
        manager.activity.hintItems[2].price = inventory.c(manager.hintPack2Sku).a();
        manager.activity.hintItems[3].price = inventory.c(manager.hintPack3Sku).a();
        manager.activity.hintItems[4].price = inventory.c(manager.hintPack4Sku).a();

        // This block is skipped once ads are removed, which matches SetupFinishedListener leaving
        // noAdSku out of the query. hintItems[5].price then keeps its earlier value.
        if (!manager.activity.adsRemoved) {
            b.b.a.a.k noAdPurchase = inventory.b(manager.noAdSku);

            // The flag is overwritten from the query result. It is true only when b returns
            // non-null for noAdSku and verifyPurchase accepts that object.
            manager.activity.adsRemoved = (noAdPurchase != null && manager.verifyPurchase(noAdPurchase));

            Log.i("BillingManager", "User is " + (manager.activity.adsRemoved ? "No Ad" : "Ad"));

            if (manager.activity.adsRemoved)
                manager.activity.markPurchased();

            manager.activity.hintItems[5].price = inventory.c(manager.noAdSku).a();
        }

        // Consume at most one owned hint pack; the rest follow on later queries.
        try {
            b.b.a.a.k hintPack1 = inventory.b(manager.hintPack1Sku);
            if (hintPack1 != null && manager.verifyPurchase(hintPack1)) {
                Log.d("BillingManager", "We have hint pack 1. Consuming it.");
                // The SKU is looked up a second time instead of passing hintPack1. The return
                // after each consume call limits every callback to at most one consume.
                manager.helper.a(inventory.b(manager.hintPack1Sku), manager.consumeListener);
                return;
            }
            b.b.a.a.k hintPack2 = inventory.b(manager.hintPack2Sku);
            if (hintPack2 != null && manager.verifyPurchase(hintPack2)) {
                Log.d("BillingManager", "We have hint pack 2. Consuming it.");
                manager.helper.a(inventory.b(manager.hintPack2Sku), manager.consumeListener);
                return;
            }
            b.b.a.a.k hintPack3 = inventory.b(manager.hintPack3Sku);
            if (hintPack3 != null && manager.verifyPurchase(hintPack3)) {
                Log.d("BillingManager", "We have hint pack 3. Consuming it.");
                manager.helper.a(inventory.b(manager.hintPack3Sku), manager.consumeListener);
                return;
            }
            b.b.a.a.k hintPack4 = inventory.b(manager.hintPack4Sku);
            if (hintPack4 != null && manager.verifyPurchase(hintPack4)) {
                Log.d("BillingManager", "We have hint pack 4. Consuming it.");
                manager.helper.a(inventory.b(manager.hintPack4Sku), manager.consumeListener);
                return;
            }
        }
        catch (Exception err)
        {

        }
    }
}
