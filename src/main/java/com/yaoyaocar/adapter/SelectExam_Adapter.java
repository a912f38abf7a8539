/*
 * Reuses the parent's cell drawing and tap messages, and changes only the count and the lookup.
 * The parent's getView calls getItem, so with SubjectId {7, 2} cell 0 is coloured by list index 7.
 */
package com.yaoyaocar.adapter;

import android.content.Context;
import android.os.Handler;

import drivinglicense.subjectinfo;

import java.util.List;

/** The exam's question grid: cell i shows the question list.get(SubjectId[i]). */
public class SelectExam_Adapter extends Select_Adapter {

	private int[] SubjectId;

	public SelectExam_Adapter(Context context, List<subjectinfo> list, Handler handler, int[] SubjectId, int currIndex) {
		super(context, list, handler, currIndex);
		this.SubjectId = SubjectId;
	}

	@Override
	public int getCount() {
		return SubjectId.length;
	}

	@Override
	public subjectinfo getItem(int position) {
		return list.get(SubjectId[position]);
	}
}
