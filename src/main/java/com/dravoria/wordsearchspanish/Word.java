/*
 * Holds a placed word; place fixes its text and first cell, while found is set when the player
 * traces it and timed by MainActivity.onHintPressed.
 */
package com.dravoria.wordsearchspanish;

import android.graphics.PointF;

/**
 * A word placed in the grid: its text, the row and column of its first letter, and once found the
 * ends and colour of its line.
 */
public class Word {
    public final String text;
    public final int row;
    public final int column;
    public boolean found;
    public boolean timed;
    public PointF start;
    public PointF end;
    public int colorRes;

    public Word(String text, int row, int column) {
        this.text = text;
        this.row = row;
        this.column = column;
    }
}
