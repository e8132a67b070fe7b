/*
 * Handles touches on a hint row's price button. On finger lift, position 0 shows MainActivity's
 * rewarded ad and any other position starts the purchase flow with that index.
 */
package com.dravoria.wordsearchspanish;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {
    final int index;
    final WordListAdapter owner;

    ButtonTouchListener(WordListAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (index == 0) {
                ((MainActivity) owner.context).showRewardedAd();
            } else {
                ((MainActivity) owner.context).billingHelper.launchPurchaseFlow(index);
            }
        }
        // Consumes every event, so the button's own click handling never runs.
        return true;
    }
}
