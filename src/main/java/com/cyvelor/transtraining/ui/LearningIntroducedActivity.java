/*
 * Shows a static help screen. onCreate inflates the layout, binds its views with ButterKnife and
 * applies the base activity's immersive layout to the status-bar spacer. It then fills in the
 * title and two HTML-formatted instruction texts, and the back arrow closes the screen.
 */
package com.cyvelor.transtraining.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvelor.transtraining.R;

public class LearningIntroducedActivity extends MyBaseActivity {

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvPhotoSample)
    TextView tvPhotoSample;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_introduced);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);

        init();

    }

    private void init(){
        tvTitile.setText("学习介绍");

        // The text is HTML so that <br> splits the numbered items into lines and the font tag
        // shows the fourth item in red; Html.fromHtml turns the markup into styled text.
        String s="1.第一次用APP学习,应先用电脑登录系统拍摄注册照，否则学习时人像验证一直不通过，导致学习不计时。<br>"+
                "2.从业培训最终考核是集中考试，学员在参加集中考试前，必须完成对应从业资格证类型规定的学时。<br>"+
                "3.为提高考试通过率，多进行习题练习熟悉题库，进行模拟考试熟悉考试环境。<br>"+
                "<font color='red'>4.若系统扫描发现使用照片认证学习，一律清零学时并停学惩罚。</font>";
        tvAttention.setText(Html.fromHtml(s));


        String s2="1.请调整坐姿，使头像位于人脸识别区域<br>"+
                "2.视线正对摄像头<br>"+
                "3.调节周围环境光线或摄像头焦距，使人脸清晰可见<br>"+
                "4.环境光线尽可能的均匀，无曝光，欠曝光<br>"+
                "5.图像中人的眼镜不反光，并保证双眼可见<br>"+
                "6.无墨镜、口罩等物体遮挡脸部<br>"+
                "7.保证人脸、俯仰角度在+15~-15之间<br>";

        tvPhotoSample.setText(Html.fromHtml(s2));
    }


    /**
     * Both views share one handler, which picks the action by view id; only ivBack does something,
     * closing the activity.
     */
    @OnClick({R.id.ivBack, R.id.ivNotice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivNotice:
                break;
        }
    }
}
