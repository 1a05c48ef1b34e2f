/*
 * Shows the modules of the current training plan in a pull-to-refresh list and opens
 * VideoPlayerActivity for the module the user taps. The plan id comes from
 * MyApplication.taskPlansId, which SafetyTrainActivity sets. It is sent with the login token in a
 * "getModules" request on every resume, pull-down and load-more. Responses arrive on the main
 * thread and refill the modules list that ModuleAdapter renders. A result code of -1 sends the
 * user to LoginActivity.
 */
package com.cyvelor.transtraining.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.adapter.ModuleAdapter;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Module;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.ui.video.VideoPlayerActivity;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.ResultUtils;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.widgets.MyProgressBar;
import com.google.android.exoplayer.util.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ModuleActivity extends MyBaseActivity implements AbOnListViewListener {

    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.lv)
    AbPullListView lv;
    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.vStatusBar)
    View vStatusBar;
    /**
     * Backing list owned here and shared by reference with ModuleAdapter; getData refills it and
     * the click handler indexes into it.
     */
    ArrayList<Module> modules = new ArrayList<>();
    ModuleAdapter moduleAdapter = null;
    String task_plans_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);
        tvTitile.setText("模块选择");
        // Read from the application-wide field rather than the intent, so it is the plan last
        // opened in SafetyTrainActivity.
        task_plans_id = MyApplication.taskPlansId;
        // finish() does not return early, so init() below still runs; Android then skips onResume
        // for a finished activity, so no request is sent.
        if (TextUtils.isEmpty(task_plans_id)){
            ToastUtil.show(getApplicationContext(),"暂无内容");
            finish();
        }
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again after returning from the video player, so the list is
        // refetched each time the screen shows.
        getData();

    }

    private void init() {
        // The adapter wraps the same list instance, so in-place updates plus notifyDataSetChanged
        // are enough to redraw.
        moduleAdapter = new ModuleAdapter(modules);
        lv.setAdapter(moduleAdapter);
        lv.setAbOnListViewListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull list view puts a header row at position 0 and a footer row after the modules
                if (position < 1 || position > modules.size()) return;
                if (Util.SDK_INT < Build.VERSION_CODES.M) {
                    // The position is shifted by one for the header, so with three modules a tap
                    // at position 2 opens modules.get(1), the second module.
                    startActivity(new Intent(ModuleActivity.this, VideoPlayerActivity.class)
                            .putExtra("module", modules.get(position - 1))
                            .putExtra("plan_id", task_plans_id));
                } else {
                    startActivity(new Intent(ModuleActivity.this,VideoPlayerActivity.class)
                            .putExtra("module", modules.get(position - 1))
                            .putExtra("plan_id", task_plans_id));
                }

            }
        });
    }

    private void getData() {
        // Dismissed in onError or onComplete; exactly one of them ends every subscription.
        MyProgressBar.showProgressBar(ModuleActivity.this,"加载中…");
        Api.getInstance().listCourse(JsonTool.build("getModules")
                .put("token", MyApplication.token)
                .put("TASK_PLANS_ID",task_plans_id)
                .getRequestBody())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<Module>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<List<Module>> result) {
                        if (result != null) {
                            if (result.OK == 1) {
                                // The true flag is passed through to ResultUtils; the adapter is
                                // notified afterwards so the rows match the list.
                                ResultUtils.addData(result,modules,true);
                                moduleAdapter.notifyDataSetChanged();
                            } else if (result.OK == -1) {
                                // Expired session: this screen closes, and onComplete still
                                // dismisses the progress bar.
                                ToastUtil.show(getApplicationContext(), "登录过期，请重新登录");
                                startCommonActivity(LoginActivity.class);
                                finish();
                            } else {
                                ToastUtil.show(getApplicationContext(), result.MSG);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; rows already shown stay.
                        Log.e("login", "onError: ", e);
                        MyProgressBar.dismiss();
                        lv.stopRefresh();
                        lv.stopLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        MyProgressBar.dismiss();
                        lv.stopRefresh();
                        lv.stopLoadMore();
                    }
                });
    }

    @OnClick({2131231156, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down and load-more both repeat the same full request; no page or offset is sent.
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

}
