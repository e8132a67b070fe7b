/*
 * Plain mutable holder; MainActivity builds six, and count is the number of hints a row adds when
 * paid.
 */
package com.dravoria.wordsearchspanish;

/**
 * A row of the buy-hints dialog: its label, the hints it gives and the text of its button.
 */
public class HintItem {
    public String label;
    public int count;
    public String price;

    public HintItem(String label, int count, String price) {
        this.label = label;
        this.count = count;
        this.price = price;
    }
}
