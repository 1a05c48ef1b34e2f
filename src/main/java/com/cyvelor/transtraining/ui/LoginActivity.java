package com.cyvelor.transtraining.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.bean.Student;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.PermissionsUtil;
import com.cyvelor.transtraining.utils.ResultUtils;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.widgets.MyProgressBar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher: logs the student in, loads the profile and opens the main screen.
 */
public class LoginActivity extends MyBaseActivity {
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setImmerseLayout(findViewById(R.id.vStatusBar));
        etAccount = (EditText) findViewById(R.id.etAccount);
        etPassword = (EditText) findViewById(R.id.etPassword);
        findViewById(R.id.btLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tvForgetPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCommonActivity(ForgetPasswordActivity.class);
            }
        });
        PermissionsUtil.getInstance().getPermissions(this);
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请输入账号和密码");
            return;
        }
        MyProgressBar.showProgressBar(this, "正在登录…");
        Api.getInstance().userLogin(JsonTool.build("userLogin")
                .put("account", account)
                .put("password", password)
                .getRequestBody())
                .flatMap(new Function<Result<String>, ObservableSource<Result<Student>>>() {
                    @Override
                    public ObservableSource<Result<Student>> apply(Result<String> result) {
                        if (!ResultUtils.isSucceed(result)) {
                            Result<Student> refused = new Result<>();
                            refused.OK = result.OK;
                            refused.MSG = result.MSG;
                            return Observable.just(refused);
                        }
                        MyApplication.token = result.data;
                        return Api.getInstance().getStudentInfo(JsonTool.build("getStudentInfo")
                                .put("token", MyApplication.token)
                                .getRequestBody());
                    }
                })
                .compose(getTransformer(this.<Result<Student>>bindToLifecycle()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<Student>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<Student> result) {
                        if (ResultUtils.isSucceed(result) && result.data != null) {
                            MyApplication.student = result.data;
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            ToastUtil.show(getApplicationContext(), result.MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("login", "onError: ", e);
                        MyProgressBar.dismiss();
                        ToastUtil.show(getApplicationContext(), "网络连接失败");
                    }

                    @Override
                    public void onComplete() {
                        MyProgressBar.dismiss();
                    }
                });
    }
}
