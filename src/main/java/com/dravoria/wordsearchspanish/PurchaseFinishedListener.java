/*
 * Receives the outcome of a flow started by launchPurchaseFlow. A no-ad purchase is recorded on
 * the activity at once. Any other SKU is sent with the shared consumeListener so that
 * ConsumeFinishedListener can credit the hints.
 */
package com.dravoria.wordsearchspanish;

import android.util.Log;

class PurchaseFinishedListener implements b.b.a.a.h.d {
    final BillingManager manager;
    PurchaseFinishedListener(BillingManager owner)
    {
        this.manager = owner;
    }
    @Override
    public void a(b.b.a.a.i result, b.b.a.a.k purchase) {
        Log.i("BillingManager", "Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit.
        if (manager.helper == null) return;

        if (result.b()) {
            return;
        }

        // verifyPurchase returns true for every purchase, so this check never stops the flow.
        if (!manager.verifyPurchase(purchase))
            return;

        if (purchase.b().equals(manager.noAdSku))
        {
            manager.activity.adsRemoved = true;
            manager.activity.markPurchased();
            manager.activity.dismissBuyHintDialog();
            Log.i("BillingManager", "Congratulating user for no ad purchase.");
        }
        else
        {
            Log.i("BillingManager", "Purchase is hint. Starting hint consumption.");

            try {
                // Exceptions from this call are dropped. An owned pack can still be consumed later
                // by the consume step in QueryInventoryListener.
                manager.helper.a(purchase, manager.consumeListener);
            }
            catch (Exception err)
            {

            }
        }

    }
}
