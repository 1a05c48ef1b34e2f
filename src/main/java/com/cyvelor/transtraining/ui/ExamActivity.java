/*
 * Runs a timed mock exam: it fetches the question list, shows one DoExamFragment per question in
 * shuffled order inside a ViewPager, and counts the remaining seconds down through RxTimerUtil
 * ticks delivered to doNext. Each fragment reports its result through onFinished, which updates
 * the right/wrong tallies and flags, while the answers themselves land in the shared MyRecord map.
 * commit turns every question plus its recorded answer into JSON and posts it with score and
 * timing; on success the result screen opens, on failure the countdown resumes if time remains. A
 * bottom popup grid shows time and position and lets the user jump to any question.
 */
package com.cyvelor.transtraining.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.bean.ExerciseRecord;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.bean.StudyRecord;
import com.cyvelor.transtraining.business.BusinessData;
import com.cyvelor.transtraining.business.StudyRecordHelper;
import com.cyvelor.transtraining.db.DbManager;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.LogTool;
import com.cyvelor.transtraining.utils.NetUtil;
import com.cyvelor.transtraining.utils.RxTimerUtil;
import com.cyvelor.transtraining.utils.TimeStringUtil;
import com.cyvelor.transtraining.utils.ToastUtil;
import com.cyvelor.transtraining.utils.WindowManagerUtils;
import com.cyvelor.transtraining.utils.scheduler.RxScheduler;
import com.cyvelor.transtraining.view.DrawableCenterTextView;
import com.cyvelor.transtraining.widgets.BottomExamPopupWindow;
import com.cyvelor.transtraining.widgets.MyProgressDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 考试Activity
 */
public class ExamActivity extends MyBaseFragmentActivity implements DoExamFragment.OnExerciseFinishedListener, QuestionsAdapter.IQuestionsAdapter, BottomExamPopupWindow.IBottomViewClicked, RxTimerUtil.IRxNext {

    final String TAG = getClass().getSimpleName();
    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    @BindView(R.id.tvProgress)
    DrawableCenterTextView tvProgress;
    @BindView(R.id.vp)
    ViewPager vp;
    private ExamPagerAdapter mPagerAdapter;
    private QuestionsAdapter adapter;
    @BindView(R.id.tvCountdownTime)
    TextView tvCountdownTime;

    private int archive = 0;//档案号
    /**
     * Zero-based page index in the ViewPager; onItemClick converts the exercise's 1-based index
     * into this.
     */
    public int currentExam = 0;//第几道题
    private ArrayList<Fragment> vlist;//放fragment的集合
    private int count = 0;//题目数量
    private boolean random = true;//是否随机

    private BottomExamPopupWindow bw = null;//弹出框
    private GridView gv = null;
    /**
     * One map instance handed to every DoExamFragment through setMyRecord and read by commit by
     * exercise ID; a question with no entry is submitted as unanswered.
     */
    private HashMap<String, ExerciseRecord> MyRecord = new HashMap<>();//保存作答结果的集合
    /**
     * Questions in display order after shuffling, so exams.get(i) is the question on page i.
     */
    private List<Exercise> exams = new ArrayList<>();
    private MyProgressDialog progressDialog = null;
    /**
     * nRight and nWrong are only incremented in onFinished; result derives unanswered as
     * exams.size() - nRight - nWrong.
     */
    private int nRight = 0;
    private int nWrong = 0;
    /**
     * Time budget in seconds, parsed when the activity is constructed, e.g. examTime "90" gives
     * 5400; MyApplication.student must already be set and examTime numeric or construction throws.
     */
    private int remainingSeconds = Integer.parseInt(MyApplication.student.examTime) * 60;
    /**
     * startTime is stamped in init and endTime in commit, both with dateFormat, and both are sent
     * with the submission.
     */
    private String startTime = "";
    private String endTime = "";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private JsonArray jsonArray = new JsonArray();
    /**
     * Page-to-source mapping: arr.get(i) is the position in the server list of the question shown
     * on page i.
     */
    ArrayList<Integer> arr;//题目需要用到的随机数，用来下标
    /**
     * Seconds actually used, computed in commit and reused by result for the useTime extra.
     */
    private int examtime;

    /**
     * Views must be bound before init, since the question callback writes to tvProgress, vp and
     * tvCountdownTime; the StudyRecord started here is paused in onPause and onDestroy and
     * uploaded in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        progressDialog = new MyProgressDialog(this);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);

        tvTitile.setText("模拟考试");

        init();
        StudyRecord record = new StudyRecord();
        record.IP = BusinessData.IP;
        record.studentId = MyApplication.student.studentId;
        record.time = 1;//初次默认为1
        record.trainingscenarios = "安卓培训";//培训场景
        record.type = "3";//培训方式
        //开始计时
        StudyRecordHelper.getStudyRecordHelper().startTiming(record);
    }

    /**
     * 提交答案
     */
    public void commit() {
        RxTimerUtil.cancel();//取消计时
        endTime = dateFormat.format(new Date());
        progressDialog.show("正在提交");
        jsonArray = new JsonArray();//再次提交时不重复作答
        // Every loaded question produces exactly one entry, answered or not, so the server always
        // receives the full paper.
        for (Exercise exercise : exams) {
            ExerciseRecord er = MyRecord.get(exercise.ID);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", exercise.ID);
            String answer = "";
            // No record means never answered: sent as incorrect with an empty answer.
            if (er == null) {
                jsonObject.addProperty("iscorrect", 0);
                jsonObject.addProperty("answer", "");
            } else {
                jsonObject.addProperty("iscorrect", er.Right ? 1 : 0);
                // Concatenates the OPTIONNAME of each selected option in option order, e.g. bOps
                // {true,false,true} over options A,B,C gives "AC"; options beyond the length of
                // bOps are ignored.
                for (int i = 0; i < exercise.answers.size(); i++) {
                    if (i < er.bOps.length) {
                        if (er.bOps[i]) {
                            answer += exercise.answers.get(i).OPTIONNAME;
                        }
                    }
                }
                jsonObject.addProperty("answer", answer);
            }
            Log.i("answer", answer);
            jsonArray.add(jsonObject);
        }
        // Elapsed time from the budget, e.g. examTime "60" with 3000 seconds left gives 3600 -
        // 3000 = 600 seconds.
        examtime = Integer.parseInt(MyApplication.student.examTime) * 60 - remainingSeconds;
        // Score is nRight times the per-question points, e.g. 18 right at 5 points gives 90;
        // isPass is 1 when that score reaches qualifiedScores.
        Api.getInstance().commitExam(
                JsonTool.build("commitExam")
                        .put("token", MyApplication.token)
                        .put("score", nRight * MyApplication.student.testEachScores)
                        .put("isPass", nRight * MyApplication.student.testEachScores >= MyApplication.student.qualifiedScores ? 1 : 0)
                        .put("examtime", examtime)
                        .put("IP", BusinessData.IP)
                        .put("startTime", startTime)
                        .put("endTime", endTime)
                        .put("totalpoints", MyApplication.student.testScores)
                        .put("TASK_PLANS_ID", MyApplication.taskPlansId)
                        .put("data", jsonArray.toString())
                        .getRequestBody()
        ).compose(getTransformer(bindToLifecycle()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        if (result != null) {
                            // OK 1 means accepted and moves to the result page; any other value
                            // shows the server message and keeps the user on the exam.
                            switch (result.OK) {
                                case 1:
                                    result();
                                    break;
                                default:
                                    //提交未成功，留在考试页，剩余时间继续倒计时
                                    ToastUtil.show(getApplicationContext(), result.MSG);
                                    // When the time has already run out, remainingSeconds is 0 and
                                    // the timer stays off, so a failed automatic submission is not
                                    // retried.
                                    if (remainingSeconds > 0) RxTimerUtil.interval(1000, ExamActivity.this);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure keeps the answers in memory, so pressing submit again
                        // resends the whole paper.
                        Log.e("login", "onError: ", e);
                        progressDialog.dismiss();
                        ToastUtil.show(getApplicationContext(), "网络连接失败");
                        if (remainingSeconds > 0) RxTimerUtil.interval(1000, ExamActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 考试结束跳转结果页
     */
    private void result() {
        // The exam screen is finished before the result screen starts, so back from the result
        // does not return to the exam.
        finish();
        startActivity(new Intent(this, ExamResultActivity.class)
                .putExtra("score", nRight * MyApplication.student.testEachScores)
                .putExtra("useTime", TimeStringUtil.seconds2Minutes(examtime))
                .putExtra("right", nRight)
                .putExtra("wrong", nWrong)
                .putExtra("empty", exams.size() - nRight - nWrong)
        );
    }

    /**
     * Called once per second: shows the remaining time and then decrements, so the display runs
     * from the full time down to 0:01, and the tick that finds 0 submits the exam.
     */
    @Override
    public void doNext(long number) {
        if (remainingSeconds != 0) {
            String s = TimeStringUtil.seconds2Minutes(remainingSeconds);
            tvCountdownTime.setText(s);
            // Keeps the popup clock in sync while it is open; bw is null until the questions have
            // loaded.
            if (bw != null) bw.setData(s, exams.size(), currentExam);
            remainingSeconds--;
        } else {
            RxTimerUtil.cancel();
            //结束考试，提交试题
            commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // The countdown only runs while the screen is in the foreground: started here and
        // cancelled in onPause, so time spent in the background is not charged.
        RxTimerUtil.interval(1000, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        RxTimerUtil.cancel();
        StudyRecordHelper.getStudyRecordHelper().pauseTiming();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxTimerUtil.cancel();//取消计时
        StudyRecordHelper.getStudyRecordHelper().pauseTiming();//暂停学习计时器
        StudyRecordHelper.getStudyRecordHelper().doUploadStudyTime();//上传学习数据
    }

    @Override
    public void onBackPressed() {
        finish();
        showDlg();
    }

    private void showDlg() {
    }

    /**
     * Starts the exam clock stamp, looks up the network IP in the background, and requests the
     * questions.
     */
    private void init() {
        startTime = dateFormat.format(new Date());
        endTime = startTime;
        // The IP lookup runs on an IO thread and its result lands in BusinessData.IP, which commit
        // sends with the submission.
        RxScheduler.doOnIOThread(new RxScheduler.IOTask<String>() {
            @Override
            public void doOnIOThread() {
                BusinessData.IP = NetUtil.getNetIp();
            }
        });
        getListProgram();

        DbManager.getDaoSession(this).getExerciseDao().queryBuilder()
                .where(ExerciseDao.Properties.ISUSED.eq("1")).list();
    }

    /**
     * 获取试题列表
     */
    private void getListProgram() {
        progressDialog.show("正在获取题目");
        Api.getInstance().listProgram(
                JsonTool.build("listProgram")
                        .put("token", MyApplication.token)
                        .put("TASK_PLANS_ID", MyApplication.taskPlansId)
                        .getRequestBody()
        ).compose(getTransformer(bindToLifecycle()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<Exercise>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<List<Exercise>> result) {
                        if (result != null) {
                            switch (result.OK) {
                                // Only OK 1 builds the exam; any other value leaves the pager
                                // empty and the dialog is dismissed by onComplete.
                                case 1:
                                    List<Exercise> data = result.data;
                                    // An empty paper closes the screen immediately.
                                    if (data.isEmpty()) {
                                        finish();
                                        break;
                                    }
                                    count = data.size();
                                    tvProgress.setText("1/" + count);
                                    vlist = new ArrayList<Fragment>();
                                    // arr starts as the identity 0..count-1 and is overwritten
                                    // with the shuffled order, e.g. count 4 may give [2,0,3,1],
                                    // meaning page 0 shows data[2].
                                    arr = new ArrayList<Integer>();
                                    for (int i = 0; i < count; i++) {
                                        arr.add(i);
                                    }
                                    List<Integer> lt = new ArrayList<>();
                                    //题目下标列表
                                    for (int i = 0; i < data.size(); i++) {
                                        lt.add(i);
                                    }
                                    //打乱ArrayList中的数据顺序
                                    if (random) {
                                        Collections.shuffle(lt);
                                    }

                                    for (int index = 0; index < arr.size(); index++) {
                                        arr.set(index, lt.get(index));
                                    }
                                    if (data.isEmpty()) {
                                        finish();
                                        break;
                                    }
                                    String st = "";
                                    for (int j : arr) {
                                        st = st + j + "  ";
                                    }
                                    Log.e("试题下标", st);
                                    // For each page, clears the question's done and wrong flags,
                                    // places it at position i of exams, and creates its fragment
                                    // with the shared MyRecord and this activity as the finish
                                    // listener.
                                    for (int i = 0; i < count; i++) {
                                        data.get(arr.get(i)).done = 0;
                                        data.get(arr.get(i)).wrong = 0;
                                        exams.add(i, data.get(arr.get(i)));
                                        DoExamFragment f = new DoExamFragment();
                                        f.showSubmit();

                                        f.setExercise(exams.get(i));
                                        // The fragment index is the server-list position, not the
                                        // page number; onPageSelected sets it again when the page
                                        // is shown.
                                        f.setIndex(arr.get(i));
                                        f.setMyRecord(MyRecord);
                                        f.setOnExerciseFinishedListener(ExamActivity.this);
                                        vlist.add(f);

                                    }
                                    mPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), vlist);
                                    vp.setAdapter(mPagerAdapter);
                                    vp.setOnPageChangeListener(mPageChangeListener);
                                    vp.setCurrentItem(0);
                                    // Keeps up to five pages on each side alive so neighbouring
                                    // fragments are not recreated while swiping.
                                    vp.setOffscreenPageLimit(5);
                                    tvCountdownTime.setText(TimeStringUtil.seconds2Minutes(remainingSeconds));
                                    // The popup is built only after exams is filled, which is why
                                    // click handlers test bw for null before loading completes.
                                    setButtomPopup();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogTool.e("login", "onError: ", e);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 弹出框
     */
    private void setButtomPopup() {
        // The grid adapter reads the same exams list, so done and wrong flags set in onFinished
        // appear after notifyDataSetChanged.
        adapter = new QuestionsAdapter(exams, this, true);
        DisplayMetrics metric = new DisplayMetrics(); //DisplayMetrics类中属性
        getWindowManager().getDefaultDisplay().getMetrics(metric); //取得窗口属性
        View view = getLayoutInflater().inflate(R.layout.popup_bottom_exam, null);
        gv = (GridView) view.findViewById(R.id.gv);
        gv.setAdapter(adapter);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //创建PopupWindow:弹窗效果
        bw = new BottomExamPopupWindow(this, view, metric.widthPixels, metric.heightPixels * 3 / 4, true);
        bw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming applied when the popup is shown from tvProgress.
                WindowManagerUtils.setWindowAlpha(ExamActivity.this, 1);
            }
        });
    }


    /**
     * 滑动页的改变取值
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        // adapter and bw are created in the same callback that installs this listener, so both
        // exist whenever a page is selected.
        @Override
        public void onPageSelected(int position) {
            currentExam = position;
            DoExamFragment f = (DoExamFragment) mPagerAdapter.getItem(position);
            adapter.setCurrent(currentExam);
            adapter.notifyDataSetChanged();
            bw.setData(TimeStringUtil.seconds2Minutes(remainingSeconds), count, currentExam);
            tvProgress.setText((position + 1) + "/" + count);

            //重置题目
            f.setIndex(arr.get(position));
            //加载数据
            f.setData();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * tvRemove submits at once, whatever time remains; ivNotice does nothing.
     */
    @OnClick({R.id.ivBack, R.id.tvProgress, R.id.ivNotice, R.id.tvRemove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivNotice:
                break;
            case R.id.tvProgress:
                //弹出框，题目加载后才有
                if (bw == null) break;
                bw.setData(TimeStringUtil.seconds2Minutes(remainingSeconds), exams.size(), currentExam);
                WindowManagerUtils.setWindowAlpha(this, 0.7f);
                bw.showAtLocation(tvTitile, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvRemove:
                commit();
                break;
        }
    }

    @Override
    public void redo() {
        ToastUtil.show(this, "重做");
    }

    /**
     * Treats exercise.index as 1-based: index 3 selects page 2 and shows "3/total".
     */
    @Override
    public void onItemClick(Exercise exercise) {
        currentExam = exercise.index - 1;
        vp.setCurrentItem(currentExam);
        tvProgress.setText(exercise.index + "/" + exams.size());
        bw.setData(TimeStringUtil.seconds2Minutes(remainingSeconds), count, currentExam);
        bw.dismiss();
    }

    /**
     * Called by the current page's fragment when its question is answered; a right answer advances
     * after a delay, a wrong one reveals the correct answer and stays.
     */
    @Override
    public void onFinished(boolean bRight) {
        currentExam = vp.getCurrentItem();
        DoExamFragment f = (DoExamFragment) mPagerAdapter.getItem(vp.getCurrentItem());

        if (bRight) {
            nRight++;
            if (exams.size() > currentExam) {
                //答对后延时跳到下一题
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        vp.setCurrentItem(currentExam + 1, true);
                    }
                }, 500);
            }
        } else {
            nWrong++;
            f.showAnswer();
        }
        // Flags on the shared exams list drive the grid colours in the popup.
        exams.get(currentExam).done = 1;
        exams.get(currentExam).wrong = bRight ? 0 : 1;
        adapter.notifyDataSetChanged();
        bw.setData(TimeStringUtil.seconds2Minutes(remainingSeconds), count, currentExam);
    }

    @Override
    public void onBegin() {
    }
}
