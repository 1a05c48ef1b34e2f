/*
 * Robolectric tests for the theory units, paged learning records, training progress, signature
 * drawing and upload, and feedback, run against the test server that AppTestCase provides. study
 * stores one unuploaded StudyRecord row per course, starts the upload and waits until the local
 * table is empty. waitForRows expects two adapter positions beyond the data rows, because position
 * 1 holds the first unit and, with ten records, position 11 is the load-more footer. Screens that
 * show the student's figures are paused and resumed after each upload, and the tests then wait for
 * MyApplication.student to change.
 */
package com.cyvelor.transtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.StudyRecord;
import com.cyvelor.transtraining.business.Constant;
import com.cyvelor.transtraining.business.StudyRecordHelper;
import com.cyvelor.transtraining.ui.DoSignatureActivity;
import com.cyvelor.transtraining.ui.FeedbackActivity;
import com.cyvelor.transtraining.ui.LearningIntroducedActivity;
import com.cyvelor.transtraining.ui.LearningProcessActivity;
import com.cyvelor.transtraining.ui.LearningRecordsActivity;
import com.cyvelor.transtraining.ui.ModuleActivity;
import com.cyvelor.transtraining.ui.SignatureActivity;
import com.cyvelor.transtraining.ui.UnitActivity;
import com.cyvelor.transtraining.view.SignatureView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

public class RecordsJobsTest extends AppTestCase {

    /** Uploads study rows as the timer does: one minute each, for the given courses. */
    private void study(String... courses) throws Exception {
        for (String course : courses) {
            // A course passed twice is saved twice, so thirty C001 entries make thirty rows.
            StudyRecordHelper.getStudyRecordHelper().saveUnUploadData(
                    new StudyRecord(MyApplication.student.studentId, null, "1", 1, course, 1, "安卓培训", "", "P001"));
        }
        StudyRecordHelper.getStudyRecordHelper().doUploadStudyTime();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty local table means every saved row has been uploaded and removed.
                return MyApplication.daoSession.getStudyRecordDao().count() == 0;
            }
        });
    }

    private static void waitForRows(final ListView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == rows + 2;
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theoryUnitsShowTheDoneOnesAndOpenModulesAndTheIntroduction() throws Exception {
        signIn("zhangsan", "123456");
        // The controller is kept so the screen can be paused and resumed after studying.
        ActivityController<UnitActivity> controller = Robolectric.buildActivity(UnitActivity.class).setup();
        final Activity units = controller.get();
        final ListView list = (ListView) units.findViewById(R.id.lv);
        waitForRows(list, 2);
        // Position 1 is the first unit, and nothing has been studied yet, so its finished mark is
        // hidden.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.tvFinished).getVisibility());
        study("C001", "C002");
        // Pausing and resuming makes the screen show the studied courses. The first unit's mark
        // becomes visible, while the second unit's mark stays hidden.
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getView(1, null, list).findViewById(R.id.tvFinished).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.INVISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.tvFinished).getVisibility());

        // Tapping the first unit starts ModuleActivity with unitId U001.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent module = shadowOf(units).getNextStartedActivity();
        assertEquals(ModuleActivity.class.getName(), module.getComponent().getClassName());
        assertEquals("U001", module.getStringExtra("unitId"));
        click(units, R.id.tvLearningIntroduced);
        Intent intro = shadowOf(units).getNextStartedActivity();
        assertEquals(LearningIntroducedActivity.class.getName(), intro.getComponent().getClassName());
        // The captured intent is used to build the introduction screen whose text is checked.
        Activity introduced = Robolectric.buildActivity(LearningIntroducedActivity.class, intro).setup().get();
        assertTrue(text(introduced, R.id.tvAttention).startsWith("1.第一次用APP学习"));
        assertTrue(text(introduced, R.id.tvPhotoSample).contains("视线正对摄像头"));
    }

    @Test
    public void learningRecordsComeByPageAndRefreshFromTheFirst() throws Exception {
        signIn("zhangsan", "123456");
        String[] courses = new String[12];
        for (int i = 0; i < courses.length; i++) {
            courses[i] = "B" + i;
        }
        // Twelve records, B0 to B11, are more than one page of ten.
        study(courses);
        Activity records = Robolectric.buildActivity(LearningRecordsActivity.class, new Intent()
                .putExtra("plan_id", "P001").putExtra("plan_name", "2026年第四季度安全培训")).setup().get();
        assertEquals("2026年第四季度安全培训", text(records, R.id.tvTitile));
        final ListView list = (ListView) records.findViewById(R.id.lv);
        waitForRows(list, 10);
        // With ten rows, position 11 (10 + 1) is the load-more footer.
        View footer = list.getAdapter().getView(11, null, list);
        // a refused load-more asks for the same page the next time
        String token = MyApplication.token;
        MyApplication.token = "expired";
        footer.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With the expired token the load fails, and the test waits for its progress
                // dialog to close before restoring the token.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        MyApplication.token = token;
        footer.performClick();
        // The retry fetches the second page, which holds the remaining two records.
        waitForRows(list, 12);
        footer.performClick();
        // A third click finds no more records. The pause gives any reply time to arrive before the
        // count is checked again at twelve.
        Thread.sleep(300);
        waitForRows(list, 12);
        long now = SystemClock.uptimeMillis();
        // A 190-pixel downward drag from the top of the list reloads from the first page, so the
        // list drops back to ten rows.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 200, 0));
        waitForRows(list, 10);
    }

    @Test
    public void trainingProgressShowsTheMinutesAndTheBar() throws Exception {
        ActivityController<? extends Activity> main = loginThroughLauncher("zhangsan", "123456");
        String[] minutes = new String[30];
        java.util.Arrays.fill(minutes, "C001");
        study(minutes);
        main.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Thirty one-minute rows reach the student's completeHours only after the main
                // screen resumes and reloads.
                return MyApplication.student.completeHours == 30;
            }
        });
        Activity process = Robolectric.setupActivity(LearningProcessActivity.class);
        // Of a 60-minute total, 30 minutes are done: 30 remain, the status reads 未完成 and the bar
        // is at 50, since 30/60 is half.
        assertEquals("30/", text(process, R.id.tvFinishedTime));
        assertEquals("60分钟", text(process, R.id.tvTotalTime));
        assertEquals("30分钟", text(process, R.id.tvUnfinishTime));
        assertEquals("未完成", text(process, R.id.tvFinished));
        assertEquals(50, ((ProgressBar) process.findViewById(R.id.pbTime)).getProgress());

        // Seventy-five minutes exceed the 60-minute total. The remaining time shows 0 rather than
        // -15, and the bar reads 100 rather than 125.
        MyApplication.student.completeHours = 75;
        Activity done = Robolectric.setupActivity(LearningProcessActivity.class);
        assertEquals("0 分钟", text(done, R.id.tvUnfinishTime));
        assertEquals("已完成", text(done, R.id.tvFinished));
        assertEquals(100, ((ProgressBar) done.findViewById(R.id.pbTime)).getProgress());
    }

    /**
     * A down-move-up stroke in three touch events, enough for the pad to count as touched.
     */
    private static void sign(SignatureView pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 40, 0));
    }

    /** Signs on a new signing screen and waits for the upload. */
    private static void signAndUpload() throws Exception {
        Activity signing = Robolectric.setupActivity(DoSignatureActivity.class);
        SignatureView pad = (SignatureView) signing.findViewById(R.id.signature);
        sign(pad);
        // The count taken before the click means the wait accepts only a new 签名已保存 toast, not one
        // left from an earlier upload.
        final int toasts = ShadowToast.shownToastCount();
        click(signing, R.id.buttonConfirm);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts && "签名已保存".equals(lastToast());
            }
        });
    }

    /** Waits for 我的签名 to show the signature's image. */
    private static void showsSignature() throws Exception {
        Activity shown = Robolectric.setupActivity(SignatureActivity.class);
        final ImageView image = (ImageView) shown.findViewById(R.id.imageSignature);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 48;
            }
        });
    }

    @Test
    public void aDrawnSignatureIsSavedUploadedAndShown() throws Exception {
        ActivityController<? extends Activity> main = loginThroughLauncher("zhangsan", "123456");
        Activity signing = Robolectric.setupActivity(DoSignatureActivity.class);
        SignatureView pad = (SignatureView) signing.findViewById(R.id.signature);
        // Confirming an untouched pad shows only a toast.
        click(signing, R.id.buttonConfirm);
        assertEquals("您还没有签名", lastToast());
        sign(pad);
        assertTrue(pad.getTouched());
        // Clear resets the pad's touched flag.
        click(signing, R.id.buttonClear);
        assertFalse(pad.getTouched());

        signAndUpload();
        // The signature image must have been written, and not be empty, under Constant.FilePath.
        assertTrue(new File(Constant.FilePath, Constant.USER_SIGN).length() > 0);
        // signpath stays empty until the resumed main screen reloads the student.
        main.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !MyApplication.student.signpath.isEmpty();
            }
        });
        showsSignature();

        // a second signature gets its own address, so 我的签名 doesn't show the first from its cache
        final String firstPath = MyApplication.student.signpath;
        signAndUpload();
        main.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second upload must leave the student with a path different from the first.
                return !MyApplication.student.signpath.equals(firstPath);
            }
        });
        showsSignature();
    }

    @Test
    public void feedbackCountsRefusesEmptyTextAndReachesTheServer() throws Exception {
        signIn("zhangsan", "123456");
        final Activity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        // Submitting with empty text is refused with a toast.
        click(feedback, R.id.button);
        assertEquals("意见或建议不能为空", lastToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("课程视频很清楚");
        // The counter shows the 7 characters typed out of 500.
        assertEquals("7/500", text(feedback, R.id.tv_count));
        click(feedback, R.id.button);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        // The server records the submitted text under CONNENTS, and the screen closes once the
        // submission succeeds.
        assertEquals("课程视频很清楚", server.feedback().get(0).get("CONNENTS").getAsString());
    }
}
