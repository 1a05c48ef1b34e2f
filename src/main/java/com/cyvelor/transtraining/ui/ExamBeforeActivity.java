/*
 * Shows the exam details before starting: the student's name, training item, question count from
 * the "count" extra, time limit, pass mark and avatar. The start button opens ExamActivity, and
 * back closes the screen.
 */
package com.cyvelor.transtraining.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Student;
import com.cyvelor.transtraining.business.BusinessData;
import com.cyvelor.transtraining.view.CircleImageView;

public class ExamBeforeActivity extends MyBaseActivity {

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.tvTestType)
    TextView tvTestType;
    @BindView(R.id.tvQuestions)
    TextView tvQuestions;
    @BindView(R.id.tvTestTime)
    TextView tvTestTime;
    @BindView(R.id.tvScoreNeed)
    TextView tvScoreNeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_before);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);
        tvTitle.setText("模拟考试");

        init();
    }

    private void init() {
        // Without a logged-in student the fields keep their layout defaults.
        Student m = MyApplication.student;
        if (m == null) {
            return;
        }
        tvName.setText(m.stuName);
        tvTestType.setText(m.trainPro);
        // The count comes as a string extra; a missing or empty value shows 未知 (unknown) instead.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("count"))) {
            tvQuestions.setText("共" + getIntent().getStringExtra("count") + "题");
        } else {
            tvQuestions.setText("未知");
        }
        tvTestTime.setText("考试时间" + m.examTime + "分钟");
        // Renders pass mark and full marks, e.g. 60 and 100 give "60分合格(满分100)".
        tvScoreNeed.setText(m.qualifiedScores + "分合格(满分" + m.testScores + ")");
        if (!TextUtils.isEmpty(m.headPhoto)) {
            // Loads the avatar only when a URL is present, with default_img shown while loading
            // and on failure.
            Glide.with(this).load(m.headPhoto).error(R.mipmap.default_img).placeholder(R.mipmap.default_img).into(ivHead);
        }
    }

    @OnClick({R.id.ivBack, R.id.btStartExam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btStartExam:
                // When BusinessData.isValidation is set the exam is opened through the base class
                // helper startCommonActivity; otherwise a plain Intent starts it.
                if (BusinessData.isValidation) {
                    startCommonActivity(ExamActivity.class);
                } else {
                    startActivity(new Intent(this,ExamActivity.class));
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
