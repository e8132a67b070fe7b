/*
 * Sets MainActivity's rating to two stars on every touch event the view receives, not only on a
 * lift.
 */
package com.dravoria.wordsearchspanish;

import android.view.MotionEvent;
import android.view.View;

class ChoiceTwoTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    ChoiceTwoTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.setRatingStars(2);
        return true;
    }
}
