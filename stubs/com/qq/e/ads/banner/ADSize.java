// Stand-in for the ad SDK (com.qq.e), which is not served here: it serves no ads; loadAD answers onNoAD.
package com.qq.e.ads.banner;

/** Banner size; only BANNER exists. */
public final class ADSize {
	public static final ADSize BANNER = new ADSize();

	private ADSize() {
	}
}
