/*
 * Decides at each start whether to show the rating prompt, from counters in MainActivity's
 * preferences. check runs once from onCreate; the star listeners record a choice through
 * MainActivity.setRatingStars into clickValue, and the OK listener receives this checker.
 */
package com.dravoria.wordsearchspanish;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

/**
 * Counts the starts and, from the second on, asks for a rating unless the player has rated or
 * said no three times.
 */
class StartupChecker {
    final MainActivity activity;
    /** The stars chosen in the prompt, 0 for none. */
    int clickValue = 0;

    StartupChecker(MainActivity activity) {
        this.activity = activity;
    }

    void check() {
        // Saved before the test, so the first start gives 1 and returns, and the second gives 2
        // and may prompt.
        int starts = activity.prefs.getInt("starts", 0) + 1;
        activity.prefs.edit().putInt("starts", starts).apply();
        if (starts < 2 || activity.prefs.getBoolean("rated", false) || activity.prefs.getInt("no_count", 0) >= 3) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.rate_question);
        dialog.setContentView(R.layout.choice_dialog);
        dialog.findViewById(R.id.star1).setOnTouchListener(new ChoiceOneTouchListener(activity));
        dialog.findViewById(R.id.star2).setOnTouchListener(new ChoiceTwoTouchListener(activity));
        dialog.findViewById(R.id.star3).setOnTouchListener(new ChoiceThreeTouchListener(activity));
        dialog.findViewById(R.id.no).setOnClickListener(new DismissClickListener(activity));
        dialog.findViewById(R.id.ok).setOnClickListener(new ViewClickListener(this));
        // Kept on the activity so setRatingStars and handleClick can reach the star views; it
        // stays null when no prompt is shown.
        activity.choiceDialog = dialog;
        dialog.show();
    }

    /** OK with the chosen stars: nothing without a star; else rated, and three stars open the store page. */
    void handleClick(int stars) {
        // With no star the dialog stays open, so OK alone does nothing.
        if (stars == 0) return;
        // Saved for any of 1 to 3 stars, so no later start shows the prompt.
        activity.prefs.edit().putBoolean("rated", true).apply();
        activity.choiceDialog.dismiss();
        if (stars == 3) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
