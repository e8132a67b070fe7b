/*
 * Checks the hint shop and billing against the b.b.a.a.h store, whose static switches decide
 * whether it answers, what it prices, what is owned and whether a purchase pays. Each test builds
 * MainActivity, opens the shop through GameTest.openBuyHints and touches rows, then checks
 * GameState.hintCount, adsRemoved and the dialog.
 */
package com.dravoria.wordsearchspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * The h fields are static, so they are reset after each test to the default of a store that
     * never answers.
     */
    @After
    public void closeTheStore() {
        b.b.a.a.h.storeAnswers = false;
        b.b.a.a.h.purchasesPaid = false;
        b.b.a.a.h.prices.clear();
        b.b.a.a.h.owned.clear();
    }

    static void openTheStore() {
        b.b.a.a.h.storeAnswers = true;
        String[] skus = {"hint_pack_1", "hint_pack_2", "hint_pack_3", "hint_pack_4", "no_ad"};
        // Prices rise with position, "1,99 €" for hint_pack_1 up to "5,99 €" for no_ad.
        for (int n = 0; n < skus.length; n++) b.b.a.a.h.prices.put(skus[n], (n + 1) + ",99 €");
    }

    static void touchRow(ListView list, int row) {
        // An up event alone selects a row, as the rows act on touch-up rather than on click.
        GameTest.touch(list.getChildAt(row), MotionEvent.ACTION_UP, 1, 1);
    }

    @Test
    public void withNoStoreAPurchaseIsNotPaid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = GameTest.openBuyHints(activity);
        // Row 1 is a pack and row 5 the ad removal; with no store both fail, so the count stays at
        // the 0 openBuyHints set and the dialog stays open.
        touchRow(list, 1);
        touchRow(list, 5);
        assertEquals(0, GameState.hintCount);
        assertFalse(activity.adsRemoved);
        assertTrue(activity.buyHintDialog.isShowing());
        // Without a price query the row keeps its buy label.
        assertEquals("Comprar", activity.hintItems[1].price);
        // A fresh start proves no ad flag was saved either.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.adsRemoved);
    }

    @Test
    public void aPaidPackGivesItsHintsAndNoAdRemovesAds() {
        openTheStore();
        b.b.a.a.h.purchasesPaid = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = GameTest.openBuyHints(activity);
        // Paid purchases enter h.owned; the count going from 0 to hintItems[2].count and owned
        // being empty show the pack was consumed after payment.
        touchRow(list, 2);
        assertEquals(activity.hintItems[2].count, GameState.hintCount);
        assertFalse(activity.buyHintDialog.isShowing());
        assertTrue(b.b.a.a.h.owned.isEmpty());

        list = GameTest.openBuyHints(activity);
        touchRow(list, 5);
        assertTrue(activity.adsRemoved);
        assertFalse(activity.buyHintDialog.isShowing());
    }

    @Test
    public void hintsAndTheNoAdPurchaseSurviveARestart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(GameState.initialHints, GameState.hintCount);
        controller.get().hintButton.performClick();
        controller.get().markPurchased();
        controller.destroy();
        // Zeroed so the next check proves the count comes back from preferences, not from the
        // static.
        GameState.hintCount = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One hint spent before the restart, so the saved count is initialHints - 1.
        assertEquals(GameState.initialHints - 1, GameState.hintCount);
        assertTrue(activity.adsRemoved);
    }

    @Test
    public void theQueryGivesPricesAndConsumesAnOwnedPack() {
        openTheStore();
        b.b.a.a.h.owned.add("hint_pack_3");
        // Owned before start, so the startup query must act on them.
        b.b.a.a.h.owned.add("no_ad");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1,99 €", activity.hintItems[1].price);
        assertEquals("4,99 €", activity.hintItems[4].price);
        assertEquals("5,99 €", activity.hintItems[5].price);
        // The owned pack at hintItems[3] is consumed once at start, adding its count to the
        // initial hints.
        assertEquals(GameState.initialHints + activity.hintItems[3].count, GameState.hintCount);
        assertFalse(b.b.a.a.h.owned.contains("hint_pack_3"));
        assertTrue(activity.adsRemoved);
        ListView list = GameTest.openBuyHints(activity);
        // The row view itself shows the queried price, not only hintItems.
        assertEquals("4,99 €", ((android.widget.TextView) list.getChildAt(4).findViewById(803)).getText().toString());
    }
}
