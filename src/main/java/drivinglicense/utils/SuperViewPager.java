/*
 * Adds nothing to ViewPager beyond its two constructors: one for code, and one for inflating from
 * layouts.
 */
package drivinglicense.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SuperViewPager extends ViewPager {

	public SuperViewPager(Context context) {
		super(context);
	}

	public SuperViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
