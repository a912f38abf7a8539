// Stand-in for the ad SDK (com.qq.e), which is not served here: it serves no ads; loadAD answers onNoAD.
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

/** Banner load callbacks. */
public abstract class AbstractBannerADListener {
	public abstract void onNoAD(AdError error);

	public abstract void onADReceiv();
}
