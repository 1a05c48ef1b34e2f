/*
 * Shows one exam's result from values carried in the launching intent: the score, the time used,
 * and the counts of right, wrong and empty answers. The score alone decides the pass text and the
 * background gradient. Back simply closes the screen.
 */
package com.cyvelor.transtraining.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvelor.transtraining.R;

public class ExamResultActivity extends MyBaseActivity {

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvPass)
    TextView tvPass;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvPassMsg)
    TextView tvPassMsg;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvWrong)
    TextView tvWrong;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.constraintLayout)
    View constraintLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);
        init();
    }

    private void init() {
        tvTitile.setText("考试成绩");
        Intent intent=getIntent();
        // A missing score defaults to 0, so it is shown as a fail on red.
        int score=intent.getIntExtra("score",0);
        // Below 80 is red, 80 to 89 is yellow, and 90 or more is green, and only 90 or more counts
        // as a pass. For example, a score of 85 shows the fail text on yellow.
        if (score<80){
            tvPass.setText("未通过");
            tvPassMsg.setText("考试未及格请继续努力");
            constraintLayout.setBackgroundResource(R.drawable.gradient_red);
        }else if (score<90){
            tvPass.setText("未通过");
            tvPassMsg.setText("考试未及格请继续努力");
            constraintLayout.setBackgroundResource(R.drawable.gradient_yellow);
        }else {
            tvPass.setText("已通过");
            tvPassMsg.setText("恭喜！考试已通过");
            constraintLayout.setBackgroundResource(R.drawable.gradient_green);
        }
        // The time-used text is shown exactly as the caller formatted it.
        tvUseTime.setText(intent.getStringExtra("useTime"));
        tvScore.setText(score+"分");
        // Appending "" turns the count into text, because setText with an int would treat it as a
        // string resource id.
        tvRight.setText(intent.getIntExtra("right",0)+"");
        tvWrong.setText(intent.getIntExtra("wrong",0)+"");
        tvEmpty.setText(intent.getIntExtra("empty",0)+"");

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
