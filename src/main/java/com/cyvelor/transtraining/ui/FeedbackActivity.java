/*
 * Takes free-text feedback, shows its length against 500 as the user types, and sends it with the
 * session token when the submit button is pressed. Empty text is refused with a toast, and focus
 * returns to the field. A progress indicator covers the request and is closed on error or on
 * completion. The screen closes only when the server answers OK == 1.
 */
package com.cyvelor.transtraining.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.widgets.MyProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackActivity extends MyBaseActivity {

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);
        tvTitile.setText("意见反馈");
        init();
    }

    private void init() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length, so 37 characters read as "37/500". This watcher only
                // updates the counter and does not limit the text.
                tvCount.setText(s.length() + "/500");
            }
        });
    }

    private void commit() {
        String content = etContent.getText().toString();
        // Only a zero-length entry is refused; text made only of spaces passes and is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "意见或建议不能为空");
            etContent.requestFocus();
            return;
        }
        // Shown before the request starts; onError or onComplete dismisses it.
        MyProgressBar.showProgressBar(this, "正在提交…");
        Api.getInstance()
                .addFeedback(JsonTool.build("addFeedback")
                        .put("token", MyApplication.token)
                        .put("CONNENTS", content)
                        .getRequestBody())
                .compose(getTransformer(bindToLifecycle()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // Any other reply shows nothing and leaves the screen open, while
                        // onComplete still closes the progress.
                        if (result != null && result.OK == 1) {
                            ToastUtil.show(FeedbackActivity.this, "您的意见已经提交");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("addFeedback", "onError: ", e);
                        // Errors are only logged and the progress closed; no message is shown to
                        // the user.
                        MyProgressBar.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        MyProgressBar.dismiss();
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.button:
                commit();
                break;
        }
    }
}
