package com.cyvelor.transtraining.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One list row: inflated once, then reused through the row's tag, with its views looked up once.
 */
public class ViewHolder {
	private final View convertView;
	private final SparseArray<View> views = new SparseArray<>();

	private ViewHolder(View convertView) {
		this.convertView = convertView;
		convertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layout) {
		if (convertView == null) {
			return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
		}
		return (ViewHolder) convertView.getTag();
	}

	public View findViewById(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}

	public View getConvertView() {
		return convertView;
	}
}
