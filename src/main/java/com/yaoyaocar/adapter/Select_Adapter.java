/*
 * Draws the numbered cells of the question grid from item_select, colouring each from the current
 * index and the question's unsaved on-screen fields. The owning screen updates currIndex and the
 * list through the two setters, then refreshes the grid. Taps only send a message; nothing here
 * changes on a tap.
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

import drivinglicense.subjectinfo;

import java.util.List;

/**
 * The numbered question grid. The current question is marked, and each question answered on the
 * open screen shows right or wrong. A tap sends the handler what 3 with the cell in arg1.
 */
public class Select_Adapter extends BaseAdapter {

	private Context context;
	protected List<subjectinfo> list;
	private Handler handler;
	/**
	 * Position of the current cell, which is marked whatever its answer state.
	 */
	private int currIndex;

	public Select_Adapter(Context context, List<subjectinfo> list, Handler handler, int currIndex) {
		this.context = context;
		this.list = list;
		this.handler = handler;
		this.currIndex = currIndex;
	}

	public void setcurrIndex(int currIndex) {
		this.currIndex = currIndex;
	}

	public void setNewListInfo(List<subjectinfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public subjectinfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = (TextView) LayoutInflater.from(context).inflate(R.layout.item_select, parent, false);
		}
		// Labels are one-based, so cell 0 reads 1.
		cell.setText(String.format("%d", position + 1));
		// Goes through getItem, so a subclass that remaps positions colours the cell by the mapped
		// question.
		subjectinfo info = getItem(position);
		int textcolor = R.color.white;
		// The current cell wins over answer state. Next, a wrong pick beats a plain answered
		// state, and only unanswered cells get black text on the plain shape.
		if (position == currIndex) {
			cell.setBackgroundColor(context.getResources().getColor(R.color.main_color));
		} else if (info.nowstatus != 0 && info.wrongresult != 0) {
			cell.setBackgroundResource(R.drawable.btn_shape6_bg);
		} else if (info.nowstatus != 0) {
			cell.setBackgroundResource(R.drawable.btn_shape5_bg);
		} else {
			cell.setBackgroundResource(R.drawable.btn_shape1_bg);
			textcolor = R.color.black_1;
		}
		cell.setTextColor(context.getResources().getColor(textcolor));
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message.obtain(handler, 3, position, 0).sendToTarget();
			}
		});
		return cell;
	}
}
