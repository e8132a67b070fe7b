/*
 * Checks the rating prompt over several starts within one test, as the saved preferences carry
 * from one built activity to the next. Stars are chosen by touch-down and the No and OK buttons by
 * click, and each test reads MainActivity.choiceDialog and the started intent.
 */
package com.dravoria.wordsearchspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * Each call builds a new activity, so StartupChecker.check counts one more start.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void star(MainActivity activity, int id) {
        // A touch-down alone chooses the star.
        GameTest.touch(activity.choiceDialog.findViewById(id), MotionEvent.ACTION_DOWN, 1, 1);
    }

    static void ok(MainActivity activity) {
        activity.choiceDialog.findViewById(R.id.ok).performClick();
    }

    @Test
    public void thePromptShowsFromTheSecondStart() {
        // The first start gives no prompt, the second does.
        assertNull(start().choiceDialog);
        assertTrue(start().choiceDialog.isShowing());
    }

    @Test
    public void okNeedsAStarAndTwoStarsRateWithoutTheStore() {
        start();
        MainActivity activity = start();
        // OK with no star leaves the dialog open.
        ok(activity);
        assertTrue(activity.choiceDialog.isShowing());
        star(activity, R.id.star2);
        int on = activity.getResources().getColor(R.color.star_on);
        assertEquals(on, ((TextView) activity.choiceDialog.findViewById(R.id.star2)).getCurrentTextColor());
        // The grey is the off colour; star3 stays off after two stars.
        assertEquals(Color.parseColor("#BDBDBD"), ((TextView) activity.choiceDialog.findViewById(R.id.star3)).getCurrentTextColor());
        ok(activity);
        assertFalse(activity.choiceDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Rating was saved, so the next start skips the prompt.
        assertNull(start().choiceDialog);
    }

    @Test
    public void threeStarsOpenTheStorePage() {
        start();
        MainActivity activity = start();
        star(activity, R.id.star3);
        ok(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link is built from the app's package name.
        assertEquals("market://details?id=com.dravoria.wordsearchspanish", intent.getDataString());
    }

    @Test
    public void noThreeTimesStopsThePrompt() {
        // This first start shows no prompt; the three loop starts show it and each No adds to
        // no_count, so the fourth start finds 3 and shows nothing.
        start();
        for (int n = 0; n < 3; n++) {
            MainActivity activity = start();
            activity.choiceDialog.findViewById(R.id.no).performClick();
            assertFalse(activity.choiceDialog.isShowing());
        }
        assertNull(start().choiceDialog);
    }
}
