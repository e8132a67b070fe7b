package com.dravoria.wordsearchspanish;

class AnimationRunnable implements Runnable {

    final MainActivity activity;

    AnimationRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // textScale moves in steps of 2 between four fifths of GameState.animationDelay and the
        // full value. The exact float checks must hit both ends, as with 80 to 100.
        if (GameState.textScale == GameState.animationDelay) {
            GameState.musicEnabled = false;
        }
        if (GameState.textScale == ((GameState.animationDelay * 4.0F) / 5.0F)) {
            GameState.musicEnabled = true;
        }
        GameState.textScale = GameState.musicEnabled ? GameState.textScale + 2 : GameState.textScale - 2;
        float size = 2 * activity.gridView.cellSize / 5; // 2/5
        // For example, cellSize 72 gives a radius of 28.8 at the top and 23.04 at the bottom.
        GameState.density = size * (GameState.textScale / (float) GameState.animationDelay);
        activity.gridView.invalidate();
        // Repeats every 50 ms until the current puzzle is found.
        if (!GameState.currentPuzzle.found) {
            activity.handler.postDelayed(activity.wordRevealTask, 50);
        }

    }
}
