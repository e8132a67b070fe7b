/*
 * Sends every click on the attached view to StartupChecker.handleClick, passing the owner's
 * clickValue as read at the moment of the click.
 */
package com.dravoria.wordsearchspanish;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final StartupChecker owner;

    ViewClickListener(StartupChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleClick(owner.clickValue);
    }
}
