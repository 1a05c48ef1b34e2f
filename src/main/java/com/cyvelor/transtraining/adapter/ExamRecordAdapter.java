/*
 * Binds each ExamRecord to a list_item_exam_record row with its score, exam time and creation
 * date, and colors the row by a pass mark of 90. Each call fills a possibly recycled view from
 * ViewHolder.get, so every field is set again.
 */
package com.cyvelor.transtraining.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.bean.ExamRecord;

import java.util.List;

public class ExamRecordAdapter extends BaseListAdapter<ExamRecord> {
	public ExamRecordAdapter(List<ExamRecord> list) {
		super(list);
	}

	@Override
	public ViewHolder getViewHolder(View convertView, ViewGroup parent, int position) {
		ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, R.layout.list_item_exam_record);
		TextView tvScore = (TextView) holder.findViewById(R.id.tvScore);
		TextView tvScoreUnit = (TextView) holder.findViewById(R.id.tvScoreUnit);
		TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
		TextView tvPass = (TextView) holder.findViewById(R.id.tvPass);
		TextView tvDate = (TextView) holder.findViewById(R.id.tvDate);

		ExamRecord examRecord = list.get(position);
		// Appending an empty string turns the numeric score into text for setText.
		tvScore.setText(examRecord.score + "");
		tvTime.setText(examRecord.examtime);
		tvDate.setText(examRecord.createtime);

		// Scores below 90 fail: 89 takes the "不通过" branch and 90 or more the "已通过" one. Both
		// branches set all three colors, so a reused row keeps nothing from the record it showed
		// before.
		if (examRecord.score < 90) {
			tvScore.setTextColor(Color.parseColor("#FF2E2E"));
			tvScoreUnit.setTextColor(Color.parseColor("#FF2E2E"));
			tvPass.setTextColor(Color.parseColor("#FF2E2E"));
			tvPass.setText("不通过");
		} else {
			tvScore.setTextColor(Color.parseColor("#22AC38"));
			tvScoreUnit.setTextColor(Color.parseColor("#22AC38"));
			tvPass.setTextColor(Color.parseColor("#22AC38"));
			tvPass.setText("已通过");
		}

		return holder;
	}
}
