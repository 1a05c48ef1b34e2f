/*
 * Lists the learning records of one training plan page by page. init reads the plan name and id
 * from the launching intent, wires an empty list to the adapter and the pull list view, and loads
 * page one. Pull-to-refresh reloads from page one and load-more asks for the next page, both
 * through getLearningRecords. That method posts the token, plan id and page number and handles the
 * reply on the main thread. currentPage and totalPage are shared between calls and track where
 * paging stands.
 */
package com.cyvelor.transtraining.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.adapter.LearningRecordAdapter;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.LearningRecord;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.ResultUtils;
import com.cyvelor.transtraining.widgets.MyProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LearningRecordsActivity extends MyBaseActivity implements AbOnListViewListener {

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.lv)
    AbPullListView lv;


    LearningRecordAdapter adapter=null;
    List<LearningRecord> list=null;
    /**
     * currentPage starts at 0 and is set to 1 by the first refresh; totalPage starts at 1 until a
     * reply gives the real count.
     */
    int currentPage;
    int totalPage=1;
    String task_plans_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_records);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);

        init();
    }


    private void init(){
        String plan_name=getIntent().getStringExtra("plan_name");
        tvTitile.setText(plan_name);
        task_plans_id=getIntent().getStringExtra("plan_id");

        list=new ArrayList<>();
        adapter=new LearningRecordAdapter(list);
        lv.setAdapter(adapter);
        lv.setAbOnListViewListener(this);
        getLearningRecords(true);
    }


    private void getLearningRecords(final boolean isRefresh){

        if(isRefresh){
            currentPage=1;
        }else{
            // Once the last known page is loaded there is nothing to fetch, so the loading
            // indicators are stopped and no request is made. With totalPage 3 and currentPage 2
            // the call moves to page 3; with currentPage 3 it returns.
            if(totalPage<=currentPage){
                lv.stopLoadMore();
                lv.stopRefresh();
                return;
            }else{
                currentPage++;
            }
        }

        // The dialog is dismissed in onError or onComplete.
        MyProgressBar.showProgressBar(this,"正在加载…");

        Api.getInstance().getLearningRecordList(
                JsonTool.build("getLearningRecordList")
                        .put("token", MyApplication.token)
                        .put("TASK_PLANS_ID",task_plans_id)
                        .put("currentPage",currentPage)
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
                        // Only a non-null result with OK==1 updates totalPage and the data;
                        // anything else leaves the list as it was, and a failed load-more asks
                        // for the same page next time.
                        if (result != null && result.OK==1) {
                            totalPage=result.totalPage;
                            ResultUtils.addData(result,list,isRefresh);
                            adapter.notifyDataSetChanged();
                        } else if (!isRefresh) {
                            currentPage--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("login", "onError: ", e);
                        // An error arrives instead of onComplete, so the dialog and the list's
                        // loading state are cleared here too.
                        if (!isRefresh) currentPage--;
                        MyProgressBar.dismiss();
                        lv.stopLoadMore();
                        lv.stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        MyProgressBar.dismiss();
                        lv.stopLoadMore();
                        lv.stopRefresh();
                    }
                });

        // With the request running on a new thread, these lines run as soon as it is started,
        // before any reply; the callbacks stop the list's loading state again when it ends.
        adapter.notifyDataSetChanged();
        lv.stopLoadMore();
        lv.stopRefresh();
    }


    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        getLearningRecords(true);
    }

    @Override
    public void onLoadMore() {
        getLearningRecords(false);
    }
}
