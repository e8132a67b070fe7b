/*
 * Keeps the SKUs, the joined key and one shared instance of each listener that the billing
 * callbacks use, and creates helper in setUp. setUp must run before launchPurchaseFlow or
 * handleActivityResult can reach helper. The setup, query, purchase and consume listeners all read
 * this object's helper, activity and SKU fields. Each listener returns early once dispose has set
 * helper to null.
 */
package com.dravoria.wordsearchspanish;

import android.content.Intent;

public class BillingManager
{
    public BillingManager(MainActivity activity)
    {
        this.activity = activity;
        // Instance field initialisers run before the constructor body, so the four key parts are
        // already set when they are joined here.
        this.publicKey = keyPart1 + keyPart2 + keyPart3 + keyPart4;
    }

    String publicKey = "";
    public void dispose() {
        // The null check makes repeated calls do nothing. The null it leaves is the signal the
        // listeners test to drop late callbacks.
        if (helper != null) {
            helper.b();
            helper = null;
        }
    }
    MainActivity activity;
    b.b.a.a.h helper;
    String keyPart1 = "YOUR_PUBLIC_KEY_PART_1";
    String keyPart2 = "YOUR_PUBLIC_KEY_PART_2";
    String keyPart3 = "YOUR_PUBLIC_KEY_PART_3";
    String keyPart4 = "YOUR_PUBLIC_KEY_PART_4";

    String hintPack1Sku = "hint_pack_1";
    String hintPack2Sku = "hint_pack_2";
    String hintPack3Sku = "hint_pack_3";
    String hintPack4Sku = "hint_pack_4";
    String noAdSku = "no_ad";

    b.b.a.a.h.f queryListener = new QueryInventoryListener(this);
    b.b.a.a.h.d purchaseListener = new PurchaseFinishedListener(this);
    b.b.a.a.h.b_2 consumeListener = new ConsumeFinishedListener(this);

    public void launchPurchaseFlow(int type)
    {
        try
        {
            // Types 1 to 4 use hintPack1Sku to hintPack4Sku and type 5 uses noAdSku, all with
            // request code 10001; any other type starts nothing.
            if (type == 1)
                helper.a(activity, hintPack1Sku, 10001, purchaseListener, "");
            else if (type == 2)
                helper.a(activity, hintPack2Sku, 10001, purchaseListener, "");
            else if (type == 3)
                helper.a(activity, hintPack3Sku, 10001, purchaseListener, "");
            else if (type == 4)
                helper.a(activity, hintPack4Sku, 10001, purchaseListener, "");
            else if (type == 5) {
                // Ends the call when the activity already records ads as removed.
                if (activity.adsRemoved)
                    return;

                helper.a(activity, noAdSku, 10001, purchaseListener, "");
            }
        }
        catch(IllegalStateException err1)
        {

        } catch (Exception err2)
        {
            // An IllegalStateException is swallowed. Any other exception, such as a
            // NullPointerException from calling this before setUp, sets proUnlocked instead.
            activity.proUnlocked = true;
        }
    }

    public boolean handleActivityResult(int code, int resultCode, Intent data)
    {
        // Before setUp or after dispose this returns false; otherwise it returns whatever helper.a
        // gives back.
        if (helper == null)
        {
            return false;
        }

        return helper.a(code,resultCode,data);
    }

    // Every purchase is accepted without further verification.
    boolean verifyPurchase(b.b.a.a.k purchase)
    {
        return true;
    }

    public void setUp()
    {
        helper = new b.b.a.a.h(activity, publicKey);
        helper.a(new SetupFinishedListener(this));
    }
}
