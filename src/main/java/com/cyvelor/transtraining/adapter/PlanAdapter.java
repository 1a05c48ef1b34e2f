/*
 * Shows training plans as item_plan rows with name, status, progress, publish month and duration.
 * It sends a tap on the row to OnItemClickListener and a tap on the record button to
 * OnItemRecordClickListener, each with the row position. Both listeners must be set through their
 * setters before the user clicks, since the handlers call them directly.
 */
package com.cyvelor.transtraining.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.bean.Plan;

import java.util.List;

public class PlanAdapter extends BaseListAdapter<Plan> {

	private OnItemClickListener mOnItemClickListener;
	private OnItemRecordClickListener mOnItemRecordClickListener;

	public PlanAdapter(List list) {
		super(list);
	}

	@Override
	public ViewHolder getViewHolder(View convertView, ViewGroup parent, final int position) {
		ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, R.layout.item_plan);
		// The listener is attached again on every bind, so the position it holds matches the plan
		// now shown in this reused row.
		holder.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemClickListener.onItemClicked(v, position);
			}
		});
		TextView tvName = (TextView) holder.findViewById(R.id.tv_name);
		ProgressBar progressBar = (ProgressBar) holder.findViewById(R.id.progressBar);
		TextView tvProgress = (TextView) holder.findViewById(R.id.tv_progress);
		TextView tvDate = (TextView) holder.findViewById(R.id.tv_date_publish);
		Button recordBtn = (Button) holder.findViewById(R.id.button_record);
		TextView statusTV = (TextView) holder.findViewById(R.id.tv_status);
		TextView tvduration = (TextView) holder.findViewById(R.id.textViewDuration);

		final Plan plan = list.get(position);
		statusTV.setText(plan.getStaMsg());
		tvName.setText(plan.getTask_name());
		// getRate must be a plain integer string such as "45", which sets the bar and the "45%"
		// label. A non-numeric value makes parseInt throw NumberFormatException.
		progressBar.setProgress(Integer.parseInt(plan.getRate()));
		tvProgress.setText(plan.getRate() + "%");
		tvDate.setText("发布时间：" + plan.getTask_month());
		tvduration.setText("培训时长：" + plan.getTask_duration() + "分钟");
		recordBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemRecordClickListener.onItemRecordClicked(v, position);
			}
		});


		return holder;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public void setOnItemRecordClickListener(OnItemRecordClickListener onItemClickListener) {
		this.mOnItemRecordClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClicked(View v, int pos);
	}

	public interface OnItemRecordClickListener {
		void onItemRecordClicked(View v, int pos);
	}
}
