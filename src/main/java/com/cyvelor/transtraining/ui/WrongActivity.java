/*
 * Runs a practice session over every exercise stored as both done and wrong, with one
 * DoExamFragment per exercise in a ViewPager. init loads that list and builds the bottom popup
 * grid and the fragments. Page changes, grid taps and answer results then keep currentExam, the
 * right/wrong counters, the progress text and the popup in step. Each fragment reports back
 * through onFinished and onBegin, and all fragments share the MyRecord map. Study time is timed
 * from onStart, paused in onPause and onDestroy, and uploaded on destroy when exercises were
 * loaded.
 */
package com.cyvelor.transtraining.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.bean.ExerciseRecord;
import com.cyvelor.transtraining.bean.StudyRecord;
import com.cyvelor.transtraining.business.BusinessData;
import com.cyvelor.transtraining.business.StudyRecordHelper;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.utils.WindowManagerUtils;
import com.cyvelor.transtraining.view.DrawableCenterTextView;
import com.cyvelor.transtraining.widgets.BottomPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WrongActivity extends MyBaseFragmentActivity implements DoExamFragment.OnExerciseFinishedListener, QuestionsAdapter.IQuestionsAdapter, BottomPopupWindow.IBottomViewClicked {
    @BindView(R.id.vStatusBar)
    View vStatusBar;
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

    /**
     * Grid adapter built over the same wrongs list and shown inside the bottom popup.
     */
    private QuestionsAdapter adapter;

    private ExamPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> vlist;
    /**
     * Maps a page position to the index handed to that page's fragment; it stays in identity order
     * unless random is set.
     */
    ArrayList<Integer> arr;
    private int archive = 0;//章节号
    /**
     * Zero-based page of the exercise on screen, written by page changes, grid taps and
     * onFinished.
     */
    public int currentExam = 0;//当前题目，从0起
    private int count = 0;//题目总数

    private boolean random = false;//随机排序题目

    private BottomPopupWindow bw = null;
    private GridView gv = null;//下方的控件
    /**
     * Counts answers given in this session only; both counters start at zero on every launch.
     */
    private int nRight = 0;
    private int nWrong = 0;
    @BindView(R.id.tvTiming)
    TextView tvTiming;
    @BindView(R.id.clTiming)
    ConstraintLayout clTiming;

    /**
     * Replaced in init by the query result, whose order fixes the page order.
     */
    List<Exercise> wrongs = new ArrayList<>();

    /**
     * One map handed to every fragment, so records written by one page are visible to the others.
     */
    public HashMap<String, ExerciseRecord> MyRecord=new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);
        tvTitile.setText("错题练习");
        // init may call finish when there are no wrong exercises, but the steps after it still run
        // on the bound views.
        init();
        clTiming.setVisibility(View.VISIBLE);
        // Hands the title-bar timer view to the shared helper so the helper can write timing into
        // it.
        StudyRecordHelper.getStudyRecordHelper().setTopTiming(tvTiming);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new record is started each time the activity becomes visible, tagged with
        // BusinessData.IP and the id of MyApplication.student.
        StudyRecord record=new StudyRecord();
        record.IP = BusinessData.IP;
        record.studentId=MyApplication.student.studentId;
        record.time=1;
        record.trainingscenarios="安卓培训";
        record.type="2";
        StudyRecordHelper.getStudyRecordHelper().startTiming(record);
    }

    /*
    Umeng页面统计
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Timing stops whenever the screen leaves the foreground, and a new record is started in
        // onStart.
        StudyRecordHelper.getStudyRecordHelper().pauseTiming();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StudyRecordHelper.getStudyRecordHelper().pauseTiming();
        // Uploads only when exercises were loaded; with an empty list, init has already finished
        // the activity.
        if (!wrongs.isEmpty()){
            StudyRecordHelper.getStudyRecordHelper().doUploadStudyTime();
        }
    }

    private void init() {
        // Loads only rows with Done = 1 and Wrong = 1, in the order the query returns them.
        wrongs = MyApplication.daoSession.getExerciseDao().queryBuilder().where(ExerciseDao.Properties.Done.eq(1), ExerciseDao.Properties.Wrong.eq(1)).list();
        if (wrongs.isEmpty()) {
            ToastUtil.show(this,"暂无错题");
            finish();
            return;
        }
        // The popup must exist before paging starts, because onPageSelected and onFinished call
        // bw.setData.
        setButtomPopup();

        count = wrongs.size();

        tvProgress.setText(1 + "/" + wrongs.size());
        tvRight.setText(nRight + "");
        tvWrong.setText(nWrong + "");

        vlist = new ArrayList<>();

        // With three exercises arr is [0, 1, 2]. Shuffling only reorders the indices given to the
        // fragments; the exercises themselves stay in query order.
        arr = new ArrayList<>();//顺序
        for (int i = 0; i < count; i++) {
            arr.add(i);
        }
        if (random) {//随机
            Collections.shuffle(arr);
        }
        for (int i = 0; i < count; i++) {
            DoExamFragment fragment = new DoExamFragment();
            fragment.setExercise(wrongs.get(i));
            fragment.setIndex(arr.get(i));
            fragment.setMyRecord(MyRecord);
            fragment.setOnExerciseFinishedListener(this);
            vlist.add(fragment);
        }
        mPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), vlist);
        vp.setAdapter(mPagerAdapter);
        vp.setOnPageChangeListener(mPageChangeListener);
        vp.setCurrentItem(0);
        // Keeps up to five pages on each side alive, so nearby fragments keep their state while
        // the user swipes.
        vp.setOffscreenPageLimit(5);
    }

    private void setButtomPopup() {
        adapter = new QuestionsAdapter(wrongs, this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        View contentView = getLayoutInflater().inflate(
                R.layout.popup_bottom_wrong, null);
        gv = contentView.findViewById(R.id.gv);
        gv.setAdapter(adapter);
        //去掉GridView的点击阴影
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //宽为屏幕宽度，高为屏幕高度的3/4
        bw = new BottomPopupWindow(this, contentView, metrics.widthPixels, metrics.heightPixels * 3 / 4, true);
        //添加窗口关闭事件
        bw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window opacity that the progress button dimmed to 0.7 before
                // showing the popup.
                WindowManagerUtils.setWindowAlpha(WrongActivity.this, 1.0f);
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvCollection, R.id.tvRight,R.id.tvWrong, R.id.tvProgress,R.id.ivNotice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCollection://收藏
                setCollection();
                break;
            case R.id.tvRight: //对的个数
                break;
            case R.id.tvWrong: //错的个数
                break;
            case R.id.tvProgress://展开底部
                // Refreshes the counters and the highlighted position before the popup is shown.
                bw.setData(nRight, nWrong, wrongs.size(), currentExam);
                //设置窗口透明度
                WindowManagerUtils.setWindowAlpha(this, 0.7f);
                bw.showAtLocation(tvTitile, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private void setCollection() {
        // Acts on whichever fragment is on screen, then redraws the button from that fragment's
        // new favourite state.
        DoExamFragment item = (DoExamFragment) mPagerAdapter.getItem(vp.getCurrentItem());
        item.collectExercise();
        setCollectionText(item);
    }

    private void setCollectionText(DoExamFragment item) {
        // A favourite gets the selected icon with a remove label, otherwise the normal icon with
        // an add label. setBounds is needed because setCompoundDrawables does not size the
        // drawable itself.
        if (item.isFav()) {
            Drawable dRight = getResources().getDrawable(R.mipmap.answer_item_btn_collect_sel);
            dRight.setBounds(0, 0, dRight.getMinimumWidth(),
                    dRight.getMinimumHeight());
            tvCollection.setCompoundDrawables(dRight, null, null, null);
            tvCollection.setText("取消收藏");

        } else {
            Drawable dRight = getResources().getDrawable(R.mipmap.answer_item_btn_collect_nor);
            dRight.setBounds(0, 0, dRight.getMinimumWidth(),
                    dRight.getMinimumHeight());
            tvCollection.setCompoundDrawables(dRight, null, null, null);
            tvCollection.setText("添加收藏");
        }
    }

    /**
     * 显示注意事项对话框
     */
    private void showNoticeDialog() {

    }

    @Override
    public void
    onItemClick(Exercise exam) {//答题界面点击每个序号的调用函数，跳转到对应题目

        // exam.index is treated as one-based: an index of 4 selects page 3 and shows "4/N".
        currentExam = exam.index - 1;
        vp.setCurrentItem(currentExam);
        tvProgress.setText(exam.index + "/" + wrongs.size());
        tvRight.setText(nRight + "");
        tvWrong.setText(nWrong + "");
        bw.setData(nRight, nWrong, wrongs.size(), currentExam);
        bw.dismiss();
    }

    //按了重做按钮
    @Override
    public void redo() {
        ToastUtil.show(this, "重做");
    }

    //按了收藏按钮
    @Override
    public void collection() {
        setCollection();
    }

    @Override
    public void onFinished(boolean isRight) {
        // Takes the page from the pager so the result is recorded against the exercise on screen.
        currentExam = vp.getCurrentItem();
        if (isRight) {
            nRight++;
            tvRight.setText(nRight + "");
            if (wrongs.size() > currentExam) {
                // A correct answer moves to the next page after 500 ms on this handler. A wrong
                // answer stays on the page and reveals the answer instead.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        // currentExam is read when the runnable fires, so a page change within the
                        // 500 ms alters the target page.
                        vp.setCurrentItem(currentExam + 1, true);
                    }
                }, 500);
            }
        } else {
            nWrong++;
            tvWrong.setText(nWrong + "");
            DoExamFragment item = (DoExamFragment) mPagerAdapter.getItem(vp.getCurrentItem());
            item.showAnswer();
        }
        // Updates only the in-memory Exercise objects that the grid adapter shares, then refreshes
        // the grid so it shows the new state.
        wrongs.get(currentExam).done = 1;
        wrongs.get(currentExam).wrong = isRight ? 0 : 1;
        adapter.notifyDataSetChanged();
        bw.setData(nRight, nWrong, count, currentExam);
    }

    @Override
    public void onBegin() {
        // Called by a fragment when it starts, to sync the favourite button with the page on
        // screen.
        DoExamFragment item = (DoExamFragment) mPagerAdapter.getItem(vp.getCurrentItem());
        setCollectionText(item);
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every page change re-syncs the grid highlight, popup data, progress text and
            // favourite button; for position 2 of 5 the progress reads "3/5".
            currentExam = position;
            DoExamFragment item = (DoExamFragment) mPagerAdapter.getItem(position);
            adapter.setCurrent(currentExam);
            adapter.notifyDataSetChanged();
            bw.setData(nRight, nWrong, wrongs.size(), currentExam);
            tvProgress.setText((position + 1) + "/" + count);
            // Re-applies the page's index and has the fragment refresh its content each time the
            // page becomes visible.
            item.setIndex(arr.get(position));
            item.setData();
            setCollectionText(item);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


}
