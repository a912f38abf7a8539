// Stand-in for the ad SDK (com.qq.e), which is not served here: it serves no ads; loadAD answers onNoAD.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

/** An interstitial that never has an ad: loadAD reports none and show does nothing. */
public class InterstitialAD {
	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		if (listener != null)
			listener.onNoAD(new AdError(5004, "No ad: the ad SDK is not available in this build"));
	}

	public void show() {
		// there is never an ad to show
	}
}
