/*
 * Sets MainActivity's rating to one star on every touch event the view receives, not only on a
 * lift.
 */
package com.dravoria.wordsearchspanish;

import android.view.MotionEvent;
import android.view.View;

class ChoiceOneTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    ChoiceOneTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.setRatingStars(1);
        return true;
    }
}
