/*
 * Lists chapters from item_subject. Each row shows its name and the one count column chosen by the
 * type given at construction, and row taps go to the owning screen's Handler. The adapter keeps no
 * selection; the screen decides what a tapped row opens.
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

import drivinglicense.subjecttype;

import java.util.List;

/**
 * Chapter rows with the count that type picks: 1 collected, 2 wrong, 3 not done, 4 all. A tap
 * sends the handler what 3 with the row in arg1.
 */
public class Subject_Adapter extends BaseAdapter {

	private Context context;
	private List<subjecttype> list;
	private Handler handler;
	private int type;

	public Subject_Adapter(Context context, List<subjecttype> list, Handler handler, int type) {
		this.context = context;
		this.list = list;
		this.handler = handler;
		this.type = type;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subject, parent, false);
		}
		subjecttype info = list.get(position);
		int num;
		// Any type other than 1, 2 or 3 falls to the total, so both 4 and, for example, 0 show
		// num.
		switch (type) {
		case 1:
			num = info.collectionnum;
			break;
		case 2:
			num = info.wrongnum;
			break;
		case 3:
			num = info.notdonenum;
			break;
		default:
			num = info.num;
			break;
		}
		((TextView) convertView.findViewById(R.id.t_name)).setText(info.name);
		((TextView) convertView.findViewById(R.id.t_num)).setText(String.format("%d", num));
		// The listener is set again on every bind, so a reused row reports its new position and
		// not the one it was inflated for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message.obtain(handler, 3, position, 0).sendToTarget();
			}
		});
		return convertView;
	}
}
