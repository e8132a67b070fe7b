/*
 * Callback that PurchaseFinishedListener and QueryInventoryListener pass with each consume call.
 * It adds the consumed pack's hint count to GameState.hintCount, then refreshes, saves and closes
 * the activity's hint UI.
 */
package com.dravoria.wordsearchspanish;

import android.util.Log;

class ConsumeFinishedListener implements b.b.a.a.h.b_2 {
    final BillingManager manager;
    ConsumeFinishedListener(BillingManager owner)
    {
        this.manager = owner;
    }
    @Override
    public void a(b.b.a.a.k purchase, b.b.a.a.i result) {
        Log.i("BillingManager", "Consumption finished. Purchase: " + purchase + ", result: " + result);

        // if we were disposed of in the meantime, quit.
        if (manager.helper == null) return;

        // When result.b() is true, the method returns before any credit, UI update or save.
        if (result.b()) {
            return;
        }

        // Credit the hints of the consumed pack.
        if (purchase.b().equals(manager.hintPack1Sku)) {
            // A pack with SKU n adds hintItems[n].count, so indexes 1 to 4 must line up with
            // hintPack1Sku to hintPack4Sku. For example, with count 50 at index 2, hint_pack_2
            // raises hintCount from 10 to 60. An unmatched SKU adds nothing but still reaches the
            // UI calls below.
            GameState.hintCount += manager.activity.hintItems[1].count;
        }
        else if (purchase.b().equals(manager.hintPack2Sku))
        {
            GameState.hintCount += manager.activity.hintItems[2].count;
        }
        else if (purchase.b().equals(manager.hintPack3Sku))
        {
            GameState.hintCount += manager.activity.hintItems[3].count;
        }
        else if (purchase.b().equals(manager.hintPack4Sku))
        {
            GameState.hintCount += manager.activity.hintItems[4].count;
        }

        manager.activity.updateHintLabel();
        // The save runs after the increment, so the stored count includes the new pack.
        manager.activity.saveHintCount();

        manager.activity.dismissBuyHintDialog();

        Log.i("BillingManager", "New hint count: " + GameState.hintCount);
        Log.i("BillingManager", "End consumption flow.");
    }
}
