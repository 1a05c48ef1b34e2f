/*
 * Shows theory units as list_item_unit rows with a circle marker, the unit name and a finished
 * label, all styled from the unit's completion flag.
 */
package com.cyvelor.transtraining.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Unit;

import java.util.List;

public class UnitAdapter extends BaseListAdapter<Unit> {
	/**
	 * Taken from MyApplication.mInstance, so the application instance must be set before this
	 * adapter is created.
	 */
	private Resources res = MyApplication.mInstance.getResources();

	public UnitAdapter(List<Unit> list) {
		super(list);
	}

	@Override
	public ViewHolder getViewHolder(View convertView, ViewGroup parent, int position) {
		ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, R.layout.list_item_unit);
		View vShape = holder.findViewById(R.id.vCircle);
		TextView tvName = (TextView) holder.findViewById(R.id.tvName);
		TextView tvFinished = (TextView) holder.findViewById(R.id.tvFinished);
		
		Unit unit = list.get(position);
		tvName.setText(unit.theoryname);
		
		//是否完成，1完成，0未完成
		if(unit.iscomplete==1){
			vShape.setBackgroundResource(R.drawable.circle_bg_green);
			tvName.setTextColor(res.getColor(R.color.green));
			tvFinished.setVisibility(View.VISIBLE);
		}else{
			vShape.setBackgroundResource(R.drawable.circle_bg_gray);
			tvName.setTextColor(res.getColor(R.color.text_black_3));
			tvFinished.setVisibility(View.INVISIBLE);
		}
		
		return holder;
	}
}
