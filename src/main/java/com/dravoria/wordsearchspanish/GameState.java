/*
 * Static fields shared by the whole game, with no encapsulation or synchronization. They hold
 * board and screen geometry, the letter grid and word placements, timer, score and mistake values,
 * hint state and pulse animation values. Any class in the package reads and writes them directly.
 */
package com.dravoria.wordsearchspanish;

import android.graphics.Typeface;
import android.util.DisplayMetrics;

import java.util.ArrayList;

public class GameState
{
    public static Word hintedWord;
    public static boolean hintShown = false;
    public static int secondsLeft = 0;
    public static double scaleFactor;
    public static int gridPadding = 4;
    public static int minWordLength = 10;
    public static int cellMargin = 30;
    public static int cellSize = 0;
    public static int puzzleIndex = 0;
    /**
     * Only the consume callback is shown changing this, by adding pack counts to whatever value is
     * already here.
     */
    public static int hintCount = 0;
    public static int[] wordRows;
    public static int[] lineColors;
    /**
     * Only this collection is created when the class loads. wordRows, lineColors, letterGrid,
     * wordList and foundWords stay null until some code assigns them.
     */
    public static ArrayList<Word> placements = new ArrayList<>();
    public static int screenHeight;
    public static int screenWidth;
    public static int boardWidth;
    public static int boardHeight;
    public static float pulseScale;
    public static float pulseRadius;
    public static int wordsFound = 0;
    public static boolean firstLaunch;
    public static boolean pulseGrowing;
    public static char[][] letterGrid;
    public static int gridRows = 0;
    public static int hintRow = 0;
    public static DisplayMetrics displayMetrics;
    public static boolean gameOver = false;
    public static String[] wordList;
    public static String[] foundWords;
    public static int wordIndex = 0;
    public static int elapsedSeconds = 0;
    public static int tileHeight = 80;
    public static int maxMistakes = 3;
    public static Typeface typeface;
    public static int bonusPoints = 200;
    public static int gridColumns;
    public static int lineAlpha = 150;
    public static int initialHints = 10;
    public static int hintColumn;

    public static float maxPulseScale = 100f;
}
