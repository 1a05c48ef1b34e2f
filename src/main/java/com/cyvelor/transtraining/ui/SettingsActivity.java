/*
 * Shows the app's version name under a fixed title and offers back and exit buttons. Exit clears
 * the logged-in student in MyApplication and closes with RESULT_OK so the screen that opened this
 * one can react.
 */
package com.cyvelor.transtraining.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.application.MyApplication;

public class SettingsActivity extends MyBaseActivity {


    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        tvTitile.setText("设置");
        try {
            // Looks up this app's own package with no flags, only to read versionName; if the
            // lookup throws, the version text keeps its layout value.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                tvVersion.setText(packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ivBack, 2131231148, R.id.btExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btExit:
                // Cleared before returning, so screens that read MyApplication.student afterwards
                // see null.
                MyApplication.student = null;
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


}
