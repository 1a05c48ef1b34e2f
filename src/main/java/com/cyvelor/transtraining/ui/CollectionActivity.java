/*
 * Shows every exercise whose Fav property equals 1 in the local greenDAO store as a swipeable
 * quiz, with one DoExamFragment per exercise in a ViewPager. If none match, it shows a toast and
 * closes at once. Page changes, fragment answer callbacks and grid picks from a bottom popup all
 * feed the shared currentExam index and the nRight/nWrong tallies, which are pushed to the
 * progress, right and wrong labels and to the popup. Study time runs through the StudyRecordHelper
 * singleton: it starts in onStart, pauses in onPause and onDestroy, and is uploaded on destroy
 * only when the list was non-empty.
 */
package com.cyvelor.transtraining.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvelor.greendao.gen.ExerciseDao;
import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.adapter.ExamPagerAdapter;
import com.cyvelor.transtraining.adapter.QuestionsAdapter;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Collect;
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.bean.ExerciseRecord;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.bean.StudyRecord;
import com.cyvelor.transtraining.business.BusinessData;
import com.cyvelor.transtraining.business.StudyRecordHelper;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.utils.WindowManagerUtils;
import com.cyvelor.transtraining.view.DrawableCenterTextView;
import com.cyvelor.transtraining.widgets.BottomPopupWindow;
import com.cyvelor.transtraining.widgets.MyProgressBar;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for each fragment's begin and finish events, for grid item clicks from the question
 * adapter, and for the redo and collect actions of the bottom popup.
 */
public class CollectionActivity extends MyBaseFragmentActivity implements DoExamFragment.OnExerciseFinishedListener, QuestionsAdapter.IQuestionsAdapter,
        BottomPopupWindow.IBottomViewClicked{

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.tvCollection)
    DrawableCenterTextView tvCollection;
    @BindView(R.id.tvRight)
    DrawableCenterTextView tvRight;
    @BindView(R.id.tvWrong)
    DrawableCenterTextView tvWrong;
    @BindView(R.id.tvProgress)
    DrawableCenterTextView tvProgress;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tvTiming)
    TextView tvTiming;
    @BindView(R.id.clTiming)
    ConstraintLayout clTiming;

    private int archive = 0;

    /**
     * Zero-based position of the page being shown; written by page selection, grid picks and
     * onFinished.
     */
    public int currentExam = 0;
    private int count = 0;

    /**
     * Stays false in this class, so each fragment's index equals its page position.
     */
    private boolean random = false;

    /**
     * Maps page position to the index handed to each fragment; init fills it with 0 to count-1.
     */
    ArrayList<Integer> arr;

    private BottomPopupWindow bw = null;
    private QuestionsAdapter adapter;
    private GridView gv = null;

    private int nRight = 0;
    private int nWrong = 0;

    List<Exercise> collections = new ArrayList<>();
    /**
     * The same map instance is handed to every fragment through setMyRecord.
     */
    public HashMap<String, ExerciseRecord> MyRecord = new HashMap<>();

    private ExamPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> vlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);
        tvTitile.setText("我的收藏");
        ivBack.setVisibility(View.VISIBLE);
        init();

        clTiming.setVisibility(View.VISIBLE);
        StudyRecordHelper.getStudyRecordHelper().setTopTiming(tvTiming);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Builds a new record each time the activity becomes visible; MyApplication.student must
        // already be set or the student id read throws a NullPointerException.
        StudyRecord studyRecord = new StudyRecord();
        studyRecord.IP = BusinessData.IP;
        studyRecord.studentId = MyApplication.student.studentId;
        studyRecord.time = 1;
        studyRecord.trainingscenarios = "安卓培训";
        studyRecord.type = "2";
        StudyRecordHelper.getStudyRecordHelper().startTiming(studyRecord);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);

        // Stops the timer whenever the screen leaves the foreground; onStart starts it again.
        StudyRecordHelper.getStudyRecordHelper().pauseTiming();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);

        StudyRecordHelper.getStudyRecordHelper().pauseTiming();

        // Uploads only when questions were loaded; init finishes early on an empty list, and
        // onDestroy still runs in that case.
        if(!collections.isEmpty()) {
            StudyRecordHelper.getStudyRecordHelper().doUploadStudyTime();
        }
    }

    private void init() {
        // The query's result order becomes the page order.
        collections = MyApplication.daoSession.getExerciseDao().queryBuilder().where(ExerciseDao.Properties.Fav.eq(1)).list();
        // finish() does not end onCreate, so the return only skips the rest of init; onCreate
        // still goes on to the timing setup.
        if(collections.isEmpty()) {
            ToastUtil.show(this, "暂无收藏题目");
            finish();
            return;
        }

        // The popup must exist before any page is selected, because onPageSelected calls setData
        // on it.
        setButtomPopup();
        count = collections.size();
        tvProgress.setText("1/" + collections.size());
        tvRight.setText("" + nRight);
        tvWrong.setText("" + nWrong);

        vlist = new ArrayList<>();
        arr = new ArrayList<>();
        // Example: three collected exercises give arr [0, 1, 2].
        for(int i = 0; i < count; i ++) {
            arr.add(i);
        }
        if(random) {
            Collections.shuffle(arr);
        }
        // Each fragment takes its exercise by position i but its index from arr, so a shuffle
        // would change indices without changing exercise order.
        for(int i = 0; i < count; i ++) {
            DoExamFragment fragment = new DoExamFragment();
            fragment.setExercise(collections.get(i));
            fragment.setIndex(arr.get(i));
            fragment.setMyRecord(MyRecord);
            fragment.setOnExerciseFinishedListener(this);
            vlist.add(fragment);
        }

        mPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), vlist);
        vp.setAdapter(mPagerAdapter);
        vp.setOnPageChangeListener(mPageChangeListener);
        vp.setCurrentItem(0);
        // Keeps up to five pages on each side of the current one alive, so their fragments keep
        // their state while swiping nearby.
        vp.setOffscreenPageLimit(5);
    }

    /**
     * Posts a getAllCollect request carrying the app token, runs the call on a new thread and
     * observes the result on the main thread.
     */
    private void getData() {
        MyProgressBar.showProgressBar(this, "正在准备题目");
        Api.getInstance().getAllCollect(JsonTool.build("getAllCollect")
                .put("token", MyApplication.token)
                .getRequestBody())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<Collect>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<List<Collect>> collectResult) {
                        if(collectResult != null) {
                            int flag = collectResult.OK;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is logged and the progress bar shown at the start
                        // is dismissed.
                        Log.e("login", "onError: ", e);
                        MyProgressBar.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The grid adapter wraps the same collections list, so the done and wrong flags set in
     * onFinished show after notifyDataSetChanged.
     */
    private void setButtomPopup() {
        //底部窗口
        adapter = new QuestionsAdapter(this.collections, this);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        View mMenuView = getLayoutInflater().inflate(R.layout.popup_bottom, null);
        gv = mMenuView.findViewById(R.id.gv);
        gv.setAdapter(adapter);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT)); //设置按下不变色
        // The popup spans the full screen width and three quarters of its height; a 1080x1920
        // display gives 1080x1440.
        bw = new BottomPopupWindow(this, mMenuView,
                metric.widthPixels,
                metric.heightPixels * 3 / 4, true);
        // Dimming is applied before the popup is shown; restoring alpha to 1.0 on every dismiss,
        // including the one in onItemClick, undoes it.
        bw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManagerUtils.setWindowAlpha(CollectionActivity.this, 1.0f);
            }
        });
    }

    /**
     * tvRight and tvWrong are bound, so their clicks are taken but do nothing.
     */
    @OnClick({R.id.ivBack, R.id.tvCollection, R.id.tvRight, R.id.tvWrong, R.id.tvProgress, R.id.ivNotice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCollection:
                setCollection();
                break;
            case R.id.tvRight:
                break;
            case R.id.tvWrong:
                break;
            case R.id.ivNotice:
                showNoticeDialog();
                break;
            case R.id.tvProgress:
                // Refreshes the popup with the current tallies and page before showing it.
                bw.setData(nRight, nWrong, collections.size(), currentExam);
                WindowManagerUtils.setWindowAlpha(this, 0.7f);
                bw.showAtLocation(tvTitile, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private void setCollection() {
        // Every adapter item is a DoExamFragment because init fills the list only with those, so
        // the cast holds.
        DoExamFragment fragment = (DoExamFragment) mPagerAdapter.getItem(vp.getCurrentItem());
        // The fragment toggles first so that isFav already reports the new state when the label is
        // redrawn.
        fragment.collectExercise();
        setCollectionText(fragment);
    }

    /**
     * A favourite shows the selected icon with the cancel label, otherwise the normal icon with
     * the add label, in both cases placed in the left drawable slot.
     */
    private void setCollectionText(DoExamFragment fragment) {
        if(fragment.isFav()) {
            Drawable drawableTop = getResources().getDrawable(R.mipmap.answer_item_btn_collect_sel);
            // setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws with the drawable's existing bounds.
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tvCollection.setCompoundDrawables(drawableTop, null, null, null);
            tvCollection.setText("取消收藏");
        } else {
            Drawable drawableTop = getResources().getDrawable(R.mipmap.answer_item_btn_collect_nor);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tvCollection.setCompoundDrawables(drawableTop, null, null, null);
            tvCollection.setText("添加收藏");
        }
    }

    private void showNoticeDialog() {

    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every page change resyncs the grid highlight, popup data, progress label and
            // fragment content; selecting position 2 of 5 shows "3/5".
            currentExam = position;
            DoExamFragment fragment = (DoExamFragment) mPagerAdapter.getItem(position);
            adapter.setCurrent(currentExam);
            adapter.notifyDataSetChanged();
            bw.setData(nRight, nWrong, collections.size(), currentExam);
            tvProgress.setText((position + 1) + "/" + count);
            // The index is reapplied from arr before setData so the fragment renders with its
            // position mapping.
            fragment.setIndex(arr.get(position));
            fragment.setData();
            setCollectionText(fragment);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void redo() {
        ToastUtil.show(this, "重做");
    }

    @Override
    public void collection() {
        setCollection();
    }

    @Override
    public void onItemClick(Exercise bean) {
        // Grid items carry a one-based index, so index 4 selects page 3, while the label uses the
        // one-based value directly.
        currentExam = bean.index - 1;
        vp.setCurrentItem(currentExam);
        tvProgress.setText(bean.index + "/" + (collections.size()));
        tvRight.setText("" + nRight);
        tvWrong.setText("" + nWrong);
        bw.setData(nRight, nWrong, collections.size(), currentExam);
        bw.dismiss();
    }

    @Override
    public void onFinished(boolean right) {
        // Re-reads the pager position so the tallies and flags apply to the page that was
        // answered.
        currentExam = vp.getCurrentItem();
        if(right){
            nRight++;
            tvRight.setText("" + nRight);
            // After a correct answer the pager moves on half a second later; ViewPager clamps a
            // position past the last page, so the final question stays in place.
            if(collections.size() > currentExam) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vp.setCurrentItem(currentExam + 1, true);
                    }
                }, 500);
            }
        } else {
            // A wrong answer stays on the page and has the fragment reveal the answer.
            nWrong++;
            tvWrong.setText("" + nWrong);
            DoExamFragment fragment = (DoExamFragment) mPagerAdapter.getItem(vp.getCurrentItem());
            fragment.showAnswer();
        }
        // Sets done and wrong on the list objects the grid adapter reads, then redraws the grid.
        collections.get(currentExam).done = 1;
        collections.get(currentExam).wrong = right ? 0 : 1;
        adapter.notifyDataSetChanged();
        bw.setData(nRight, nWrong, count, currentExam);
    }

    @Override
    public void onBegin() {
        // Called by a fragment when it starts; refreshes the collection button for whichever page
        // the pager now shows.
        DoExamFragment fragment = (DoExamFragment) mPagerAdapter.getItem(vp.getCurrentItem());
        setCollectionText(fragment);
    }
}
