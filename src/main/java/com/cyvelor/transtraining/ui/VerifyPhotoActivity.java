/*
 * Checks the student's face before study. Opening the screen starts the camera app; the thumbnail
 * it returns is shown, saved as a PNG file and sent Base64-encoded to the server's checkFace call.
 * On success a global flag is set, a study-record upload is started and the screen named in the
 * "Activity" extra is opened with this screen's extras; on failure the server's message or a
 * network error is toasted and the student can take another photo.
 */
package com.cyvelor.transtraining.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.business.BusinessData;
import com.cyvelor.transtraining.business.Constant;
import com.cyvelor.transtraining.business.StudyRecordHelper;
import com.cyvelor.transtraining.utils.FileUtil;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.ResultUtils;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.widgets.MyProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Face check before study: the camera app takes the student's photo, the server checks it, and
 * on success the screen named in the "Activity" extra opens with the extras this one got.
 */
public class VerifyPhotoActivity extends MyBaseActivity {
    /**
     * Request code matched in onActivityResult, so only the camera's answer is handled.
     */
    private static final int REQUEST_PHOTO = 1;
    private ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_photo);
        setImmerseLayout(findViewById(R.id.vStatusBar));
        setTitleBar("人像验证");
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        findViewById(R.id.btTakePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        // The camera opens by itself only on first creation; after a restore the student uses the
        // button, so the camera is not opened a second time.
        if (savedInstanceState == null) {
            takePhoto();
        }
    }

    private void takePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than an OK answer to the photo request that carries a Bitmap in "data" is
        // ignored, so cancelling the camera leaves the screen unchanged.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null
                || !(data.getParcelableExtra("data") instanceof Bitmap)) {
            return;
        }
        Bitmap photo = data.getParcelableExtra("data");
        ivPhoto.setImageBitmap(photo);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value; the same bytes are written to the file
        // and sent to the server.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = FileUtil.getDCIMFile(Constant.FilePath, Constant.USER_FACE);
        // A failed save is only logged, and the check still runs with the bytes held in memory.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        } catch (IOException e) {
            Log.e("VerifyPhoto", "save photo", e);
        }
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON value.
        checkFace(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
    }

    private void checkFace(String photo) {
        // The progress bar is dismissed in onComplete or onError, whichever ends the request.
        MyProgressBar.showProgressBar(this, "正在验证…");
        // bindToLifecycle ends the stream when the screen is destroyed; the request runs on a new
        // thread, and the answer is handled on the main thread, where views and toasts may be
        // touched.
        Api.getInstance().checkFace(JsonTool.build("checkFace")
                .put("token", MyApplication.token)
                .put("photo", photo)
                .getRequestBody())
                .compose(getTransformer(this.<Result>bindToLifecycle()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (ResultUtils.isSucceed(result)) {
                            // The flag is set before the upload and the next screen start, so code
                            // that reads it sees the check as passed.
                            BusinessData.isValidation = true;
                            StudyRecordHelper.getStudyRecordHelper().doUploadAttachment();
                            openTarget();
                        } else {
                            // A refusal only toasts the server's message and leaves this screen
                            // open for another photo.
                            ToastUtil.show(getApplicationContext(), result.MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("checkFace", "onError: ", e);
                        MyProgressBar.dismiss();
                        ToastUtil.show(getApplicationContext(), "网络连接失败");
                    }

                    @Override
                    public void onComplete() {
                        MyProgressBar.dismiss();
                    }
                });
    }

    private void openTarget() {
        try {
            // The extra must hold a screen's full class name; an unknown name is logged, and this
            // screen stays open.
            Class<?> target = Class.forName(getIntent().getStringExtra("Activity"));
            // putExtras copies every extra this screen got to the target; finish then keeps back
            // from returning to the face check.
            startActivity(new Intent(this, target).putExtras(getIntent()));
            finish();
        } catch (ClassNotFoundException e) {
            Log.e("VerifyPhoto", "no screen to open", e);
        }
    }
}
