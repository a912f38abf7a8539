package drivinglicense.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class Util {

	/**
	 * min(100, n) distinct random indexes below n, kept in the order drawn so the exam is shuffled.
	 */
	public static Set<Integer> getInteger(int n) {
		Set<Integer> set = new LinkedHashSet<Integer>();
		Random random = new Random();
		int count = Math.min(100, n);
		while (set.size() < count) {
			set.add(random.nextInt(n));
		}
		return set;
	}

	/** The date and time as text, e.g. 2024-05-01 14:30. */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}
}
