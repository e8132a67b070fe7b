/*
 * Sets MainActivity's rating to three stars on every touch event the view receives, not only on a
 * lift.
 */
package com.dravoria.wordsearchspanish;

import android.view.MotionEvent;
import android.view.View;

class ChoiceThreeTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    ChoiceThreeTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.setRatingStars(3);
        return true;
    }
}
