/*
 * Lists special practice rows from item_subject_chapter and shows only each row's name. What a row
 * stands for is left to the screen that gets the tap message.
 */
package com.yaoyaocar.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xiaobaixuejz.R;

import drivinglicense.subjecttype1;

import java.util.List;

/** Special practice rows. A tap sends the handler what 3 with the row in arg1. */
public class Subject_Chapter_Adapter extends BaseAdapter {

	private Context context;
	private List<subjecttype1> list;
	private Handler handler;

	public Subject_Chapter_Adapter(Context context, List<subjecttype1> list, Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; a recycled one is only relabelled.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subject_chapter, parent, false);
		}
		((TextView) convertView.findViewById(R.id.t_name)).setText(list.get(position).name);
		// This is set on each bind so the captured position matches the row now shown. The row
		// index goes out in arg1, not the item's id or type1.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message.obtain(handler, 3, position, 0).sendToTarget();
			}
		});
		return convertView;
	}
}
