/*
 * Shows the user's exam records as a paged, pull-to-refresh list and opens a web page with a
 * record's details when a row is tapped. init wires the list to an adapter and loads page 1. A
 * refresh reloads page 1, while load-more asks for the next page. Each request posts the token and
 * page number, and the returned records are written into the list that backs the adapter. The
 * progress dialog and the list's spinners are stopped on either completion or error.
 */
package com.cyvelor.transtraining.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.adapter.ExamRecordAdapter;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.api.URLConfig;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.ExamRecord;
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

public class ExamRecordsActivity extends MyBaseActivity implements AbOnListViewListener {

    /**
     * The adapter and the activity share one list object, so the list must be changed in place and
     * never reassigned, or the adapter keeps showing stale rows.
     */
    ExamRecordAdapter adapter = null;
    List<ExamRecord> list = null;
    /**
     * Starts at 1 and is reset to 1 on every refresh.
     */
    int currentPage = 1;//考试记录当前页

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.lv)
    AbPullListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_records);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);
        tvTitile.setText("考试记录");
        init();
    }

    private void init() {
        list = new ArrayList<>();
        adapter = new ExamRecordAdapter(list);
        lv.setAdapter(adapter);
        lv.setAbOnListViewListener(this);
        // Only pull-down refresh is enabled when the screen opens.
        lv.setPullLoadEnable(false);
        lv.setPullRefreshEnable(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull list view puts a header row at position 0 and a footer row after the records
                if (position < 1 || position > list.size()) return;
                // Row 1 maps to list index 0, so a tap on the first record opens that record's id.
                getExamRecordDetails(list.get(position-1).id);
            }
        });
        getExamRecords(true);
    }

    /**
     * isClean true resets the page to 1, and false advances it before the request. For example, a
     * refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    private void getExamRecords(final boolean isClean){
        MyProgressBar.showProgressBar(this,"正在加载…");
        if (isClean){
            currentPage=1;
        }else{
            currentPage+=1;
        }
        // The request runs on a new background thread, and the callbacks run on the main thread so
        // they can touch views.
        Api.getInstance().
                getExamRecords(JsonTool.build("getExamRecords")
                        .put("token", MyApplication.token)
                        .put("currentPage",currentPage)
                        .getRequestBody())
                .compose(getTransformer(bindToLifecycle()))//绑定到生命周期
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // A null result or an OK value other than 1 leaves the list unchanged, but
                        // onComplete still stops the spinners.
                        if (result!=null && result.OK==1){
                            // The list is updated in place, so the adapter only needs to be told
                            // to redraw.
                            ResultUtils.addData(result,list,isClean);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava delivers either onError or onComplete, never both, so each one
                        // repeats the same cleanup.
                        Log.e("login", "onError: ",e );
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

    }

    /**
     * Builds a form-style body of token and record ID and passes it, with the detail URL and
     * title, to WebSimpleActivity. No request is made here.
     */
    private void getExamRecordDetails(String id){
        String postUrl="token="+ MyApplication.token+"&ID="+id;
        startActivity(new Intent(this, WebSimpleActivity.class)
                .putExtra("url", Api.getServerUrl() + URLConfig.getExamRecordDetails)
                .putExtra("postUrl", postUrl)
                .putExtra("title", "考试详情")
        );
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh reloads from page 1.
        getExamRecords(true);
    }

    @Override
    public void onLoadMore() {
        // Pull-up loading fetches the page after the current one.
        getExamRecords(false);
    }
}
