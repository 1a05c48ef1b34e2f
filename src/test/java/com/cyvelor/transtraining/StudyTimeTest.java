/*
 * Checks StudyRecordHelper's timing and upload rules with RxJava's new-thread scheduler replaced
 * by one TestScheduler, so nothing it schedules runs until the test moves the clock or triggers
 * actions. seconds() steps the clock one second at a time, and stored() counts the rows still
 * waiting locally. serverRecords() reads what the server kept for plan P001.
 */
package com.cyvelor.transtraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.LearningRecord;
import com.cyvelor.transtraining.bean.StudyRecord;
import com.cyvelor.transtraining.business.StudyRecordHelper;
import com.cyvelor.transtraining.utils.JsonTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The study timer's rules, on a test scheduler in place of its ticking and request threads.
 */
public class StudyTimeTest extends AppTestCase {
    /**
     * The single clock behind every new-thread schedule in these tests; a handler installed before
     * each test returns it.
     */
    private final TestScheduler clock = new TestScheduler();
    private final StudyRecordHelper helper = StudyRecordHelper.getStudyRecordHelper();

    @Before
    public void useTestScheduler() {
        RxJavaPlugins.setNewThreadSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
        signIn("zhangsan", "123456");
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * Advances one second at a time and idles the main looper after each step, so work posted back
     * to the main thread runs before the next tick.
     */
    private void seconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private long stored() {
        return MyApplication.daoSession.getStudyRecordDao().count();
    }

    private List<LearningRecord> serverRecords() {
        // Clears the handler so the request and its blockingFirst do not depend on the test clock.
        // Putting the handler back through useTestScheduler also runs signIn again.
        RxJavaPlugins.reset();
        List<LearningRecord> records = Api.getInstance().getLearningRecordList(JsonTool.build().put("token", MyApplication.token)
                .put("TASK_PLANS_ID", "P001").put("currentPage", 1).getRequestBody()).blockingFirst().data;
        useTestScheduler();
        return records;
    }

    /**
     * A study row for plan P001 that every test saves; it names no course.
     */
    private StudyRecord record() {
        return new StudyRecord(MyApplication.student.studentId, null, "2", 0, null, 1, "安卓培训", "", "P001");
    }

    @Test
    public void eachMinuteStoresARowAndMoreThanFiveMinutesUploadThem() {
        helper.startTiming(record());
        // 59 seconds store nothing; the sixtieth stores the first row.
        seconds(59);
        assertEquals(0, stored());
        seconds(1);
        assertEquals(1, stored());
        // 300 more seconds add one row per minute, 6 in all. The server still has nothing, because
        // the upload is only queued on the clock.
        seconds(300);
        assertEquals(6, stored());
        assertEquals(0, serverRecords().size());
        // triggerActions runs the queued upload without moving time. The local rows are then
        // deleted and getTotalSeconds drops to 0, and the server holds one record with validtime
        // 6, one for each stored minute.
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, stored());
        assertEquals(0, helper.getTotalSeconds());
        List<LearningRecord> records = serverRecords();
        assertEquals(1, records.size());
        assertEquals(6, records.get(0).validtime);
    }

    @Test
    public void noSecondUploadWhileOneRuns() {
        helper.saveUnUploadData(record());
        // Two calls before the clock runs send one upload, so the server ends with a single
        // record.
        helper.doUploadStudyTime();
        helper.doUploadStudyTime();
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, stored());
        assertEquals(1, serverRecords().size());

        // a row saved while an upload is on its way stays for the next one
        helper.saveUnUploadData(record());
        helper.doUploadStudyTime();
        helper.saveUnUploadData(record());
        // Only the second saveUnUploadData row, saved after doUploadStudyTime but before the
        // upload ran, remains.
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stored());
    }

    @Test
    public void rowsStayWhenTheUploadFails() {
        helper.saveUnUploadData(record());
        // With the server stopped the upload fails, and the saved row must still be there
        // afterwards.
        server.stop();
        helper.doUploadStudyTime();
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stored());
    }
}
