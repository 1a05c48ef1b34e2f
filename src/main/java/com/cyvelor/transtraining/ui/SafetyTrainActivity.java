/*
 * Opens a training plan: it shows the plan name, publishes the plan id through
 * MyApplication.taskPlansId for later screens, and fetches the plan's exercises with a
 * "listProgram" request. A successful response replaces the locally stored exercises on an IO
 * thread, records the question count and saves today's date. The two entry buttons both go to
 * VerifyPhotoActivity with the question count and the class name of ModuleActivity or
 * ExamBeforeActivity.
 */
package com.cyvelor.transtraining.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.business.Business;
import com.cyvelor.transtraining.utils.DateUtil;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.LogTool;
import com.cyvelor.transtraining.utils.SharedPreferencesUtils;
import com.cyvelor.transtraining.utils.scheduler.RxScheduler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SafetyTrainActivity extends MyBaseActivity{

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitile)
    TextView tvTitile;

    private Context mContext;
    final String TAG = this.getClass().getSimpleName();
    /**
     * Question count as a string; it stays null until a successful response arrives, so a tap
     * before then sends a null "count".
     */
    private String questionCount;
    private String task_plans_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_train);
        ButterKnife.bind(this);
        mContext = this;
        init();

    }

    private void init() {
        String name = getIntent().getStringExtra("plan_name");
        tvTitile.setText(name);
        // Written to both the field and the application-wide value that ModuleActivity reads, so
        // it must run before that screen can be reached.
        MyApplication.taskPlansId = task_plans_id = getIntent().getStringExtra("plan_id");

        getListProgram();
    }

    private void getListProgram() {
        // Logs how many exercises are stored locally before the fetch.
        LogTool.i(TAG,"MyApplication.daoSession.getExerciseDao().count(): "+ MyApplication.daoSession.getExerciseDao().count());
        Api.getInstance().listProgram(JsonTool.build("listProgram")
                .put("token", MyApplication.token)
                .put("TASK_PLANS_ID", task_plans_id)
                .getRequestBody())
                .compose(getTransformer(bindToLifecycle()))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<Exercise>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<List<Exercise>> result) {
                        if(result!=null){
                            // Only OK == 1 is handled; other codes and errors leave stored
                            // exercises and questionCount unchanged.
                            if(result.OK ==1) {
                                setTopics(result.data);
                                questionCount = result.data.size()+"";

                                // Saves today's date in "yyyy-MM-dd" form under "createTime2"
                                // after each successful fetch.
                                SharedPreferencesUtils.setParam(SafetyTrainActivity.this, "createTime2", DateUtil.getDateString("yyyy-MM-dd"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogTool.e("login", "onError: ", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setTopics(final List<Exercise> data) {
        // An empty list skips the database work, so exercises from an earlier plan stay stored
        // while questionCount becomes "0".
        if(!data.isEmpty()){
            RxScheduler.doOnIOThread(new RxScheduler.IOTask<Long>() {
                @Override
                public void doOnIOThread() {
                    // Clearing first means the store ends up holding only this plan's exercises;
                    // both steps run off the main thread.
                    Business.clearTopics();
                    Business.saveTopics(data);
                }
            });
        }
    }

    @OnClick({R.id.vVideoLearning, R.id.vExercises, R.id.ivBack})
    void onClik(View view){
        switch (view.getId()){
            case R.id.vVideoLearning: //视频学习
                // The class name in "Activity" is the only difference between the two routes.
                startActivity(new Intent(this,VerifyPhotoActivity.class)
                        .putExtra("count",questionCount)
                        .putExtra("Activity", ModuleActivity.class.getName()));
                break;
            case R.id.vExercises: //模拟练习
                startActivity(new Intent(this,VerifyPhotoActivity.class)
                        .putExtra("count",questionCount)
                        .putExtra("Activity", ExamBeforeActivity.class.getName()));
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

}
