/*
 * Builds each row of the hint list in code from a HintItem array: a label on the left and a price
 * button on the right, sized from GameState.screenHeight and screenWidth and set in
 * GameState.typeface. The whole row and its button each get a touch listener carrying the row
 * position. Position 0 gets a different button background, and its listeners show a rewarded ad,
 * while other positions start a purchase with their index.
 */
package com.dravoria.wordsearchspanish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WordListAdapter extends ArrayAdapter<HintItem> {
    final Context context;
    private final HintItem[] values;

    public WordListAdapter(Context userContext, HintItem[] listValues) {
        // R.layout.rowlayout is passed to ArrayAdapter, but getView builds its views in code and
        // never inflates it.
        super(userContext, R.layout.rowlayout, listValues);
        this.context = userContext;
        this.values = listValues;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a fresh set of views.
        HintItem value = this.values[position];

        RelativeLayout layout = new RelativeLayout(this.context);
        // The outer layout's id is the row position, while the inner ids 801 to 803 repeat in
        // every row.
        layout.setId(position);
        layout.setBackgroundResource(R.drawable.white_button);
        // Sizes are integer fractions of GameState.screenHeight. For example, 1800 gives row height
        // 200, text 57, button text 50, margin 40 and button height 100.
        int itemHeight = GameState.screenHeight / 9;
        int textsize = itemHeight * 2 / 7;
        // The button is 28% of GameState.screenWidth wide, so 1080 gives 302.
        int buttonWidth = (GameState.screenWidth * 28) / 100;
        int buttonTextSize = itemHeight / 4;
        int margin = itemHeight / 5;

        RelativeLayout rowLayout = new RelativeLayout(this.context);
        rowLayout.setId(801);

        TextView labelText = new TextView(this.context);
        labelText.setId(802);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        labelText.setTextColor(this.context.getResources().getColor(R.color.brown));
        labelText.setTypeface(GameState.typeface);

        Button button = new Button(this.context);
        button.setId(803);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        button.setTypeface(GameState.typeface);
        button.setTextColor(this.context.getResources().getColor(R.color.white));
        button.setPadding(0, 0, 0, 0);
        button.setMinHeight(0);
        button.setMinWidth(0);
        if (position == 0) {
            button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button16_normal));
        } else {
            button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button12_normal));
        }

        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                itemHeight);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(margin, 0, 0, 0);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The button is half the row height, centred vertically, with the margin on its right.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                buttonWidth,
                itemHeight / 2);
        buttonParams.setMargins(0, 0, margin, 0);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);

        rowLayout.setLayoutParams(rowParams);
        labelText.setLayoutParams(labelParams);
        button.setLayoutParams(buttonParams);

        rowLayout.addView(labelText);
        rowLayout.addView(button);
        layout.addView(rowLayout);

        labelText.setText(value.label);
        button.setText(value.price);

        // The button consumes its own touches, so ButtonTouchListener handles taps on it and
        // RowTouchListener the rest of the row; both act on the same position.
        layout.setOnTouchListener(new RowTouchListener(this, position));
        button.setOnTouchListener(new ButtonTouchListener(this, position));

        return layout;
    }
}
