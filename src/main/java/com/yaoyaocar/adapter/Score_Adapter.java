/*
 * Binds each stored exam result to an item_score row: the score with the 分 suffix, and the time
 * used and the date as the text they were stored with. Rows are reused through convertView, and
 * the item id is just the position.
 */
package com.yaoyaocar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xiaobaixuejz.R;

import drivinglicense.scoreinfo;

import java.util.List;

/** Past exams: score, time used and date. */
public class Score_Adapter extends BaseAdapter {

	private Context context;
	private List<scoreinfo> list;

	public Score_Adapter(Context context, List<scoreinfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; a recycled one keeps its views and only gets new text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_score, parent, false);
		}
		scoreinfo info = list.get(position);
		((TextView) convertView.findViewById(R.id.t_score)).setText(String.format("%d分", info.score));
		((TextView) convertView.findViewById(R.id.t_usetime)).setText(info.usetime);
		((TextView) convertView.findViewById(R.id.t_createtime)).setText(info.createtime);
		return convertView;
	}
}
