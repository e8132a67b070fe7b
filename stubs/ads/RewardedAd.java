// Stand-in for the rewarded-ad network behind MainActivity.showRewardedAd(). No ad network is
// here, so every ad counts as watched to its end and the reward is handed on at once.
package ads;

import android.app.Activity;

public class RewardedAd {
    public static void show(Activity activity, Runnable onRewarded) {
        onRewarded.run();
    }
}
