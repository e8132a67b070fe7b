/*
 * Drives the game through real touch events on BoardView and checks GameState and the views after
 * each step. Helpers turn a word into a drag: stepOf reads its direction back from the grid, find
 * and drag send down, move and up at cell centres, and struckThrough counts found words in the
 * list. openBuyHints empties the hints and lays out the shop list so its rows exist for later
 * touches; BillingTest uses it and touch too.
 */
package com.dravoria.wordsearchspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are 0; the event goes straight to the view, with no
        // window in between.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Drags on the board from the centre of one cell to the centre of another. */
    static void drag(MainActivity activity, int row, int column, int endRow, int endColumn) {
        // Centres follow from the cell size: with 32-pixel cells, row 2, column 3 is at x 112, y
        // 80.
        float cell = activity.gridView.cellSize;
        touch(activity.gridView, MotionEvent.ACTION_DOWN, (column + 0.5f) * cell, (row + 0.5f) * cell);
        touch(activity.gridView, MotionEvent.ACTION_MOVE, (endColumn + 0.5f) * cell, (endRow + 0.5f) * cell);
        touch(activity.gridView, MotionEvent.ACTION_UP, (endColumn + 0.5f) * cell, (endRow + 0.5f) * cell);
    }

    /** The step of the direction in which the word is spelled from its first letter, or null. */
    static int[] stepOf(Word word) {
        // Tries the directions in STEPS order and returns the first that spells the word; reading
        // stops at the 10-cell edge, so a cut-off line never matches.
        for (int[] step : MainActivity.STEPS) {
            String read = "";
            for (int n = 0; n < word.text.length(); n++) {
                int row = word.row + step[1] * n;
                int column = word.column + step[0] * n;
                if (row < 0 || row >= 10 || column < 0 || column >= 10) break;
                read += GameState.letterGrid[row][column];
            }
            if (read.equals(word.text)) return step;
        }
        return null;
    }

    static void find(MainActivity activity, Word word, int letters) {
        int[] step = stepOf(word);
        // The end is letters - 1 steps along, so a count one short stops on the word's
        // last-but-one letter.
        drag(activity, word.row, word.column, word.row + step[1] * (letters - 1), word.column + step[0] * (letters - 1));
    }

    static int struckThrough(MainActivity activity) {
        Spanned list = (Spanned) activity.wordsText.getText();
        // One span per found word, as markFoundWords strikes only found ones.
        return list.getSpans(0, list.length(), StrikethroughSpan.class).length;
    }

    @Test
    public void startFillsTheStateAndShowsAPuzzle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Robolectric's default screen is 320 pixels wide, giving a 320-pixel board of 32-pixel
        // cells.
        assertEquals(320, GameState.boardWidth);
        assertEquals(32f, activity.gridView.cellSize, 0f);
        assertEquals(320, activity.gridView.getHeight());
        // Between 1 and 9 words, as MAX_WORDS allows up to 8 and some words may not fit.
        assertTrue(GameState.placements.size() > 0 && GameState.placements.size() < 10);
        for (Word word : GameState.placements) {
            // The word text serves as the failure message, naming any word the grid does not
            // spell.
            assertNotNull(word.text, stepOf(word));
            assertTrue(activity.wordsText.getText().toString().contains(word.text));
        }
        assertEquals("Pista (10)", activity.hintButton.getText().toString());
        // The billing helper exists after start and is released by destroy.
        assertNotNull(activity.billingHelper.helper);
        controller.destroy();
        assertNull(activity.billingHelper.helper);
    }

    @Test
    public void dragOverAPlacedWordFindsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Word word = GameState.placements.get(0);
        find(activity, word, word.text.length());
        // The message shows the letters the drag covered.
        assertEquals(word.text, activity.messageText.getText().toString());
        assertTrue(word.found);
        assertNotNull(word.end);
        assertEquals(1, GameState.wordsFound);
        assertEquals(1, struckThrough(activity));
    }

    @Test
    public void dragOverLettersThatSpellNoWordFindsNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Word word = GameState.placements.get(0);
        find(activity, word, word.text.length() - 1);
        // Only the prefix is read, so no word is found and nothing is struck through.
        assertEquals(word.text.substring(0, word.text.length() - 1), activity.messageText.getText().toString());
        assertFalse(word.found);
        assertEquals(0, GameState.wordsFound);
        assertEquals(0, struckThrough(activity));
    }

    @Test
    public void theEightDirectionsReadTheRightLetters() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int[] step : MainActivity.STEPS) {
            String expected = "";
            // From cell (4, 4), three steps in any direction land between 1 and 7, so every
            // direction reads four in-grid letters.
            for (int n = 0; n < 4; n++) expected += GameState.letterGrid[4 + step[1] * n][4 + step[0] * n];
            drag(activity, 4, 4, 4 + step[1] * 3, 4 + step[0] * 3);
            assertEquals(expected, activity.messageText.getText().toString());
        }
        // A drag past the board's edge stops at the last cell.
        float cell = activity.gridView.cellSize;
        touch(activity.gridView, MotionEvent.ACTION_DOWN, cell / 2, cell / 2);
        // No up event follows, so the message comes from the move alone; x 400 lies beyond the
        // 320-pixel board.
        touch(activity.gridView, MotionEvent.ACTION_MOVE, 400, cell / 2);
        assertEquals(new String(GameState.letterGrid[0]), activity.messageText.getText().toString());
    }

    @Test
    public void findingEveryWordShowsTheResultsAndTheNextPuzzle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int words = GameState.placements.size();
        for (Word word : GameState.placements) {
            // The check skips words already found in passing, so none is traced twice.
            if (!word.found) find(activity, word, word.text.length());
        }
        AlertDialog results = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(results.isShowing());
        // N is the number of placed words, all of them found.
        assertEquals("¡Has encontrado " + words + " palabras!", shadowOf(results).getMessage().toString());
        results.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the new puzzle is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GameState.placements.isEmpty());
        assertFalse(activity.gridView.allWordsFound());
        assertEquals(0, GameState.wordsFound);
        assertEquals(0, struckThrough(activity));
    }

    @Test
    public void aHintPulsesOnTheFirstLetterOfAWordUntilItIsFound() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.hintButton.performClick();
        Word word = GameState.placements.get(0);
        // Starting from the 10 initial hints, one press leaves 9.
        assertEquals(9, GameState.hintCount);
        assertEquals("Pista (9)", activity.hintButton.getText().toString());
        assertEquals(word, GameState.hintedWord);
        assertEquals(word.column, GameState.hintColumn);
        assertEquals(word.row, GameState.hintRow);
        assertTrue(GameState.hintShown);
        // 200 ms of main-looper time lets the posted pulse task run several frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        float scale = GameState.pulseScale;
        assertTrue(GameState.pulseRadius > 0 && scale < GameState.maxPulseScale);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A scale that changes again shows the task keeps rescheduling itself.
        assertNotEquals(scale, GameState.pulseScale, 0f);

        find(activity, word, word.text.length());
        assertFalse(GameState.hintShown);
        scale = GameState.pulseScale;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After the word is found the scale freezes, so the task has stopped.
        assertEquals(scale, GameState.pulseScale, 0f);
    }

    static ListView openBuyHints(MainActivity activity) {
        // With no hints a press opens the shop rather than spending one.
        GameState.hintCount = 0;
        activity.hintButton.performClick();
        ListView list = activity.buyHintDialog.getListView();
        list.measure(0, 0);
        // Measure and layout create the row views; before layout getChildAt gives null.
        list.layout(0, 0, 320, 470);
        return list;
    }

    @Test
    public void withNoHintsLeftAHintOpensTheBuyHintsDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = openBuyHints(activity);
        assertTrue(activity.buyHintDialog.isShowing());
        // Six rows: the ad, four packs and ad removal.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(0, GameState.hintCount);
        assertFalse(GameState.hintShown);
    }

    @Test
    public void theRewardedAdRowGivesItsHints() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = openBuyHints(activity);
        touch(list.getChildAt(0), MotionEvent.ACTION_UP, 1, 1);
        assertEquals(activity.hintItems[0].count, GameState.hintCount);
        // 0 + 3 hints, and the label follows.
        assertEquals("Pista (3)", activity.hintButton.getText().toString());
        assertFalse(activity.buyHintDialog.isShowing());
    }
}
