/*
 * On click, calls MainActivity.incrementNoCount first and then dismisses its choiceDialog.
 */
package com.dravoria.wordsearchspanish;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.incrementNoCount();
        activity.choiceDialog.dismiss();
    }
}
