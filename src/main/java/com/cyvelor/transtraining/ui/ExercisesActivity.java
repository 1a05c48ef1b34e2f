/*
 * Runs an exercise-practice screen. Once the views are bound, it asks the server for the task
 * plan's exercises and builds one DoExamFragment per exercise inside a ViewPager. A grid popup of
 * all questions is kept in step with the pager. Answers reported back by the fragments update the
 * right and wrong counters, mark each exercise as done or wrong, and move to the next page after a
 * right answer. All fragments share one record map owned here. Study time is started on each
 * start, paused on pause and destroy, and uploaded on destroy through the StudyRecordHelper
 * singleton.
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

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.adapter.ExamPagerAdapter;
import com.cyvelor.transtraining.adapter.QuestionsAdapter;
import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.bean.ExerciseRecord;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.bean.StudyRecord;
import com.cyvelor.transtraining.business.BusinessData;
import com.cyvelor.transtraining.business.StudyRecordHelper;
import com.cyvelor.transtraining.utils.DateUtil;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.LogTool;
import com.cyvelor.transtraining.utils.SharedPreferencesUtils;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.utils.WindowManagerUtils;
import com.cyvelor.transtraining.view.DrawableCenterTextView;
import com.cyvelor.transtraining.widgets.BottomPopupWindow;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ExercisesActivity extends MyBaseFragmentActivity implements
        DoExamFragment.OnExerciseFinishedListener, QuestionsAdapter.IQuestionsAdapter,
        BottomPopupWindow.IBottomViewClicked {
    final String TAG = getClass().getSimpleName();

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
    @BindView(R.id.tvTiming)
    TextView tvTiming;
    @BindView(R.id.clTiming)
    ConstraintLayout clTiming;
    /**
     * Pages in display order. The list is passed to the pager adapter in init, and setData fills
     * it and then notifies that adapter.
     */
    private ArrayList<Fragment> vlist = new ArrayList<>();
    private ExamPagerAdapter mPagerAdapter;
    private int archive = 0;
    /**
     * Zero-based index of the page being worked on. It is set on page change, on a grid pick and
     * on an answer, and the delayed move in onFinished reads it.
     */
    public int currentExam = 0;
    /**
     * Number of exercises loaded. It is set in setData and used in the progress text and the popup
     * figures.
     */
    private int count = 0;
    private boolean random = false;
    /**
     * Question number for each page: arr.get(i) is given to page i. It holds 0..count-1 in order
     * unless random shuffles it.
     */
    ArrayList<Integer> arr = new ArrayList<>();
    private String task_plans_id;
    private BottomPopupWindow bw = null;
    private GridView gv = null;
    private QuestionsAdapter adapter;
    /**
     * Counts of answers reported right and wrong through onFinished. They only ever grow.
     */
    private int nRight = 0;
    private int nWrong = 0;
    /**
     * A single map handed to every fragment, so all pages read and write the same records.
     */
    public HashMap<String, ExerciseRecord> MyRecord = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercises);
        // Binding must happen before any of the annotated view fields are used below.
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);
        tvTitile.setText("习题练习");
        init();
        clTiming.setVisibility(View.VISIBLE);
        StudyRecordHelper.getStudyRecordHelper().setTopTiming(tvTiming);
    }

    private void init() {
        task_plans_id = MyApplication.taskPlansId;
        // The adapter must exist before getListProgram runs, because the load callback calls
        // setData, which adds pages and notifies this adapter.
        mPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), vlist);
        vp.setAdapter(mPagerAdapter);
        vp.setOnPageChangeListener(mPageChangeListener);
        vp.setCurrentItem(0);
        // Keeps up to five pages on each side of the current one alive, so nearby fragments are
        // not rebuilt while swiping.
        vp.setOffscreenPageLimit(5);
        getListProgram();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh record with the student, task plan and type is handed to the helper on every
        // start. It pairs with the pause in onPause.
        StudyRecord studyRecord = new StudyRecord();
        studyRecord.IP = BusinessData.IP;
        studyRecord.studentId = MyApplication.student.studentId;
        studyRecord.time = 1;
        studyRecord.TASK_PLANS_ID = task_plans_id;
        studyRecord.trainingscenarios = "安卓培训";
        studyRecord.type = "2";
        StudyRecordHelper.getStudyRecordHelper().startTiming(studyRecord);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        StudyRecordHelper.getStudyRecordHelper().pauseTiming();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses timing first, then uploads the accumulated study time.
        StudyRecordHelper.getStudyRecordHelper().pauseTiming();
        StudyRecordHelper.getStudyRecordHelper().doUploadStudyTime();
    }

    private void getListProgram() {
        LogTool.i(TAG, "MyApplication.daoSession.getExerciseDao().count(): " + MyApplication.daoSession.getExerciseDao().count());
        // Posts the token and the task plan id. The request runs on a new thread, and its
        // callbacks run on the main thread, where setData touches views.
        Api.getInstance()
                .listProgram(JsonTool.build("listProgram")
                        .put("token", MyApplication.token)
                        .put("TASK_PLANS_ID", task_plans_id)
                        .getRequestBody())
                .compose(getTransformer(bindToLifecycle()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<Exercise>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<List<Exercise>> result) {
                        // Only OK == 1 fills the pager and stores today's date under
                        // "createTime2". Otherwise, and on error, the pager stays empty and the
                        // reason is shown.
                        if (result != null && result.OK == 1) {
                            setData(result.data);
                            SharedPreferencesUtils.setParam(ExercisesActivity.this, "createTime2", DateUtil.getDateString("yyyy-MM-dd"));
                        } else if (result != null) {
                            ToastUtil.show(getApplicationContext(), result.MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the throwable under the "login" tag, then shows a
                        // connection-failure toast.
                        LogTool.e("login", "onError: ", e);
                        ToastUtil.show(getApplicationContext(), "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setData(final List<Exercise> datas) {
        // Stored before the popup is built, because the popup's adapter and the later handlers
        // read this field.
        exercises = datas;
        // An empty list shows a toast and closes the screen, so no pages or popup are made.
        if (exercises.isEmpty()) {
            ToastUtil.show(this, "暂无习题");
            finish();
            return;
        }
        setButtomPopup();
        count = exercises.size();
        // For 3 exercises, arr becomes [0, 1, 2]. Shuffled it might be [2, 0, 1], so page 0 shows
        // exercise 0 under index 2.
        for (int i = 0; i < count; i++) {
            arr.add(i);
        }

        if (random) {
            Collections.shuffle(arr);
        }
        for (int i = 0; i < count; i++) {
            DoExamFragment fragment = new DoExamFragment();
            fragment.setExercise(exercises.get(i));
            fragment.setIndex(arr.get(i));
            // Every fragment gets the same MyRecord map and reports its answers back through
            // onFinished.
            fragment.setMyRecord(MyRecord);
            fragment.setOnExerciseFinishedListener(this);
            vlist.add(fragment);
        }
        // Pages appear only after this notify. Progress starts at 1/count with both counters at
        // zero.
        mPagerAdapter.notifyDataSetChanged();
        tvProgress.setText("1/" + count);
        tvRight.setText("0");
        tvWrong.setText("0");
    }

    List<Exercise> exercises;

    private void setButtomPopup() {
        // The grid of all questions is backed by the same exercises list, so the done and wrong
        // marks set in onFinished show after notifyDataSetChanged.
        adapter = new QuestionsAdapter(exercises, this);
        //获取屏幕的大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        View view = getLayoutInflater().inflate(R.layout.popup_bottom, null);

        gv = (GridView) view.findViewById(R.id.gv);
        gv.setAdapter(adapter);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The popup spans the full screen width and three quarters of its height. With 1920
        // pixels, 1920 * 3 / 4 = 1440; multiplying first keeps 3 / 4 from truncating to zero.
        bw = new BottomPopupWindow(this, view, dm.widthPixels, dm.heightPixels * 3 / 4, true);
        bw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity, undoing the 0.7 dim applied when the popup opens
                // from the progress button.
                WindowManagerUtils.setWindowAlpha(ExercisesActivity.this, 1.0f);
            }
        });
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs for swipes and for setCurrentItem calls alike. It keeps the grid highlight,
            // popup figures, progress text and collection button on the page being shown.
            currentExam = position;
            DoExamFragment item = (DoExamFragment) mPagerAdapter.getItem(position);
            adapter.setCurrent(currentExam);
            adapter.notifyDataSetChanged();
            bw.setData(nRight, nWrong, exercises.size(), currentExam);
            // position + 1 is added as integers before the string concatenation, so position 2
            // with count 10 shows "3/10".
            tvProgress.setText(position + 1 + "/" + count);
            // The page's index is set again, and the fragment is asked to refresh, each time its
            // page is shown.
            item.setIndex(arr.get(position));
            item.setData();
            setCollectionText(item);
        }
    };

    @OnClick({R.id.ivBack, R.id.tvCollection,
            R.id.tvRight, R.id.tvWrong, R.id.tvProgress, R.id.ivNotice})
    public void onViewClicked(View view) {
        // Only back, collection and progress have cases. Clicks on the other bound ids change
        // nothing here.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCollection:
                setCollection();
                break;
            case R.id.tvProgress:
                // the popup exists once the exercises have arrived
                if (bw == null) break;
                bw.setData(nRight, nWrong, exercises.size(), currentExam);
                // Dims the window to 0.7 while the popup shows. The dismiss listener from
                // setButtomPopup sets it back to 1.0.
                WindowManagerUtils.setWindowAlpha(ExercisesActivity.this, 0.7f);
                bw.showAtLocation(tvTitile, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private void showNoticeDialog() {
    }

    private void setCollection() {
        if (vlist.isEmpty()) return;//习题未加载
        int currentItem = vp.getCurrentItem();
        DoExamFragment fragment = (DoExamFragment) mPagerAdapter.getItem(currentItem);
        // Toggles the favourite on the shown page, then refreshes the button from that page's new
        // isFav state.
        fragment.collectExercise();
        setCollectionText(fragment);
    }

    private void setCollectionText(DoExamFragment fragment) {
        if (fragment.isFav()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.answer_item_btn_collect_sel);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds nothing would be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollection.setCompoundDrawables(drawable, null, null, null);
            tvCollection.setText("取消收藏");
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.answer_item_btn_collect_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollection.setCompoundDrawables(drawable, null, null, null);
            tvCollection.setText("添加收藏");
        }
    }

    @Override
    public void redo() {
        // Only shows a redo toast. No pages, counters or records are reset.
        ToastUtil.show(this, "重做");
    }

    @Override
    public void collection() {
        // Called from the bottom popup and behaves the same as the collection button.
        setCollection();
    }

    @Override
    public void onItemClick(Exercise exercise) {
        // exercise.index is 1-based: picking index 4 opens page 3 and shows "4/N".
        currentExam = exercise.index - 1;
        vp.setCurrentItem(currentExam);
        tvProgress.setText(exercise.index + "/" + exercises.size());
        tvRight.setText(nRight + "");
        tvWrong.setText(nWrong + "");
        // The popup figures are refreshed for the picked page before the popup is closed.
        bw.setData(nRight, nWrong, exercises.size(), currentExam);
        bw.dismiss();
    }

    @Override
    public void onFinished(boolean flag) {
        // The page is taken from the pager, because the answer comes from the page on screen.
        currentExam = vp.getCurrentItem();
        // A right answer moves to the next page after 500 ms. A wrong answer stays on the page and
        // reveals the answer.
        if (flag) {
            nRight++;
            tvRight.setText(nRight + "");
            if (exercises.size() > currentExam) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the currentExam field when it runs, so a page change during the
                        // 500 ms delay shifts the target page.
                        vp.setCurrentItem(currentExam + 1, true);
                    }

                }, 500);
            }

        } else {
            nWrong++;
            tvWrong.setText(nWrong + "");
            DoExamFragment fragment = (DoExamFragment) mPagerAdapter.getItem(vp.getCurrentItem());
            fragment.showAnswer();
        }
        // Marks the exercise at the current page as done, with wrong set to 1 for a wrong answer
        // and 0 for a right one. The grid and popup are then refreshed to show it.
        exercises.get(currentExam).done = 1;
        exercises.get(currentExam).wrong = flag ? 0 : 1;
        adapter.notifyDataSetChanged();
        bw.setData(nRight, nWrong, count, currentExam);
    }

    /**
     * 习题开始做，刷新当前题目的收藏按钮
     */
    @Override
    public void onBegin() {
        DoExamFragment fragment = (DoExamFragment) mPagerAdapter.getItem(vp.getCurrentItem());
        setCollectionText(fragment);
    }

}
