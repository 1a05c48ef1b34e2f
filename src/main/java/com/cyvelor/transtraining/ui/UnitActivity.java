/*
 * Lists the training units returned by a "getUnit" request in a pull-to-refresh list and opens
 * ModuleActivity for the tapped unit, passing its id as "unitId". The request carries only the
 * login token and is repeated on every resume, pull-down and load-more. Each response refills the
 * units list that UnitAdapter shows. A result code of -1 sends the user to LoginActivity; any
 * other failure code shows the server message.
 */
package com.cyvelor.transtraining.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.cyvelor.transtraining.adapter.UnitAdapter;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.bean.Unit;
import com.cyvelor.transtraining.business.Business;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.ResultUtils;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.widgets.MyProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UnitActivity extends MyBaseActivity implements AbOnListViewListener {


    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.lv)
    AbPullListView lv;
    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.vTopLine)
    View vTopLine;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Shared by reference with UnitAdapter and indexed by the click listener; it is changed only
     * on the main thread inside onNext.
     */
    ArrayList<Unit> units = new ArrayList<>();
    UnitAdapter unitAdapter = null;
    private String task_plans_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);
        tvTitile.setText("单元选择");
        init();


        // Runs once per creation, after the list is set up.
        Business.getIP();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again after returning from ModuleActivity, so the list is
        // refetched each time.
        getData();

    }

    private void init() {
        // Kept in a field; the units request below does not include it.
        task_plans_id = getIntent().getStringExtra("plan_id");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull list view puts a header row at position 0 and a footer row after the units
                if (position < 1 || position > units.size()) return;
                Intent intent = new Intent(UnitActivity.this, ModuleActivity.class);
                // A tap at position 1 passes units.get(0).id, the first unit's id.
                intent.putExtra("unitId", units.get(position - 1).id);
                startActivity(intent);
            }
        });
        unitAdapter = new UnitAdapter(units);
        lv.setAdapter(unitAdapter);
        lv.setAbOnListViewListener(this);
    }

    private void getData() {
        // Dismissed in onError or onComplete; one of them ends every subscription, including after
        // the expired-login branch.
        MyProgressBar.showProgressBar(UnitActivity.this,"加载中…");
        Api.getInstance().getUnits(JsonTool.build("getUnit")
                .put("token", MyApplication.token)
                .getRequestBody())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<Unit>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<List<Unit>> result) {
                        if (result != null) {
                            if (result.OK == 1) {
                                // The true flag is passed to ResultUtils; notifyDataSetChanged
                                // then redraws from the updated list.
                                ResultUtils.addData(result, units, true);
                                unitAdapter.notifyDataSetChanged();
                            } else if (result.OK == -1) {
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
                        // Failures are only logged; rows already shown stay, and the indicators
                        // are cleared as in onComplete.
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


    /**
     * Only the back button and the learning-introduction view have cases; clicks on any other
     * bound id do nothing.
     */
    @OnClick({R.id.ivBack, 2131230893, 2131231103, 2131231102})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvLearningIntroduced:
                startCommonActivity(LearningIntroducedActivity.class);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Refresh and load-more send the same request; no page or offset is passed.
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

}
