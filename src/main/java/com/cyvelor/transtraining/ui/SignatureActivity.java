/*
 * Shows the student's saved signature image and a right-hand button that opens DoSignatureActivity
 * to draw a new one.
 */
package com.cyvelor.transtraining.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.application.MyApplication;

public class SignatureActivity extends MyBaseActivity {

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imageSignature)
    ImageView imageSignature;

    final String TAG = this.getClass().getSimpleName();

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    private void init() {
        tvTitile.setText("我的签名");
        tvRight.setText("签名");
        // Needs MyApplication.student to be non-null; start_img is shown while loading and when
        // the load fails. The image is loaded only in onCreate, so returning from
        // DoSignatureActivity does not reload it unless the activity is recreated.
        Glide.with(this).load(MyApplication.student.signpath).error(R.mipmap.start_img).placeholder(R.mipmap.start_img).into(imageSignature);
    }

    @OnClick({R.id.tvRight,R.id.ivBack})
    void clik(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                startCommonActivity(DoSignatureActivity.class);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
