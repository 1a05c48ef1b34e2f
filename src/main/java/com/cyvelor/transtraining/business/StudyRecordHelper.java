/*
 * Tracks study time for a StudyRecord through one shared helper: startTiming stores the record and
 * starts a one-second ticker, pauseTiming stops it and keeps the count, and endTiming stops it and
 * resets the count to zero. Each full minute the current record is written to the local
 * StudyRecord table, and once the count passes five minutes each tick attempts an upload of all
 * stored rows. A successful upload resets the count and deletes the rows whose ids the server
 * returns. doUploadAttachment separately posts the saved face photo for the current task plan.
 */
package com.cyvelor.transtraining.business;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.cyvelor.greendao.gen.StudyRecordDao;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.bean.StudyRecord;
import com.cyvelor.transtraining.ui.VerifyPhotoActivity;
import com.cyvelor.transtraining.utils.FileUtil;
import com.cyvelor.transtraining.utils.GsonUtil;
import com.cyvelor.transtraining.utils.LogTool;
import com.cyvelor.transtraining.utils.MultipartBodysTool;
import com.cyvelor.transtraining.utils.TimeStringUtil;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.widgets.MyProgressBar;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StudyRecordHelper {
    /**
     * Volatile so the double-checked locking in getStudyRecordHelper publishes a fully built
     * instance.
     */
    private static volatile StudyRecordHelper studyRecordHelper;
    /**
     * Set before an upload request starts and cleared only in onError or onComplete, so ticks
     * during a request do not start a second one.
     */
    private volatile boolean isUploading = false;
    /**
     * The running one-second ticker, or null when timing is stopped or paused.
     */
    private Disposable disposable = null;
    /**
     * Seconds counted since the last reset; the ticker increments it on the main thread, and
     * endTiming or a successful upload sets it back to zero.
     */
    private int totalSeconds;
    private int validationN = 0;
    private TextView tvTiming;
    /**
     * Record saved each minute; set by startTiming, and while it is null the minute save does
     * nothing.
     */
    StudyRecord studyRecord;
    public volatile boolean isValidation = false;

    private StudyRecordHelper() {
    }

    private static String TAG = "StudyRecordHelper";

    public static StudyRecordHelper getStudyRecordHelper() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (studyRecordHelper == null) {
            synchronized (StudyRecordHelper.class) {
                if (studyRecordHelper == null) {
                    studyRecordHelper = new StudyRecordHelper();
                }
            }
        }
        return studyRecordHelper;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    private void timing() {
        // Disposing any previous ticker first keeps just one running; two would add two seconds
        // per real second.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // Ticks are produced on a new thread but handled on the main thread, so the counter, the
        // database save and the TextView update all happen there.
        disposable = Flowable.interval(1, TimeUnit.SECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        totalSeconds++;

                        // Saves at 60, 120, 180 seconds and so on.
                        if (totalSeconds % 60 == 0) {
                            saveUnUploadData();
                        }

                        // The display and needValidation run only while a TextView is attached
                        // through setTopTiming.
                        if (tvTiming != null) {
                            tvTiming.setText("当前学习时间： " + TimeStringUtil.seconds2Minutes(totalSeconds));
                            needValidation();
                        }

                        // Integer division: 300 seconds gives 5 and does not upload, 360 gives 6,
                        // so from then on every tick calls doUploadStudyTime, which returns at
                        // once while a request is in flight.
                        if (totalSeconds / 60 > 5) {
                            doUploadStudyTime();
                        }
                    }
                });
    }

    private void needValidation() {
    }

    /**
     * The view is kept until replaced; setting null stops the display updates.
     */
    public void setTopTiming(TextView tvTiming) {
        this.tvTiming = tvTiming;
    }


    /**
     * Does not reset totalSeconds, so starting after pauseTiming continues the count; the record
     * must not be null because its toString is logged.
     */
    public void startTiming(StudyRecord studyRecord) {
        this.studyRecord = studyRecord;
        timing();
        LogTool.i(TAG, "开始计时");
        LogTool.i(TAG, "当前总学习时间:" + totalSeconds);
        LogTool.i("startTiming", "studyRecord:" + studyRecord.toString());
    }

    /**
     * Stops the ticker but keeps totalSeconds for the next startTiming.
     */
    public void pauseTiming() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        LogTool.i(TAG, "暂停计时");
        LogTool.i(TAG, "当前总学习时间:" + totalSeconds);
    }

    public void endTiming() {
        totalSeconds = 0;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        LogTool.i(TAG, "当前总学习时间:" + totalSeconds);
        LogTool.i(TAG, "结束计时");
    }

    /**
     * Opens VerifyPhotoActivity whatever class is given, passing that class's name under the extra
     * "Activity"; nothing happens when the activity is null or destroyed.
     */
    public void startValidationActivity(Activity mActivity, Class clazz) {
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.startActivity(new Intent(mActivity, VerifyPhotoActivity.class)
                    .putExtra("Activity", clazz.getName()));
        }
    }

    /**
     * Gives the same record object a new random id before each insert, so every minute adds
     * another row rather than replacing the earlier one.
     */
    private void saveUnUploadData() {
        if (studyRecord == null) return;
        studyRecord.id = UUID.randomUUID().toString();
        MyApplication.daoSession.getStudyRecordDao().insert(studyRecord);
        LogTool.i("saveUnUploadData", "保存本条记录" + studyRecord.toString());
        LogTool.i("saveUnUploadData", "保存记录总数：" + MyApplication.daoSession.getStudyRecordDao().count());
    }

    /**
     * Same as the minute save but for a record passed in by the caller, whose id field is
     * overwritten.
     */
    public void saveUnUploadData(StudyRecord studyRecord) {
        if (studyRecord == null) return;
        studyRecord.id = UUID.randomUUID().toString();
        MyApplication.daoSession.getStudyRecordDao().insert(studyRecord);
        LogTool.i("saveUnUploadData", "保存本条记录" + studyRecord.toString());
        LogTool.i("saveUnUploadData", "保存记录总数：" + MyApplication.daoSession.getStudyRecordDao().count());
    }

    /**
     * Wraps every stored row into {"data":[...]} for the upload request body.
     */
    private String getUnUploadData() {
        List<StudyRecord> list = MyApplication.daoSession.getStudyRecordDao().loadAll();
        if (list.isEmpty()) return "";

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("data", GsonUtil.ListToJsonArray(list));

        String json = jsonObject.toString();
        LogTool.i("getUnUploadData", json);
        return json;
    }

    /**
     * The ids are the ones the server returned as data in a successful upload result.
     */
    private void deleteUploadData(String[] ids) {
        LogTool.i("deleteUploadData", "删除记录的ID集合" + ids);
        LogTool.i("deleteUploadData", "删除记录的ID集合总数" + ids.length);

        // Only the rows the server took are deleted; one saved during the upload stays for the next.
        MyApplication.daoSession.getStudyRecordDao().queryBuilder()
                .where(StudyRecordDao.Properties.Id.in((Object[]) ids))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * Returns early while a request is active or the table is empty; otherwise posts all stored
     * rows as JSON.
     */
    public void doUploadStudyTime() {
        if (isUploading) return;

        if (MyApplication.daoSession.getStudyRecordDao().count() == 0) return;

        isUploading = true;
        // getUnUploadData runs here on the calling thread while the request body is built, before
        // the network work moves to a new thread.
        Api.getInstance().doUploadStudyTime(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getUnUploadData())
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<String[]>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<String[]> result) {
                        // A null result or an OK other than 1 leaves the rows and the counter
                        // unchanged, so a later tick tries again.
                        if (result != null) {
                            if (result.OK == 1) {
                                // With the count back at zero, the next upload attempt waits for
                                // another 360 ticks.
                                totalSeconds = 0;
                                deleteUploadData(result.data);
                                ToastUtil.show(MyApplication.mInstance, "学时上传成功");
                            } else {
                                LogTool.e("doUploadStudyTime", result.MSG);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogTool.e("doUploadStudyTime", e.getLocalizedMessage());
                        isUploading = false;
                    }

                    @Override
                    public void onComplete() {
                        isUploading = false;
                    }
                });
    }

    //学员学习时的拍照图片上传
    public void doUploadAttachment() {

        // Looks for the face photo named by Constant.USER_FACE under Constant.FilePath; without it
        // nothing is sent.
        File file = FileUtil.getDCIMFile(Constant.FilePath, Constant.USER_FACE);
        if (!file.exists()) {
            Log.e("doUploadAttachment", "学员学习时的拍照图片上传  图片 不存在");
            return;
        }

        // Sends the session token and the current task plan id as form fields alongside the image.
        List<MultipartBody.Part> parts = MultipartBodysTool.build()
                .put("token", MyApplication.token)
                .put("TASK_PLANS_ID", MyApplication.taskPlansId)
                .putImage("photo", file).parts();

        Api.getInstance().doUploadAttachment(parts)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (result != null && result.OK == 1) {
                            LogTool.i("doUploadAttachment", "学员学习时的拍照图片上传  ");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogTool.e("login", "onError: ", e);
                        MyProgressBar.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        MyProgressBar.dismiss();
                    }
                });
    }
}
