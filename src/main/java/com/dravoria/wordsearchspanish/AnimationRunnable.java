package com.dravoria.wordsearchspanish;

class AnimationRunnable implements Runnable {

    final MainActivity activity;

    AnimationRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // pulseScale moves in steps of 2 between four fifths of GameState.maxPulseScale and the
        // full value. The exact float checks must hit both ends, as with 80 to 100.
        if (GameState.pulseScale == GameState.maxPulseScale) {
            GameState.pulseGrowing = false;
        }
        if (GameState.pulseScale == ((GameState.maxPulseScale * 4.0F) / 5.0F)) {
            GameState.pulseGrowing = true;
        }
        GameState.pulseScale = GameState.pulseGrowing ? GameState.pulseScale + 2 : GameState.pulseScale - 2;
        // For example, cellSize 72 gives a radius of 28.8 at the top and 23.04 at the bottom.
        GameState.pulseRadius = (2 * activity.gridView.cellSize / 5) * (GameState.pulseScale / GameState.maxPulseScale);
        activity.gridView.invalidate();
        // Repeats every 50 ms until the hinted word is found.
        if (!GameState.hintedWord.found) {
            activity.handler.postDelayed(activity.wordRevealTask, 50);
        }

    }
}
