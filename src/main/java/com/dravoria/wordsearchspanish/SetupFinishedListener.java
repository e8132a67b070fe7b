/*
 * Runs when the helper reports that setup has finished. Unless dispose has already run, it asks
 * the helper about the four hint SKUs, adding the no-ad SKU only while ads are shown, and passes
 * the shared queryListener for the result.
 */
package com.dravoria.wordsearchspanish;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class SetupFinishedListener implements b.b.a.a.h.e {
    final BillingManager manager;

    SetupFinishedListener(BillingManager owner) {
        this.manager = owner;
    }

    @Override
    public void a(b.b.a.a.i result) {
        Log.i("BillingManager", "Setup finished.");

        // A false result.c() is only logged; the inventory query is still sent below.
        if (!result.c()) {
            Log.d("Problem", "Problem setting up In-app Billing: " + result);
        }

        if (manager.helper == null) return;

        Log.i("BillingManager", "Setup successful. Querying inventory.");

        try {
            List<String> additionalSkuList = new ArrayList<>();
            additionalSkuList.add(manager.hintPack1Sku);
            additionalSkuList.add(manager.hintPack2Sku);
            additionalSkuList.add(manager.hintPack3Sku);
            additionalSkuList.add(manager.hintPack4Sku);

            // This condition must stay in step with QueryInventoryListener, which skips its no-ad
            // block in the same case.
            if (!manager.activity.adsRemoved)
                additionalSkuList.add(manager.noAdSku);
            manager.helper.a(true, additionalSkuList, null, manager.queryListener);
        } catch (Exception err) {
            // Any exception while building or sending the query sets proUnlocked on the activity.
            manager.activity.proUnlocked = true;
        }
    }
}
