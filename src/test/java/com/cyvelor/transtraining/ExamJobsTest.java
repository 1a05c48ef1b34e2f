/*
 * Runs the mock exam against the stub server. It covers the briefing, answering and handing in,
 * hand-in by a page's submit and by the countdown, a refused hand-in and its retry, restoring from
 * saved state, the result screen's score bands and the record detail page. startExam signs in,
 * sets plan P001 and waits until all four question pages exist. answer finds a page by its
 * question text and taps an option. handedIn waits for the exam to finish and returns the result
 * screen's intent. One test swaps RxJava's computation and new-thread schedulers for test
 * schedulers, and the @After puts the defaults back.
 */
package com.cyvelor.transtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.api.URLConfig;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.ExamRecord;
import com.cyvelor.transtraining.ui.ExamActivity;
import com.cyvelor.transtraining.ui.ExamBeforeActivity;
import com.cyvelor.transtraining.ui.ExamRecordsActivity;
import com.cyvelor.transtraining.ui.ExamResultActivity;
import com.cyvelor.transtraining.ui.WebSimpleActivity;
import com.cyvelor.transtraining.utils.JsonTool;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ExamJobsTest extends AppTestCase {

    @After
    public void resetSchedulers() {
        // Without this reset, the test schedulers set in the countdown test would hold back every
        // later test's timers and scheduled work.
        RxJavaPlugins.reset();
    }

    /**
     * The controller of the last exam started, kept so a test can save its instance state.
     */
    private ActivityController<ExamActivity> examScreen;

    private Activity startExam() throws Exception {
        signIn("zhangsan", "123456");
        MyApplication.taskPlansId = "P001";
        examScreen = Robolectric.buildActivity(ExamActivity.class).setup();
        final Activity exam = examScreen.get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pages = (ViewPager) exam.findViewById(R.id.vp);
                // The exam is ready once the pager has four pages and the fourth page's fragment
                // has a view, so pageShowing can search every page.
                return pages.getAdapter() != null && pages.getAdapter().getCount() == 4 && page(exam, 3).getView() != null;
            }
        });
        return exam;
    }

    private static Fragment page(Activity exam, int i) {
        // Fragments come from the pager's adapter by position.
        return ((FragmentPagerAdapter) ((ViewPager) exam.findViewById(R.id.vp)).getAdapter()).getItem(i);
    }

    /** The page showing the question with that text. */
    private static View pageShowing(Activity exam, String question) {
        // Pages are matched by question text, so the tests do not depend on which position holds
        // which question.
        for (int i = 0; i < 4; i++) {
            View view = page(exam, i).getView();
            if (((TextView) view.findViewById(R.id.tvExcercise)).getText().toString().contains(question)) {
                return view;
            }
        }
        throw new AssertionError("no page shows " + question);
    }

    /** Taps option `option` on the page showing the question with that text. */
    private static void answer(Activity exam, String question, int option) {
        ((LinearLayout) pageShowing(exam, question).findViewById(R.id.llOptions)).getChildAt(option).performClick();
        // Moves the main looper's clock on by a second, so anything the tap posted with a delay
        // runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent handedIn(final Activity exam) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return exam.isFinishing();
            }
        });
        // The exam finishes by starting the result screen, whose intent carries the score and the
        // counts.
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void briefingShowsTheExamAndStartsIt() {
        signIn("zhangsan", "123456");
        // count is passed as a String extra and shown as the question total.
        Activity before = Robolectric.buildActivity(ExamBeforeActivity.class, new Intent().putExtra("count", "4")).setup().get();
        assertEquals("模拟考试", ((TextView) before.findViewById(R.id.tvTitle)).getText().toString());
        // The texts come from the signed-in student and the stub's exam settings: 30 minutes, 4
        // questions, 50 of 100 to pass.
        assertEquals("考试时间30分钟", ((TextView) before.findViewById(R.id.tvTestTime)).getText().toString());
        assertEquals("张三", ((TextView) before.findViewById(R.id.tvName)).getText().toString());
        assertEquals("道路危险货物运输驾驶员", ((TextView) before.findViewById(R.id.tvTestType)).getText().toString());
        assertEquals("共4题", ((TextView) before.findViewById(R.id.tvQuestions)).getText().toString());
        assertEquals("50分合格(满分100)", ((TextView) before.findViewById(R.id.tvScoreNeed)).getText().toString());
        click(before, R.id.btStartExam);
        assertEquals(ExamActivity.class.getName(), shadowOf(before).getNextStartedActivity().getComponent().getClassName());
        // Without the count extra, the question total shows a fallback text.
        Activity unknown = Robolectric.setupActivity(ExamBeforeActivity.class);
        assertEquals("未知", ((TextView) unknown.findViewById(R.id.tvQuestions)).getText().toString());
    }

    @Test
    public void theMockExamIsGradedHandedInAndRecorded() throws Exception {
        Activity exam = startExam();
        // Three of the four questions are answered and one is left blank; the exam is then handed
        // in from tvRemove.
        answer(exam, "应急车道停车休息", 1);
        answer(exam, "连续驾驶机动车", 0);
        answer(exam, "危险货物的车辆", 0);
        click(exam, R.id.tvRemove);
        Intent result = handedIn(exam);
        // Four questions at 25 points each: 2 right give 2 × 25 = 50, with 1 wrong and 1 empty.
        assertEquals(50, result.getIntExtra("score", -1));
        assertEquals(2, result.getIntExtra("right", -1));
        assertEquals(1, result.getIntExtra("wrong", -1));
        assertEquals(1, result.getIntExtra("empty", -1));
        String used = result.getStringExtra("useTime");
        // The exam took under ten seconds, so the time used reads 00:0 followed by one digit.
        assertTrue(used, used.matches("00:0\\d"));

        Activity shown = Robolectric.buildActivity(ExamResultActivity.class, result).setup().get();
        assertEquals("50分", ((TextView) shown.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("1", ((TextView) shown.findViewById(R.id.tvEmpty)).getText().toString());

        // Reads the record back from the server: one entry with the same score, marked passed
        // since 50 meets the 50-point mark, the same time used, and the stub server's address.
        List<ExamRecord> records = Api.getInstance().getExamRecords(JsonTool.build().put("token", MyApplication.token)
                .put("currentPage", 1).getRequestBody()).blockingFirst().data;
        assertEquals(1, records.size());
        assertEquals(50, records.get(0).score);
        assertEquals(1, records.get(0).ispass);
        assertEquals(used, records.get(0).examtime);
        assertEquals("127.0.0.1", records.get(0).ip);
    }

    @Test
    public void aPageSubmitAndTheEndOfTheTimeHandTheExamIn() throws Exception {
        Activity exam = startExam();
        // Every page has its own submit button; tapping page 0's button hands the exam in with
        // nothing answered.
        View submit = page(exam, 0).getView().findViewById(R.id.btSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        assertEquals(0, handedIn(exam).getIntExtra("right", -1));

        // the question list comes after the first tick; the countdown runs from the exam time
        final TestScheduler clock = new TestScheduler();
        final TestScheduler network = new TestScheduler();
        // Timers now run on clock, and work on the new-thread scheduler waits on network. The test
        // therefore decides when each second passes and when that work runs.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
        RxJavaPlugins.setNewThreadSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return network;
            }
        });
        // A second exam, built after the swap so its countdown and its requests use the test
        // schedulers.
        final Activity timed = Robolectric.setupActivity(ExamActivity.class);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Two virtual seconds take the display from the 30-minute exam time to 29:59.
        assertEquals("29:59", ((TextView) timed.findViewById(R.id.tvCountdownTime)).getText().toString());
        // the answer sheet waits for the questions
        click(timed, R.id.tvProgress);
        // The answer sheet is tapped before the questions arrive. Releasing the network work then
        // lets the question list load.
        network.triggerActions();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) timed.findViewById(R.id.vp)).getAdapter() != null;
            }
        });
        // Thirty more virtual minutes run the countdown out, which hands the exam in; the hand-in
        // work runs on the second trigger.
        clock.advanceTimeBy(30 * 60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        network.triggerActions();
        Intent result = handedIn(timed);
        assertEquals(4, result.getIntExtra("empty", -1));
        // Nothing was answered, so all 4 questions are empty, and the time used is the full 30:00.
        assertEquals("30:00", result.getStringExtra("useTime"));
    }

    @Test
    public void aRefusedHandInStaysOnTheExamAndTheRetrySendsTheCommittedAnswersOnce() throws Exception {
        final Activity exam = startExam();
        // Three taps on one question select options 0, 1 and 2 together. btCommit then fixes that
        // answer.
        answer(exam, "冰雪路面", 0);
        answer(exam, "冰雪路面", 1);
        answer(exam, "冰雪路面", 2);
        pageShowing(exam, "冰雪路面").findViewById(R.id.btCommit).performClick();
        // a tap after the commit changes nothing
        answer(exam, "冰雪路面", 1);

        String token = MyApplication.token;
        // An expired token makes the server refuse the hand-in.
        MyApplication.token = "expired";
        click(exam, R.id.tvRemove);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录已过期".equals(lastToast());
            }
        });
        // A refused hand-in leaves the exam open, and the answers stay in place for the retry.
        assertFalse(exam.isFinishing());
        MyApplication.token = token;
        click(exam, R.id.tvRemove);
        // With the real token back, the same button hands the exam in; the committed question is
        // the one wrong answer.
        assertEquals(1, handedIn(exam).getIntExtra("wrong", -1));

        String id = Api.getInstance().getExamRecords(JsonTool.build().put("token", token)
                .put("currentPage", 1).getRequestBody()).blockingFirst().data.get(0).id;
        // The detail page is fetched straight from the stub server, using the same form fields the
        // app posts.
        String details = new OkHttpClient().newCall(new Request.Builder().url(server.url() + URLConfig.getExamRecordDetails)
                .post(new FormBody.Builder().add("token", token).add("ID", id).build()).build()).execute().body().string();
        // Splitting on <tr> gives one more piece than there are rows, so this means exactly five
        // rows, the count the test expects when the answers were sent once.
        assertEquals(5, details.split("<tr>").length - 1);
        // The row shows ABC as given, so the tap after the commit did not remove B; it is set
        // against AC and marked wrong.
        assertTrue(details, details.contains("<td>ABC</td><td>AC</td><td>错误</td>"));
    }

    @Test
    public void anExamRestoredAfterItsProcessEndedOpens() throws Exception {
        startExam();
        Bundle state = new Bundle();
        // The bundle is what the system keeps when the process ends, and a fresh activity is set
        // up from it.
        examScreen.saveInstanceState(state);
        final Activity restored = Robolectric.buildActivity(ExamActivity.class).setup(state).get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) restored.findViewById(R.id.vp)).getAdapter() != null;
            }
        });
        ((ViewPager) restored.findViewById(R.id.vp)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LinearLayout) page(restored, 1).getView().findViewById(R.id.llOptions)).getChildCount() >= 2);
    }

    @Test
    public void theResultShowsThreeScoreBands() {
        // Scores 70 and 85 fall in failing bands and 95 in the passing band, and each band has its
        // own background gradient.
        int[] scores = {70, 85, 95};
        String[] pass = {"未通过", "未通过", "已通过"};
        int[] colours = {R.drawable.gradient_red, R.drawable.gradient_yellow, R.drawable.gradient_green};
        for (int i = 0; i < scores.length; i++) {
            Activity result = Robolectric.buildActivity(ExamResultActivity.class,
                    new Intent().putExtra("score", scores[i])).setup().get();
            assertEquals(pass[i], ((TextView) result.findViewById(R.id.tvPass)).getText().toString());
            // getCreatedFromResId tells which drawable resource the background was inflated from.
            assertEquals(colours[i], shadowOf(result.findViewById(R.id.constraintLayout).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void examRecordsOpenTheDetailPage() throws Exception {
        Activity exam = startExam();
        answer(exam, "应急车道停车休息", 1);
        // One right answer of four, so this exam scores 25.
        click(exam, R.id.tvRemove);
        handedIn(exam);

        final Activity records = Robolectric.setupActivity(ExamRecordsActivity.class);
        final ListView list = (ListView) records.findViewById(R.id.lv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list holds this exam's record together with the stub's other records, three
                // in all.
                return list.getAdapter().getCount() == 3;
            }
        });
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("不通过", ((TextView) row.findViewById(R.id.tvPass)).getText().toString());
        // A click on row 1 opens the detail page. The intent carries the details URL, with the
        // token and the record ID as form fields in postUrl.
        list.performItemClick(row, 1, 1);
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(WebSimpleActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.url() + URLConfig.getExamRecordDetails, detail.getStringExtra("url"));
        assertTrue(detail.getStringExtra("postUrl").startsWith("token=" + MyApplication.token + "&ID="));

        // The detail page loads the server's answer into its WebView through loadDataWithBaseURL,
        // which the shadow records.
        Activity page = Robolectric.buildActivity(WebSimpleActivity.class, detail).setup().get();
        final ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return web.getLastLoadDataWithBaseURL() != null;
            }
        });
        // The detail for row 1 shows a score of 25 out of 100, the score of the exam handed in
        // above.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("得分 25 / 100"));
        assertEquals("考试详情", ((TextView) page.findViewById(R.id.tvTitile)).getText().toString());
    }
}
