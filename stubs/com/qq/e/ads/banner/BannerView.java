// Stand-in for the ad SDK (com.qq.e), which is not served here: it serves no ads; loadAD answers onNoAD.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/** An empty banner container; loading always reports no ad. */
public class BannerView extends FrameLayout {
	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
	}

	public void setRefresh(int seconds) {
		// nothing is ever loaded, so nothing refreshes
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		if (listener != null)
			listener.onNoAD(new AdError(5004, "No ad: the ad SDK is not available in this build"));
	}
}
