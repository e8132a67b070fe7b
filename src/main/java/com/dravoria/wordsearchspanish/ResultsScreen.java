/*
 * Shows a one-button dialog on MainActivity.current with GameState.wordsFound; its button calls
 * newPuzzle, which also resets that count to zero.
 */
package com.dravoria.wordsearchspanish;

import android.app.AlertDialog;

/** The end of a puzzle: how many words were found, and a button for the next puzzle. */
public class ResultsScreen {

    public void show() {
        MainActivity activity = MainActivity.current;
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.results, GameState.wordsFound))
                .setPositiveButton(R.string.next, (dialog, which) -> activity.newPuzzle())
                .show();
    }
}
