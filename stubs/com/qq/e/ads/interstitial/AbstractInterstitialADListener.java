// Stand-in for the ad SDK (com.qq.e), which is not served here: it serves no ads; loadAD answers onNoAD.
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

/** Interstitial load callbacks. */
public abstract class AbstractInterstitialADListener {
	public abstract void onADReceive();

	public abstract void onNoAD(AdError error);
}
