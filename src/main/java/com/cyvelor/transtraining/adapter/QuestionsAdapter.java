/*
 * Shows exercises as numbered grid cells and tracks the selected one. A tap moves the selection,
 * redraws the grid and passes the exercise to IQuestionsAdapter. Text color shows whether a
 * question is answered and, outside exam mode, whether the answer was right or wrong.
 */
package com.cyvelor.transtraining.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.bean.Exercise;

import java.util.List;

public class QuestionsAdapter extends BaseListAdapter<Exercise> {
	private IQuestionsAdapter iAdapter;
	/**
	 * Position drawn with the stroked background. It starts at the first cell, and setCurrent
	 * changes it without redrawing.
	 */
	private int current = 0;
	private boolean isExam;

	public QuestionsAdapter(List<Exercise> list, IQuestionsAdapter iAdapter) {
		super(list);
		this.iAdapter = iAdapter;
	}

	public QuestionsAdapter(List<Exercise> list, IQuestionsAdapter iAdapter, boolean isExam) {
		super(list);
		this.iAdapter = iAdapter;
		this.isExam = isExam;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	@Override
	public ViewHolder getViewHolder(View convertView, ViewGroup parent, final int position) {
		ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, R.layout.gv_item_exercise);
		final View layout = holder.findViewById(R.id.ll);
		TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);

		final Exercise exercise = list.get(position);
		// Cells are numbered from one, so position 0 reads "1".
		tvTitle.setText((position + 1) + "");

		if(current==position){
			layout.setBackgroundResource(R.drawable.radius_blue_stroke_5);
		}else{
			layout.setBackgroundResource(R.drawable.selector_linearlayout);
		}

		if (exercise.done == 1) {
			// In exam mode every answered cell turns grey. Otherwise wrong == 1 turns it red and
			// any other value green, while unanswered cells stay dark.
			if (isExam) {
				tvTitle.setTextColor(Color.parseColor("#bfbfbf"));
			} else if (exercise.wrong == 1) {
				tvTitle.setTextColor(Color.parseColor("#FF2E2E"));
			} else {
				tvTitle.setTextColor(Color.parseColor("#22AC38"));
			}
		}else{
			tvTitle.setTextColor(Color.parseColor("#333333"));
		}

		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout.setBackgroundResource(R.drawable.radius_blue_stroke_5);
				current = position;
				notifyDataSetChanged();
				// index is also one-based: tapping position 4 sets index 5 before the callback.
				exercise.index = current+1;
				iAdapter.onItemClick(exercise);
			}
		});

		return holder;
	}

	public interface IQuestionsAdapter {
		void onItemClick(Exercise exercise);
	}
}
