/*
 * Lets the user draw a signature, save it as an image file and upload it. Clear wipes the drawing
 * and back finishes the activity. Confirm saves the drawing to a fixed path, then uploadPhoto
 * posts that file with the application token on a background thread behind a progress bar. getFile
 * separately writes a bitmap to a file as JPEG.
 */
package com.cyvelor.transtraining.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.business.Constant;
import com.cyvelor.transtraining.utils.FileUtil;
import com.cyvelor.transtraining.utils.MultipartBodysTool;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.view.SignatureView;
import com.cyvelor.transtraining.widgets.MyProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 签名
 */
public class DoSignatureActivity extends MyBaseActivity {


    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.frame_sign)
    FrameLayout mFrameLayout;
    @BindView(R.id.buttonClear)
    Button mBtnClear;
    @BindView(R.id.buttonConfirm)
    Button mBtnConfirm;

    @BindView(R.id.signature)
    SignatureView mSignatureView;

    final String TAG = this.getClass().getSimpleName();
    /**
     * Set to this activity in onCreate and used as the context for toasts.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it, and init runs after binding because it uses tvTitile and mSignatureView.
        setContentView(R.layout.activity_do_signture);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    void init() {
        tvTitile.setText("签名");
        mSignatureView.requestFocus();
    }


    /**
     * Sends the file as a multipart request with the application token under "token" and the image
     * under "photo". The progress bar opened here is closed only in onError or onComplete.
     */
    private void uploadPhoto(final File file) {
        MyProgressBar.showProgressBar(DoSignatureActivity.this, "正在上传签名…");
        List<MultipartBody.Part> list = MultipartBodysTool.build()
                .put("token", MyApplication.token)
                .putImage("photo", file)
                .parts();

        Api.getInstance()
                .doUploadSign(list)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // A null result shows nothing. When OK is 1, a success toast comes first
                        // and the server's MSG follows it; any other OK shows only MSG.
                        if (result != null) {
                            if (result.OK == 1) {
                                ToastUtil.show(DoSignatureActivity.this.mContext, "上传签名成功");
                            }
                            ToastUtil.show(getApplicationContext(), result.MSG);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("login", "onError: ", e);
                        // An error ends the stream without calling onComplete, so the progress bar
                        // has to be dismissed here as well.
                        ToastUtil.show(getApplicationContext(), "上传签名失败");
                        MyProgressBar.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        MyProgressBar.dismiss();
                    }
                });


    }


    @OnClick({R.id.buttonClear, R.id.buttonConfirm, R.id.ivBack})
    void click(View view) {
        switch (view.getId()) {
            case R.id.buttonClear:
                mSignatureView.clear();
                break;
            case R.id.buttonConfirm:
                // The same path, built from two constants, is used on every confirm.
                File file = FileUtil.getDCIMFile(Constant.FilePath, Constant.USER_SIGN);
                try {
                    // Without a touch, nothing is saved or uploaded. If save throws IOException,
                    // the upload is skipped too and the student is told.
                    if (mSignatureView.getTouched()) {
                        mSignatureView.save(file.getPath(), true, 10);
                        // Upload comes after save so the request sends the image just written.
                        uploadPhoto(file);
                    } else {
                        ToastUtil.show(mContext, "您还没有签名");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "签名保存失败");
                }

                break;
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Compresses the bitmap to JPEG at quality 50 in memory, then copies the bytes into file in
     * chunks of 102,400 bytes, so a 250,000-byte JPEG is written as 102,400, 102,400 and 45,200
     * bytes. Exceptions are printed and swallowed, and the file is returned whether or not the
     * write succeeded.
     */
    public File getFile(Bitmap bitmap, File file) {
        //将bitmap存储为本地的文件  并且按照50的质量
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        try {
            // createNewFile creates the file only when it is absent. For an existing file,
            // FileOutputStream truncates it before writing.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // The stream is closed also when a write fails.
            try {
                InputStream is = new ByteArrayInputStream(baos.toByteArray());
                byte[] buffer = new byte[1024 * 100];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } finally {
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
