/*
 * Runs one word-search round per puzzle and the services around it. onCreate reads the saved hints
 * and ad flag into GameState, sizes a square board to the screen width, builds the hint-shop rows
 * and the first puzzle, and only then starts billing and the rating check. newPuzzle and place
 * write the letter grid and word list into GameState, which BoardView shares and which
 * markFoundWords turns into the struck-through list. The hint button spends a saved hint and posts
 * the pulse task on the main-thread handler, or opens the shop when none are left.
 */
package com.dravoria.wordsearchspanish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import ads.RewardedAd;

/**
 * The launcher: fills GameState, builds the puzzles, and holds the hints, the buy-hints dialog,
 * billing, the saved state and the rating prompt.
 */
public class MainActivity extends Activity {

    /** The running activity, for ResultsScreen. */
    static MainActivity current;

    /**
     * Filler letters for free cells, 27 including Ñ, each drawn with equal chance.
     */
    static final String LETTERS = "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ";
    /**
     * Upper bound only: words that fail to fit are skipped, so a puzzle can hold fewer.
     */
    static final int MAX_WORDS = 8;
    /** Column and row steps of BoardView's directions 1 to 8. */
    static final int[][] STEPS = {{1, 0}, {1, -1}, {0, -1}, {-1, -1}, {-1, 0}, {-1, 1}, {0, 1}, {1, 1}};

    BoardView gridView;
    TextView messageText;
    TextView wordsText;
    Button hintButton;
    Handler handler;
    AnimationRunnable wordRevealTask;
    BillingManager billingHelper;
    boolean adsRemoved;
    boolean proUnlocked;
    HintItem[] hintItems;
    AlertDialog buyHintDialog;
    Dialog choiceDialog;
    StartupChecker startupChecker;
    SharedPreferences prefs;
    final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so ResultsScreen reaches this instance; a later activity replaces it.
        current = this;
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences("game", MODE_PRIVATE);
        // On a first run no "hints" key exists, so the count starts at GameState.initialHints;
        // saveHintCount writes the same key.
        GameState.hintCount = prefs.getInt("hints", GameState.initialHints);
        adsRemoved = prefs.getBoolean("no_ad", false);

        GameState.displayMetrics = getResources().getDisplayMetrics();
        GameState.screenHeight = GameState.displayMetrics.heightPixels;
        GameState.screenWidth = GameState.displayMetrics.widthPixels;
        GameState.gridColumns = 10;
        GameState.gridRows = 10;
        GameState.boardWidth = GameState.screenWidth;
        // Keeps cells square: with a 320-pixel screen, height is 320 * 10 / 10 = 320, and each
        // cell is 32 pixels.
        GameState.boardHeight = GameState.boardWidth * GameState.gridRows / GameState.gridColumns;
        // Ten line colours, more than MAX_WORDS, so every found word can get a colour.
        GameState.lineColors = new int[]{R.color.line1, R.color.line2, R.color.line3, R.color.line4,
                R.color.line5, R.color.line6, R.color.line7, R.color.line8, R.color.line9, R.color.line10};
        GameState.wordList = getResources().getStringArray(R.array.words);

        gridView = new BoardView(this);
        ((FrameLayout) findViewById(R.id.board)).addView(gridView, GameState.boardWidth, GameState.boardHeight);
        messageText = findViewById(R.id.message);
        wordsText = findViewById(R.id.words);
        hintButton = findViewById(R.id.hint);
        hintButton.setOnClickListener(v -> onHintPressed());
        updateHintLabel();
        // Order matters: row 0 is the rewarded ad worth 3 hints (showRewardedAd adds
        // hintItems[0].count), rows 1 to 4 are packs of 10, 25, 60 and 150, and row 5 removes ads
        // and adds none; BillingTest picks rows by these indexes.
        hintItems = new HintItem[]{
                new HintItem(getString(R.string.hint_ad, 3), 3, getString(R.string.watch)),
                new HintItem(getString(R.string.hint_pack, 10), 10, getString(R.string.buy)),
                new HintItem(getString(R.string.hint_pack, 25), 25, getString(R.string.buy)),
                new HintItem(getString(R.string.hint_pack, 60), 60, getString(R.string.buy)),
                new HintItem(getString(R.string.hint_pack, 150), 150, getString(R.string.buy)),
                new HintItem(getString(R.string.no_ad), 0, getString(R.string.buy))};

        // The main looper keeps the reveal task on the UI thread with the views it changes.
        handler = new Handler(Looper.getMainLooper());
        wordRevealTask = new AnimationRunnable(this);
        // Must follow the handler and task setup, as newPuzzle calls handler.removeCallbacks and
        // would fail on a null handler.
        newPuzzle();

        billingHelper = new BillingManager(this);
        // Set up after the saved count is read, since BillingTest shows setup can then add hints
        // from an owned pack and set adsRemoved.
        billingHelper.setUp();
        startupChecker = new StartupChecker(this);
        // Runs last; it counts this start and may show the rating dialog over the board.
        startupChecker.check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing sees each result first; only results it does not claim reach the default
        // handling.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending reveal posts so none run against a destroyed activity.
        handler.removeCallbacks(wordRevealTask);
        billingHelper.dispose();
        super.onDestroy();
    }

    /** Places up to MAX_WORDS words of the word list, fills the other cells and resets the board. */
    void newPuzzle() {
        // A zero char marks a free cell; place and the filler loop both rely on it.
        char[][] grid = new char[GameState.gridRows][GameState.gridColumns];
        // A copy, because Arrays.asList wraps the array itself and shuffling it would reorder
        // GameState.wordList.
        ArrayList<String> texts = new ArrayList<>(Arrays.asList(GameState.wordList));
        Collections.shuffle(texts, random);
        ArrayList<Word> placed = new ArrayList<>();
        for (String text : texts) {
            // Stops at eight placed words; a word list of 20 yields at most 8, a short or
            // long-worded list fewer.
            if (placed.size() == MAX_WORDS) break;
            Word word = place(grid, text);
            if (word != null) placed.add(word);
        }
        for (char[] row : grid) {
            for (int column = 0; column < row.length; column++) {
                // Only cells no word claimed get filler, so placed letters stay intact.
                if (row[column] == 0) row[column] = LETTERS.charAt(random.nextInt(LETTERS.length()));
            }
        }
        GameState.letterGrid = grid;
        GameState.placements = placed;
        // The hint belongs to the old words, so it is cleared with them.
        GameState.hintShown = false;
        GameState.hintedWord = null;
        // Stops a pulse left running from the previous puzzle.
        handler.removeCallbacks(wordRevealTask);
        // Rebuilds the list; every new word is unfound, so wordsFound becomes 0.
        markFoundWords();
        gridView.initPaints();
        gridView.invalidate();
        messageText.setText("");
    }

    /** Writes text into the grid at a random free start and direction; null when none was found. */
    Word place(char[][] grid, String text) {
        // Index of the final letter: for "CASA" last is 3, and step {1, -1} from row 5, column 2
        // ends at row 2, column 5.
        int last = text.length() - 1;
        // After 100 random tries the word is given up; a word longer than 10 letters can never
        // fit.
        for (int attempt = 0; attempt < 100; attempt++) {
            int[] step = STEPS[random.nextInt(STEPS.length)];
            int row = random.nextInt(GameState.gridRows);
            int column = random.nextInt(GameState.gridColumns);
            int endRow = row + step[1] * last;
            int endColumn = column + step[0] * last;
            // Lines are straight, so when both ends are inside the grid every cell between them is
            // too.
            if (endRow < 0 || endRow >= GameState.gridRows || endColumn < 0 || endColumn >= GameState.gridColumns) continue;
            boolean fits = true;
            for (int n = 0; n <= last && fits; n++) {
                char cell = grid[row + step[1] * n][column + step[0] * n];
                // A cell may be shared only when it already holds the same letter, so words cross
                // on matching letters.
                fits = cell == 0 || cell == text.charAt(n);
            }
            if (!fits) continue;
            // Letters are written only after the whole line checks out, so a failed try leaves the
            // grid untouched.
            for (int n = 0; n <= last; n++) {
                grid[row + step[1] * n][column + step[0] * n] = text.charAt(n);
            }
            // Only the first cell is kept; the direction is not stored, which is why GameTest's
            // stepOf reads it back from the grid.
            return new Word(text, row, column);
        }
        return null;
    }

    /** Shows the words to find, the found ones struck through, and counts them. */
    void markFoundWords() {
        SpannableStringBuilder list = new SpannableStringBuilder();
        // Recounted from zero on every call, so repeated calls never double the count.
        GameState.wordsFound = 0;
        for (Word word : GameState.placements) {
            // Three spaces go between words, none before the first.
            if (list.length() > 0) list.append("   ");
            int start = list.length();
            list.append(word.text);
            if (word.found) {
                GameState.wordsFound++;
                // The span covers only this word's characters, from start to the current end.
                list.setSpan(new StrikethroughSpan(), start, list.length(), 0);
            }
        }
        wordsText.setText(list);
    }

    /** Shows the results once every word is found; else takes a hint, or offers more hints. */
    void onHintPressed() {
        // Once all words are found a press shows the results and spends no hint.
        if (gridView.allWordsFound()) {
            gridView.showResults();
        } else if (GameState.hintCount > 0) {
            GameState.hintCount--;
            updateHintLabel();
            // Saved at once, so a hint used before a restart stays used.
            saveHintCount();
            // Picks the first unfound word in placement order: with word 0 found, word 1 is
            // hinted; the hint cell is its first letter.
            for (Word word : GameState.placements) {
                if (!word.found) {
                    word.timed = true;
                    GameState.hintedWord = word;
                    GameState.hintColumn = word.column;
                    GameState.hintRow = word.row;
                    break;
                }
            }
            GameState.hintShown = true;
            // The pulse restarts at full size; GameTest shows it shrinking over the following
            // frames.
            GameState.pulseScale = GameState.maxPulseScale;
            // Removing before posting keeps a single copy of the task queued however often the
            // button is pressed.
            handler.removeCallbacks(wordRevealTask);
            handler.post(wordRevealTask);
        } else {
            // The adapter handles row touches itself, so the builder gets no click listener.
            buyHintDialog = new AlertDialog.Builder(this).setTitle(R.string.buy_title)
                    .setAdapter(new WordListAdapter(this, hintItems), null).show();
        }
    }

    void dismissBuyHintDialog() {
        // Does nothing when the dialog was never opened or is already closed.
        if (buyHintDialog != null && buyHintDialog.isShowing()) buyHintDialog.dismiss();
    }

    void showRewardedAd() {
        RewardedAd.show(this, () -> {
            // The reward always equals row 0's count, 3 hints.
            GameState.hintCount += hintItems[0].count;
            updateHintLabel();
            saveHintCount();
            dismissBuyHintDialog();
        });
    }

    void updateHintLabel() {
        hintButton.setText(getString(R.string.hint_button, GameState.hintCount));
    }

    void saveHintCount() {
        prefs.edit().putInt("hints", GameState.hintCount).apply();
    }

    void markPurchased() {
        // Only the saved flag changes; adsRemoved is read from it on the next onCreate.
        prefs.edit().putBoolean("no_ad", true).apply();
    }

    /** Lights the first stars of the rating prompt and keeps their number for its OK button. */
    void setRatingStars(int stars) {
        int[] ids = {R.id.star1, R.id.star2, R.id.star3};
        // Star n is lit when n is below stars: for 2, star1 and star2 get star_on and star3 gets
        // star_off.
        for (int n = 0; n < ids.length; n++) {
            ((TextView) choiceDialog.findViewById(ids[n]))
                    .setTextColor(getResources().getColor(n < stars ? R.color.star_on : R.color.star_off));
        }
        startupChecker.clickValue = stars;
    }

    void incrementNoCount() {
        // Read, add one and write, so each call raises the count by one; StartupChecker stops
        // asking at 3.
        prefs.edit().putInt("no_count", prefs.getInt("no_count", 0) + 1).apply();
    }
}
