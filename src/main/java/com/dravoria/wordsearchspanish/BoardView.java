/*
 * Draws the letter grid, a line that follows the player's drag, a line for each found word and a
 * pulsing hint circle, and turns drags into word guesses. A touch down stores the raw point. Each
 * move clamps the finger to the board, picks one of eight directions, snaps the line's start and
 * end to cell edges, reads the letters it crosses into selected and compares them with the unfound
 * GameState.placements. A match stores that word's line and colour, freezes the line until the
 * next touch down and notifies MainActivity. onDraw relies on the paints and cellSize that
 * initPaints sets.
 */
package com.dravoria.wordsearchspanish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class BoardView extends View {

    /**
     * Side of one square cell in pixels, set by initPaints to GameState.boardWidth /
     * GameState.gridColumns. It is also used as the row height when drawing and when reading rows.
     */
    public float cellSize;
    MainActivity activity;

    Paint textPaint;
    Paint linePaint;
    Paint circlePaint;
    Rect textBounds = new Rect();
    /**
     * Far end of a found word's line, set by snapToCell and copied into Word.end.
     */
    float snapX, snapY;
    /**
     * downX/downY keep the raw touch-down point for the whole gesture. startX to endY are the
     * drawn line, with the start moved to a cell edge and the end projected along the chosen
     * direction.
     */
    float startX, startY, endX, endY, downX, downY;
    // 1 = right, then counter-clockwise in 45 degree steps up to 8 = down-right
    int direction = 0;
    /**
     * Set only for diagonal results by computeSubDirection, as the direction times ten plus 1 or
     * 2, and never reset. snapEndpoint checks it against the current direction, so a leftover
     * value just takes the plain 45 degree path.
     */
    int subDirection = 0;
    /**
     * Cleared once a word is found, so later moves in the same gesture leave its line alone.
     * startSelection sets it again.
     */
    boolean touchEnabled = true;
    /**
     * Letters under the current line, rebuilt from empty on each move.
     */
    String selected = "";
    Random random = new Random();
    /**
     * Index into GameState.lineColors of the last colour given to a found word. initPaints starts
     * it at GameState.wordsFound.
     */
    int colorIndex;

    /**
     * The context is cast to MainActivity, so this view can only be built from that activity. Any
     * other context throws ClassCastException.
     */
    public BoardView(Context context) {
        super(context);
        activity = (MainActivity) context;
    }

    /**
     * Runs on each ACTION_MOVE and does nothing once a word has been found in this gesture.
     */
    private void updateSelection(float x, float y) {
        if (!touchEnabled) return;

        selected = "";
        endX = x;
        endY = y;
        // endX is held within 0..GameState.boardWidth and endY within 0..GameState.boardHeight
        // before the direction is taken.
        if (endX < 0) {
            endX = 0;
        } else if (endX > GameState.boardWidth) {
            endX = GameState.boardWidth;
        }
        if (endY < 0) {
            endY = 0;
        } else if (endY > GameState.boardHeight) {
            endY = GameState.boardHeight;
        }
        // The order matters. computeDirection uses the raw down point, and snapStart moves the
        // start to that direction's edge. computeSubDirection then re-derives the direction from
        // the snapped start and may change it, so snapStart runs again before snapEndpoint
        // projects the end.
        computeDirection();
        snapStart();
        computeSubDirection();
        snapStart();
        snapEndpoint();
        try {
            buildSelection();
        } catch (Exception e) {
            // ignore selections that run off the grid
        }
        // The partial selection is shown even when it matches nothing, so the player sees the
        // letters under the line.
        activity.messageText.setText(selected);
        Log.i("WORD:", "" + selected);
        // checkWordFound has already set Word.found, start, end and colorRes by the time
        // markFoundWords runs.
        if (checkWordFound()) {
            touchEnabled = false;
            activity.markFoundWords();
            // Reached only when this match was the last unfound placement.
            if (allWordsFound()) activity.onHintPressed();
        }
    }

    /**
     * On touch down, re-enables updates and collapses the line to the touch point until the first
     * move.
     */
    private void startSelection(float x, float y) {
        touchEnabled = true;
        downX = x;
        downY = y;
        startX = downX;
        startY = downY;
        endX = startX;
        endY = startY;
    }

    /**
     * On lift, collapses the drag line back to the down point, leaving only the found words'
     * stored lines. touchEnabled is left as it is.
     */
    private void resetLine() {
        startX = downX;
        startY = downY;
        endX = startX;
        endY = startY;
    }

    public double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt(((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)));
    }

    /**
     * Also true when GameState.placements is empty.
     */
    public boolean allWordsFound() {
        boolean found = true;
        for (Word word : GameState.placements) {
            if (!word.found) {
                found = false;
                break;
            }
        }
        return found;
    }

    /**
     * Compares selected with each unfound placement in order. With two unfound placements of the
     * same text, one call marks only the first. selected is read from the start cell outward, so
     * dragging from a word's last letter yields the reversed text.
     */
    public boolean checkWordFound() {
        for (Word word : GameState.placements) {
            if (!word.found && word.text.equals(selected)) {
                // A timed word clears hintShown, which draws the pulsing circle, and drops any
                // pending wordRevealTask.
                if (word.timed) {
                    GameState.hintShown = false;
                    this.activity.handler.removeCallbacks(this.activity.wordRevealTask);
                }
                word.found = true;
                // snapToCell moves the end to the far edge of the end cell. The start already sits
                // on the near edge from snapStart, so the stored line covers whole cells.
                snapToCell();
                word.start = new PointF(startX, startY);
                word.end = new PointF(snapX, snapY);
                // Increment, then wrap. With GameState.initialHints 5 and colorIndex 4,
                // ++colorIndex gives 5 and 5 % 5 stores 0, so colours cycle through the first
                // initialHints entries of lineColors.
                colorIndex = ++colorIndex % GameState.initialHints;
                word.colorRes = GameState.lineColors[colorIndex];
                return true;
            }
        }
        return false;
    }

    public void showResults() {
         new ResultsScreen().show();
    }

    /**
     * Picks direction 1 to 8 from the raw down point to the clamped end. Screen y grows downward,
     * so endY < downY means upward. In each quadrant the ratio is taken so that a small value lies
     * next to the lower-numbered axis. Below 0.42 picks that axis, below 2.4 the diagonal, and
     * anything larger the next axis, wrapping from 8 to 1. Example: down (100, 300) and end (200,
     * 200) give ratio 100 / 100 = 1, so direction 2. When the end equals the down point no branch
     * runs and direction keeps its last value.
     */
    public void computeDirection() {
        if (endY < (downY)) {
            if (downX < endX) {
                double slope = (downY - endY) / (endX - downX);
                if (slope < 0.42) direction = 1;
                else if (slope < 1 || slope < 2.4)
                    direction = 2;
                else direction = 3;
            } else if (endX < downX) {
                double slope = (downX - endX) / (downY - endY);
                if (slope < 0.42) direction = 3;
                else if (slope < 1 || slope < 2.4)
                    direction = 4;
                else direction = 5;
            } else direction = 3;
        } else if (downY < endY) {
            if (endX < downX) {
                double slope = (endY - downY) / (downX - endX);
                if (slope < 0.42) direction = 5;
                else if (slope < 1 || slope < 2.4)
                    direction = 6;
                else direction = 7;
            } else if (downX < endX) {
                double slope = (endX - downX) / (endY - downY);
                if (slope < 0.42) direction = 7;
                else if (slope < 1 || slope < 2.4)
                    direction = 8;
                else direction = 1;
            } else direction = 7;
        } else if (endX < downX) {
            direction = 5;
        } else if (downX < endX) {
            direction = 1;
        }
    }

    /**
     * Repeats computeDirection's split, measured from the snapped start, and overwrites direction.
     * A diagonal also sets subDirection to direction * 10 + 1 for a ratio below 1, and + 2 for a
     * ratio from 1 up to 2.4. For example, ratio 1.5 in the up-right quadrant gives direction 2
     * and subDirection 22. Axis results leave subDirection unchanged.
     */
    public void computeSubDirection() {
        if (endY < (startY)) {
            if (startX < endX) {
                double slope = (startY - endY) / (endX - startX);
                if (slope < 0.42) direction = 1;
                else if (slope < 1) {
                    direction = 2;
                    subDirection = 21;
                } else if (slope < 2.4) {
                    direction = 2;
                    subDirection = 22;
                } else direction = 3;
            } else if (endX < startX) {
                double slope = (startX - endX) / (startY - endY);
                if (slope < 0.42) direction = 3;
                else if (slope < 1) {
                    direction = 4;
                    subDirection = 41;
                } else if (slope < 2.4) {
                    direction = 4;
                    subDirection = 42;
                } else direction = 5;
            } else direction = 3;
        } else if (startY < endY) {
            if (endX < startX) {
                double slope = (endY - startY) / (startX - endX);
                if (slope < 0.42) direction = 5;
                else if (slope < 1) {
                    direction = 6;
                    subDirection = 61;
                } else if (slope < 2.4) {
                    direction = 6;
                    subDirection = 62;
                } else direction = 7;
            } else if (startX < endX) {
                double slope = (endX - startX) / (endY - startY);
                if (slope < 0.42) direction = 7;
                else if (slope < 1) {
                    direction = 8;
                    subDirection = 81;
                } else if (slope < 2.4) {
                    direction = 8;
                    subDirection = 82;
                } else direction = 1;
            } else direction = 7;
        } else if (endX < startX) {
            direction = 5;
        } else if (startX < endX) {
            direction = 1;
        }
    }

    /**
     * Reads the letters from the down cell, taken from the raw downX/downY, to the end cell. Axis
     * directions walk the row or column. Diagonals take the step count from the column difference
     * alone and move the row by the same step. Example: direction 8 from row 2, column 3 to end
     * column 5 reads [2][3], [3][4] and [4][5].
     */
    public void buildSelection() {
        int startColumn = (int) (downX / cellSize);
        int startRow = (int) (downY / cellSize);
        int endColumn = (int) (endX / cellSize);
        int endRow = (int) (endY / cellSize);
        if (direction == 1) {
            for (int column = startColumn; column <= endColumn; column++) {
                selected += GameState.letterGrid[startRow][column];
            }
        } else if (direction == 2) {
            int adjust = endColumn - startColumn;
            for (int step = 0; step <= adjust; step++) {
                selected += GameState.letterGrid[startRow - step][startColumn + step];
            }
        } else if (direction == 3) {
            for (int row = startRow; row >= endRow; row--) {
                selected += GameState.letterGrid[row][startColumn];
            }
        } else if (direction == 4) {
            int adjust = startColumn - endColumn;
            for (int step = 0; step <= adjust; step++) {
                selected += GameState.letterGrid[startRow - step][startColumn - step];
            }
        } else if (direction == 5) {
            for (int column = startColumn; column >= endColumn; column--) {
                selected += GameState.letterGrid[startRow][column];
            }
        } else if (direction == 6) {
            int adjust = startColumn - endColumn;
            for (int step = 0; step <= adjust; step++) {
                selected += GameState.letterGrid[startRow + step][startColumn - step];
            }
        } else if (direction == 7) {
            for (int row = startRow; row <= endRow; row++) {
                selected += GameState.letterGrid[row][startColumn];
            }
        } else if (direction == 8) {
            int adjust = endColumn - startColumn;
            for (int step = 0; step <= adjust; step++) {
                selected += GameState.letterGrid[startRow + step][startColumn + step];
            }
        }
    }

    /**
     * With GameState.boardWidth 720 and gridColumns 10, cellSize is 72, and both text size and
     * line stroke are 48, two thirds of a cell. The drag line and circle take
     * lineColors[GameState.wordsFound], so wordsFound must be a valid index into lineColors.
     */
    public void initPaints() {
        cellSize = (float) GameState.boardWidth / GameState.gridColumns;

        Log.i("letterSize", "" + cellSize);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(activity.getResources().getColor(R.color.darkgrey));
        float textSize = 2 * cellSize / 3;
        textPaint.setTextSize(textSize);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * cellSize / 3);
        linePaint.setColor(activity.getResources().getColor(GameState.lineColors[GameState.wordsFound]));
        linePaint.setAlpha(GameState.lineAlpha);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(activity.getResources().getColor(GameState.lineColors[GameState.wordsFound]));
        colorIndex = GameState.wordsFound;
    }

    /**
     * Keeps the drag length but moves the end onto the chosen direction. Axis directions use the
     * full distance. Diagonals move component = distance / sqrt 2 along each axis, so the length
     * is unchanged; a distance of 100 moves about 70.7 each way. With a matching subDirection the
     * diagonal is capped at one board edge. Otherwise the plain diagonal end is used, and the
     * clamps at the end keep it on the board.
     */
    public void snapEndpoint() {
        boolean adjust = false;
        float distance = (float) distance(startX, startY, endX, endY);
        float component = (float) (distance / Math.sqrt(2));

        if (direction == 1) {
            endX = startX + distance;
            endY = startY;
        } else if (direction == 2) {
            adjust = false;
            // Past the anti-diagonal (startX + startY over GameState.boardWidth) a steep line is
            // capped at the right limit. Otherwise a shallow one is capped at the top. In both
            // cases the other axis follows by the same amount to stay at 45 degrees.
            if (subDirection == 22) {
                if ((startX + startY) > GameState.boardWidth) {
                    if ((startX + component) > GameState.boardWidth) {
                        endX = GameState.boardWidth;
                    } else {
                        endX = startX + component;
                    }
                    endY = startY - (endX - startX);
                    adjust = true;
                }
            } else if (subDirection == 21) {
                if ((startX + startY) <= GameState.boardWidth) {
                    if ((startY - component) < 0) {
                        endY = 0;
                    } else {
                        endY = startY - component;
                    }
                    endX = startX + (startY - endY);
                    adjust = true;
                }
            }
            if (!adjust) {
                endY = startY - component;
                endX = startX + component;
            }
        } else if (direction == 3) {
            endX = startX;
            endY = startY - distance;
        } else if (direction == 4) {
            adjust = false;
            // For 42 with startX > startY the end is capped at the top edge. For 41 with startX <=
            // startY it is capped at the left edge. In both cases the other axis moves by the same
            // amount.
            if (subDirection == 42) {
                if (startX > startY) {
                    if ((startY - component) < 0) {
                        endY = 0;
                    } else {
                        endY = startY - component;
                    }
                    endX = startX - (startY - endY);
                    adjust = true;
                }
            } else if (subDirection == 41) {
                if (startX <= startY) {
                    if ((startX - component) < 0) {
                        endX = 0;
                    } else {
                        endX = startX - component;
                    }
                    endY = startY - (startX - endX);
                    adjust = true;
                }
            }
            if (!adjust) {
                endY = startY - component;
                endX = startX - component;
            }
        } else if (direction == 5) {
            endX = startX - distance;
            endY = startY;
        } else if (direction == 6) {
            adjust = false;
            // Caps at the left edge when the start is on or before the anti-diagonal, otherwise at
            // GameState.boardHeight.
            if (subDirection == 62) {
                if ((startX + startY) <= GameState.boardWidth) {
                    if ((startX - component) < 0) {
                        endX = 0;
                    } else {
                        endX = startX - component;
                    }
                    endY = startY + (startX - endX);
                    adjust = true;
                }
            } else if (subDirection == 61) {
                if ((startX + startY) > GameState.boardWidth) {
                    if ((startY + component) > GameState.boardHeight) {
                        endY = GameState.boardHeight;
                    } else {
                        endY = startY + component;
                    }
                    endX = startX - (endY - startY);
                    adjust = true;
                }
            }
            if (!adjust) {
                endY = startY + component;
                endX = startX - component;
            }
        } else if (direction == 7) {
            endX = startX;
            endY = startY + distance;
        } else if (direction == 8) {
            adjust = false;
            // Caps at GameState.boardHeight when startX <= startY, otherwise at
            // GameState.boardWidth.
            if (subDirection == 82) {
                if (startX <= startY) {
                    if ((startY + component) > GameState.boardHeight) {
                        endY = GameState.boardHeight;
                    } else {
                        endY = startY + component;
                    }
                    endX = startX + (endY - startY);
                    adjust = true;
                }
            } else if (subDirection == 81) {
                if (startX > startY) {
                    if ((startX + component) > GameState.boardWidth) {
                        endX = GameState.boardWidth;
                    } else {
                        endX = startX + component;
                    }
                    endY = startY + (endX - startX);
                    adjust = true;
                }
            }
            if (!adjust) {
                endY = startY + component;
                endX = startX + component;
            }
        }

        // An end exactly on a cell boundary would make the integer division in buildSelection and
        // snapToCell land in the next cell. Stepping back 1 pixel keeps it in the cell reached:
        // endX 216 with cellSize 72 becomes 215, column 2 instead of 3.
        if (direction == 2 || direction == 8) {
            if (endX % cellSize == 0) endX = endX - 1;
        }
        if (direction == 6 || direction == 8) {
            if (endY % cellSize == 0) endY = endY - 1;
        }

        // Keeps the end index below GameState.gridColumns. With GameState.boardWidth 720 and cellSize
        // 72, 720 becomes 719, which is column 9.
        if (endX >= GameState.boardWidth) endX = GameState.boardWidth - 1;
        if (endY >= GameState.boardHeight) endY = GameState.boardHeight - 1;
        // The plain diagonal paths can go negative, and these clamps keep the cell indices at 0 or
        // more.
        if (endX < 0) endX = 0;
        if (endY < 0) endY = 0;
    }

    /**
     * Puts snapX/snapY on the far edge of the end cell in the travel direction: mid-edge for axis
     * directions, a corner for diagonals. Example: direction 1, end in column 4, row 2 and
     * cellSize 72 give (360, 180).
     */
    public void snapToCell() {
        int column = (int) (endX / cellSize);
        int row = (int) (endY / cellSize);
        if (direction == 1) {
            snapX = (column * cellSize) + cellSize;
            snapY = (row * cellSize) + (cellSize / 2);
        } else if (direction == 2) {
            snapX = (column * cellSize) + cellSize;
            snapY = row * cellSize;
        } else if (direction == 3) {
            snapX = (column * cellSize) + (cellSize / 2);
            snapY = row * cellSize;
        } else if (direction == 4) {
            snapX = column * cellSize;
            snapY = row * cellSize;
        } else if (direction == 5) {
            snapX = column * cellSize;
            snapY = (row * cellSize) + (cellSize / 2);
        } else if (direction == 6) {
            snapX = column * cellSize;
            snapY = (row * cellSize) + cellSize;
        } else if (direction == 7) {
            snapX = (column * cellSize) + (cellSize / 2);
            snapY = (row * cellSize) + cellSize;
        } else if (direction == 8) {
            snapX = (column * cellSize) + cellSize;
            snapY = (row * cellSize) + cellSize;
        }
    }

    /**
     * Moves the start to the edge of the down cell that faces away from the travel direction, the
     * mirror of snapToCell. Example: direction 1 from column 1, row 2 with cellSize 72 gives (72,
     * 180).
     */
    public void snapStart() {
        int column = (int) (downX / cellSize);
        int row = (int) (downY / cellSize);
        if (direction == 1) {
            startX = column * cellSize;
            startY = (row * cellSize) + (cellSize / 2);
        } else if (direction == 2) {
            startX = column * cellSize;
            startY = (row * cellSize) + cellSize;
        } else if (direction == 3) {
            startX = (column * cellSize) + (cellSize / 2);
            startY = (row * cellSize) + cellSize;
        } else if (direction == 4) {
            startX = (column * cellSize) + cellSize;
            startY = (row * cellSize) + cellSize;
        } else if (direction == 5) {
            startX = (column * cellSize) + cellSize;
            startY = (row * cellSize) + (cellSize / 2);
        } else if (direction == 6) {
            startX = (column * cellSize) + cellSize;
            startY = row * cellSize;
        } else if (direction == 7) {
            startX = (column * cellSize) + (cellSize / 2);
            startY = row * cellSize;
        } else if (direction == 8) {
            startX = column * cellSize;
            startY = row * cellSize;
        }
    }

    /**
     * Draws in layers: letters, then the current drag line, then the found words' lines, then the
     * hint circle on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the letters
        for (int row = 1; row <= GameState.gridRows; row++) {
            for (int column = 1; column <= GameState.gridColumns; column++) {
                float width = cellSize;
                String text = "" + GameState.letterGrid[row - 1][column - 1];
                textPaint.getTextBounds(text, 0, 1, textBounds);
                // The loops are 1-based, so column * width - width / 2 is the cell centre, 36 for
                // column 1 at width 72. Half the glyph width is subtracted and half its height
                // added, since drawText takes a baseline, which centres the letter.
                canvas.drawText(text,
                        (column * width) - (width / 2) - (textBounds.width() / 2),
                        (row * width) - (width / 2) + (textBounds.height() / 2), textPaint);
            }
        }

        // Draw the tap line
        linePaint.setColor(activity.getResources().getColor(GameState.lineColors[GameState.wordsFound]));
        // The colour is set again on every draw because the found-word loop below leaves linePaint
        // in the last word's colour.
        linePaint.setAlpha(GameState.lineAlpha);
        canvas.drawLine(startX, startY, endX, endY, linePaint);

        // Draw the lines for the found words
        for (Word word : GameState.placements) {
            if (!word.found) continue;
            linePaint.setColor(activity.getResources().getColor(word.colorRes));
            linePaint.setAlpha(GameState.lineAlpha);
            canvas.drawLine(word.start.x, word.start.y, word.end.x, word.end.y, linePaint);
        }

        // Draw the pulsing circle
        if (GameState.hintShown) {
            circlePaint.setColor(Color.YELLOW);
            circlePaint.setAlpha(GameState.lineAlpha);
            float width = cellSize;
            // Centre of cell (GameState.hintColumn, GameState.hintRow), x then y.
            // AnimationRunnable changes the radius.
            float px = (width * GameState.hintColumn) + (width / 2);
            float py = (width * GameState.hintRow) + (width / 2);
            canvas.drawCircle(px, py, GameState.pulseRadius, circlePaint);
        }
    }

    /**
     * Returning true for every event keeps the gesture coming to this view. Actions other than
     * down, move and up return before invalidate.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startSelection(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                updateSelection(x, y);
                break;
            case MotionEvent.ACTION_UP:
                resetLine();
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }
}
