/*
 * Shows the training progress of the student held in MyApplication.student: the finished and
 * required time, a progress bar, the time still missing and a done or not-done label. The back
 * arrow closes the screen.
 */
package com.cyvelor.transtraining.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Student;

public class LearningProcessActivity extends MyBaseActivity {

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.tvFinished)
    TextView tvFinished;
    @BindView(R.id.pbTime)
    ProgressBar pbTime;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tvFinishedTime)
    TextView tvFinishedTime;
    @BindView(R.id.tvUnfinishTime)
    TextView tvUnfinishTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_process);
        ButterKnife.bind(this);

        tvTitile.setText("培训阶段");

        init();

    }

    private void init() {

        Student student=MyApplication.student;
        // With no student, the views keep their layout defaults.
        if(student==null) return;

        tvFinishedTime.setText(student.completeHours+"/");
        tvTotalTime.setText(student.needHours+"分钟");
        // The bar runs from 0 to 100, so the share is given in percent.
        pbTime.setProgress(student.completeHours * 100 / student.needHours);

        // Using >= means time beyond the requirement shows 0 left rather than a negative figure.
        // For example, 30 done of 120 gives progress 25 and 90 left, while 130 of 120 gives 0 left
        // and the finished label.
        if(student.completeHours>=student.needHours){
            tvUnfinishTime.setText("0 分钟");
            tvFinished.setText("已完成");
        }else{
            tvUnfinishTime.setText((student.needHours-student.completeHours)+"分钟");
            tvFinished.setText("未完成");
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
