/*
 * Renders Module entries as list_item_module rows showing the course name, a finished label and a
 * play icon, all styled from the completion flag.
 */
package com.cyvelor.transtraining.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Module;

import java.util.List;

public class ModuleAdapter extends BaseListAdapter<Module> {
	/**
	 * Read from the MyApplication.mInstance singleton when the adapter is built, so that instance
	 * must already be set.
	 */
	private Resources res = MyApplication.mInstance.getResources();

	public ModuleAdapter(List list) {
		super(list);
	}

	@Override
	public ViewHolder getViewHolder(View convertView, ViewGroup parent, int position) {
		ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, R.layout.list_item_module);
		TextView tvName = (TextView) holder.findViewById(R.id.tvName);
		ImageView ivRight = (ImageView) holder.findViewById(R.id.ivRight);
		TextView tvFinished = (TextView) holder.findViewById(R.id.tvFinished);

		Module module = list.get(position);
		tvName.setText(module.coursename);

		//是否完成，1完成，0未完成
		if(module.iscomplete==1){
			tvName.setTextColor(res.getColor(R.color.green));
			tvFinished.setVisibility(View.VISIBLE);
			ivRight.setImageResource(R.mipmap.theory_item_icon_play_sel);
		}else{
			tvName.setTextColor(res.getColor(R.color.text_black_3));
			// INVISIBLE keeps the label's space in the layout, unlike GONE.
			tvFinished.setVisibility(View.INVISIBLE);
			ivRight.setImageResource(R.mipmap.theory_item_icon_play_nor);
		}

		return holder;
	}
}
