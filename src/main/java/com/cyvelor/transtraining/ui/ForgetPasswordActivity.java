package com.cyvelor.transtraining.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.ResultUtils;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.widgets.MyProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Forgotten password: a code sent to the phone number, then a new password with that code.
 */
public class ForgetPasswordActivity extends MyBaseActivity {

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);
        setTitleBar("忘记密码");
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        etPassword = (EditText) findViewById(R.id.etPassword);
        findViewById(R.id.btGetCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtil.show(ForgetPasswordActivity.this, "请输入手机号");
                    return;
                }
                send(Api.getInstance().getSMS(JsonTool.build("getSMS")
                        .put("phone", etPhone.getText().toString())
                        .getRequestBody()), false);
            }
        });
        findViewById(R.id.btModify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPhone.getText()) || TextUtils.isEmpty(etCode.getText())
                        || TextUtils.isEmpty(etPassword.getText())) {
                    ToastUtil.show(ForgetPasswordActivity.this, "请输入手机号、验证码和新密码");
                    return;
                }
                RequestBody body = JsonTool.build("modifyPassword")
                        .put("phone", etPhone.getText().toString())
                        .put("code", etCode.getText().toString())
                        .put("password", etPassword.getText().toString())
                        .getRequestBody();
                send(Api.getInstance().modifyPassword(body), true);
            }
        });
    }

    /**
     * Shows the server's message; a changed password closes the screen.
     */
    private void send(Observable<Result> call, final boolean finishOnSuccess) {
        MyProgressBar.showProgressBar(this, "正在提交…");
        call.compose(getTransformer(this.<Result>bindToLifecycle()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (ResultUtils.isSucceed(result, getApplicationContext()) && finishOnSuccess) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("forgetPassword", "onError: ", e);
                        MyProgressBar.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        MyProgressBar.dismiss();
                    }
                });
    }
}
