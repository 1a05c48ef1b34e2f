/*
 * Fills each list_item_learning_record row from a LearningRecord with its valid time, title and
 * start-to-end date range.
 */
package com.cyvelor.transtraining.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.bean.LearningRecord;

import java.util.List;

public class LearningRecordAdapter extends BaseListAdapter<LearningRecord>{
	public LearningRecordAdapter(List<LearningRecord> list) {
		super(list);
	}

	@Override
	public ViewHolder getViewHolder(View convertView, ViewGroup parent, int position) {
		ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, R.layout.list_item_learning_record);
		TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
		TextView tvName = (TextView) holder.findViewById(R.id.tvName);
		TextView tvDate = (TextView) holder.findViewById(R.id.tvDate);

		LearningRecord learningRecord = list.get(position);
		// Appending an empty string converts validtime to text before setText.
		tvTime.setText(learningRecord.validtime + "");
		tvName.setText(learningRecord.title);
		// Start and end times are joined around the " 到 " separator into one line.
		tvDate.setText(learningRecord.starttime + " 到 " + learningRecord.endtime);

		return holder;
	}
}
