/*
 * Sorts results by descending score; Integer.compare avoids the overflow that subtracting the
 * scores could cause.
 */
package drivinglicense.utils;

import java.util.Comparator;

import drivinglicense.scoreinfo;

/** Best score first. */
public class Comparator_score implements Comparator<scoreinfo> {

	@Override
	public int compare(scoreinfo lhs, scoreinfo rhs) {
		return Integer.compare(rhs.score, lhs.score);
	}
}
