/* Plain stand-in for the rewarded-video ad SDK, which is not rebuilt: it shows no ad and lets the screen go on. */
package pro.dxys.ad;

import android.app.Activity;

public class AdSdkReward {

	public AdSdkReward(Activity activity, Object listener) {
	}

	public void show() {
	}
}
