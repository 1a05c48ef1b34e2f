/*
 * Drives the training-plan screens end to end under Robolectric against the test server that
 * AppTestCase provides. The flows covered are opening a plan, the camera face check, the course
 * list and the video player. Each test signs in or sets the shared statics (MyApplication.token,
 * MyApplication.taskPlansId) itself. It then starts the activities and checks the intents they
 * start through ShadowActivity, the rows in MyApplication.daoSession, the server's course list and
 * the positions kept by SharedPreferencesUtils. The player test moves RxJava's computation
 * scheduler onto a TestScheduler, and resetSchedulers undoes that after every test.
 */
package com.cyvelor.transtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Module;
import com.cyvelor.transtraining.bean.StudyRecord;
import com.cyvelor.transtraining.business.BusinessData;
import com.cyvelor.transtraining.business.Constant;
import com.cyvelor.transtraining.business.StudyRecordHelper;
import com.cyvelor.transtraining.ui.ExamBeforeActivity;
import com.cyvelor.transtraining.ui.LearningProcessActivity;
import com.cyvelor.transtraining.ui.ModuleActivity;
import com.cyvelor.transtraining.ui.SafetyTrainActivity;
import com.cyvelor.transtraining.ui.VerifyPhotoActivity;
import com.cyvelor.transtraining.ui.video.VideoPlayerActivity;
import com.cyvelor.transtraining.utils.JsonTool;
import com.cyvelor.transtraining.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class StudyJobsTest extends AppTestCase {

    /**
     * RxJavaPlugins.reset() drops every scheduler handler a test installed, so a TestScheduler set
     * for one test cannot hold back the timers of the next.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * Builds a course Module by hand whose media address sits under the test server's media
     * folder; id C001 gives server.url() + "media/C001.mp4". The player tests register exactly
     * that address with ShadowMediaPlayer so the shadow player knows the video's length.
     */
    private Module course(String id, int minutes) {
        Module module = new Module();
        module.id = id;
        module.coursename = "交通安全法规概述";
        module.media = server.url() + "media/" + id + ".mp4";
        module.minuts = minutes;
        return module;
    }

    /**
     * Fetches plan P001's course list with the current token and reports whether the course with
     * the given id has iscomplete equal to 1. blockingFirst makes the request synchronous, which
     * lets this run inside a waitFor condition. An id missing from the list gives false.
     */
    private boolean courseDone(String courseId) {
        List<Module> courses = Api.getInstance().listCourse(JsonTool.build().put("token", MyApplication.token)
                .put("TASK_PLANS_ID", "P001").getRequestBody()).blockingFirst().data;
        for (Module module : courses) {
            if (module.id.equals(courseId)) {
                return module.iscomplete == 1;
            }
        }
        return false;
    }

    @Test
    public void planEntryStoresItsExercisesAndGoesThroughTheFaceCheck() throws Exception {
        signIn("zhangsan", "123456");
        Activity plan = Robolectric.buildActivity(SafetyTrainActivity.class, new Intent()
                .putExtra("plan_id", "P001").putExtra("plan_name", "2026年第四季度安全培训")).setup().get();
        assertEquals("2026年第四季度安全培训", ((TextView) plan.findViewById(R.id.tvTitile)).getText().toString());
        // The plan id passed as an extra ends up in MyApplication.taskPlansId; the later tests set
        // that field by hand before opening the course list or the player.
        assertEquals("P001", MyApplication.taskPlansId);
        // The exercises arrive after setup returns, so the test hands waitFor a condition on the
        // exercise table holding exactly 4 rows before it clicks anything.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.daoSession.getExerciseDao().count() == 4;
            }
        });
        ShadowActivity shadow = shadowOf(plan);
        // Both entries start VerifyPhotoActivity first. The screen to open after the face check
        // travels as the "Activity" extra, holding a class name.
        click(plan, R.id.vVideoLearning);
        Intent video = shadow.getNextStartedActivity();
        assertEquals(VerifyPhotoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(ModuleActivity.class.getName(), video.getStringExtra("Activity"));
        click(plan, R.id.vExercises);
        Intent exam = shadow.getNextStartedActivity();
        assertEquals(ExamBeforeActivity.class.getName(), exam.getStringExtra("Activity"));
        // The count goes out as the string "4", matching the 4 stored rows.
        assertEquals("4", exam.getStringExtra("count"));

        // a plan whose answer is empty keeps the stored exercises
        Robolectric.buildActivity(SafetyTrainActivity.class, new Intent().putExtra("plan_id", "P404")).setup();
        // There is no condition to wait for, because the count should stay the same. The test
        // therefore sleeps, runs the main looper's queued work and sleeps again, and only then
        // checks that the 4 rows are still there.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertEquals(4, MyApplication.daoSession.getExerciseDao().count());
    }

    /**
     * Stands in for a camera thumbnail: ACTION_IMAGE_CAPTURE without an output file returns a
     * small bitmap in the "data" extra, so tests hand this 40 by 40 single-colour bitmap back
     * under that key.
     */
    private static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 140));
        return bitmap;
    }

    @Test
    public void faceCheckOpensTheNamedScreenWithItsExtras() throws Exception {
        signIn("zhangsan", "123456");
        final VerifyPhotoActivity check = Robolectric.buildActivity(VerifyPhotoActivity.class, new Intent()
                .putExtra("Activity", ExamBeforeActivity.class.getName()).putExtra("count", "4")).setup().get();
        ShadowActivity shadow = shadowOf(check);
        // Setting the screen up starts the camera for a result at once, with no button press.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // A cancelled photo must leave the screen open. Anything it starts afterwards may only be
        // another capture request; the loop also accepts none at all.
        shadow.receiveResult(camera, Activity.RESULT_CANCELED, null);
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        }
        assertFalse(check.isFinishing());

        click(check, R.id.btTakePhoto);
        // An OK result carrying the bitmap sends the photo off for checking.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", photo()));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return check.isFinishing();
            }
        });
        // Extras given to the face check, here count "4", are passed on to the screen it opens
        // once it finishes.
        Intent next = shadow.getNextStartedActivity();
        assertEquals(ExamBeforeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("count"));
        assertTrue(BusinessData.isValidation);
        // The accepted photo is also written to Constant.FilePath + Constant.USER_FACE, and the
        // test only requires that file to be non-empty.
        assertTrue(new File(Constant.FilePath + Constant.USER_FACE).length() > 0);
    }

    @Test
    public void aRefusedFaceCheckShowsTheServersMessageAndOpensNothing() throws Exception {
        // There is no signIn here, and the token "expired" is set directly. The test expects the
        // server's refusal text to appear as the latest toast.
        MyApplication.token = "expired";
        final VerifyPhotoActivity check = Robolectric.buildActivity(VerifyPhotoActivity.class, new Intent()
                .putExtra("Activity", ModuleActivity.class.getName())).setup().get();
        ShadowActivity shadow = shadowOf(check);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", photo()));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录已过期".equals(lastToast());
            }
        });
        // After a refusal the screen stays open, opens nothing, leaves BusinessData.isValidation
        // false and keeps btTakePhoto enabled so another photo can be taken.
        assertFalse(check.isFinishing());
        assertFalse(BusinessData.isValidation);
        assertTrue(check.findViewById(R.id.btTakePhoto).isEnabled());
    }

    @Test
    public void courseModulesListTheDoneCoursesAndOpenThePlayer() throws Exception {
        signIn("zhangsan", "123456");
        // The course list is opened without extras, so the plan id goes straight onto
        // MyApplication.taskPlansId first.
        MyApplication.taskPlansId = "P001";
        final Activity modules = Robolectric.setupActivity(ModuleActivity.class);
        final ListView list = (ListView) modules.findViewById(R.id.lv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 4;
            }
        });
        // Row 1's tvFinished is INVISIBLE while its course is not yet complete on the server.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.tvFinished).getVisibility());

        // A StudyRecord naming course C001 and plan P001 is saved as not yet uploaded and then
        // uploaded. The test waits until the server's own course list marks C001 complete before
        // touching the screen.
        StudyRecord done = new StudyRecord(MyApplication.student.studentId, null, "1", 1, "C001", 1, "安卓培训", "", "P001");
        StudyRecordHelper.getStudyRecordHelper().saveUnUploadData(done);
        StudyRecordHelper.getStudyRecordHelper().doUploadStudyTime();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return courseDone("C001");
            }
        });
        long now = SystemClock.uptimeMillis();
        // Drags from y 10 to y 200, 190 pixels down, at the top of the list. The test expects this
        // pull-down to reload the list, so row 1 then shows tvFinished as VISIBLE.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 200, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getView(1, null, list).findViewById(R.id.tvFinished).getVisibility() == View.VISIBLE;
            }
        });

        // Clicking row 2 starts VideoPlayerActivity directly, with no face check in between. The
        // row's Module travels as the serializable "module" extra, which is C002 here.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent player = shadowOf(modules).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("C002", ((Module) player.getSerializableExtra("module")).id);
    }

    @Test
    public void theVideoPlaysKeepsItsPlaceAndCompletesTheCourse() throws Exception {
        final TestScheduler ticks = new TestScheduler();
        // Everything RxJava schedules on its computation scheduler now runs on ticks, so fifteen
        // minutes can pass in one advanceTimeBy. Timers on the main looper still follow
        // Robolectric's looper clock.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<io.reactivex.Scheduler, io.reactivex.Scheduler>() {
            @Override
            public io.reactivex.Scheduler apply(io.reactivex.Scheduler scheduler) {
                return ticks;
            }
        });
        signIn("zhangsan", "123456");
        MyApplication.taskPlansId = "P001";
        Module module = course("C001", 1);
        // Registers 5000 ms of media with no preparation delay for the C001 address, so the shadow
        // player prepares at once; tvTime shows that length as 00:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(module.media), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("module", module)).setup();
        VideoPlayerActivity player = controller.get();
        assertEquals("交通安全法规概述", ((TextView) player.findViewById(R.id.tvTitile)).getText().toString());

        // the control bar, left showing, follows the playing video
        long now = SystemClock.uptimeMillis();
        player.findViewById(R.id.root).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        TextView time = (TextView) player.findViewById(R.id.tvTime);
        // One second of looper time advances both the shadow player and the screen's updates.
        // Position 1000 of 5000 ms reads "00:01/00:05", and tvPause shows the pause label while
        // the video plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01/00:05", time.getText().toString());
        assertEquals("暂停", ((TextView) player.findViewById(R.id.tvPause)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:02/00:05", time.getText().toString());
        // Pausing the activity stores the playback position under the course id. After two seconds
        // it must be close to 2000 ms, and the test allows 100 ms either way for timer steps.
        controller.pause();
        long position = SharedPreferencesUtils.getLong(player, "C001", 0);
        assertTrue(position >= 1900 && position <= 2100);
        controller.resume();
        // Resuming and idling must leave the stored position exactly as the pause wrote it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(position, SharedPreferencesUtils.getLong(player, "C001", 0));

        // fifteen minutes of playing ask for the face check again
        ticks.advanceTimeBy(15 * 60 + 1, TimeUnit.SECONDS);
        // The 15 * 60 + 1 = 901 seconds on ticks pass the fifteen-minute mark by one second, and
        // idling delivers the result on the main thread. The face check must name
        // VideoPlayerActivity as "Activity" and carry the same module, so that it can come back to
        // this course.
        shadowOf(Looper.getMainLooper()).idle();
        Intent check = shadowOf(player).getNextStartedActivity();
        assertEquals(VerifyPhotoActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(VideoPlayerActivity.class.getName(), check.getStringExtra("Activity"));
        assertEquals("C001", ((Module) check.getSerializableExtra("module")).id);

        // Four more seconds take the 5000 ms video from about 2000 ms past its end. The test then
        // waits for the server to list C001 as complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return courseDone("C001");
            }
        });
        // The position is read only after pause, stop and destroy, so none of these may store a
        // non-zero position for the finished course.
        controller.pause().stop().destroy();
        // a course played to its end opens at the beginning next time
        assertEquals(0, SharedPreferencesUtils.getLong(player, "C001", 0));

        // After a fresh login through the launcher, the progress screen's tvFinishedTime is
        // expected to begin with the one finished course, as "1/".
        loginThroughLauncher("zhangsan", "123456");
        Activity process = Robolectric.setupActivity(LearningProcessActivity.class);
        assertEquals("1/", ((TextView) process.findViewById(R.id.tvFinishedTime)).getText().toString());
    }

    @Test
    public void theOpenPlayerTakesANewCourseAndAVideoThatFailsDropsItsSpinner() throws Exception {
        signIn("zhangsan", "123456");
        MyApplication.taskPlansId = "P001";
        // C003 is never registered with ShadowMediaPlayer, so its video is expected to fail. The
        // latest dialog, the loading spinner, must then not be showing.
        Robolectric.buildActivity(VideoPlayerActivity.class, new Intent().putExtra("module", course("C003", 1))).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Module first = course("C001", 1);
        Module next = course("C002", 1);
        next.coursename = "驾驶员职业道德";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.media), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next.media), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("module", first)).setup();
        // played to its end, then the next course comes in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Pause, newIntent with C002 and resume reuse the same activity, whose title must switch
        // to the new course.
        controller.pause().newIntent(new Intent().putExtra("module", next)).resume();
        assertEquals("驾驶员职业道德", ((TextView) controller.get().findViewById(R.id.tvTitile)).getText().toString());
        // After two seconds of C002, pausing must store a non-zero position under C002, which
        // shows the new course really plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.pause();
        assertTrue(SharedPreferencesUtils.getLong(controller.get(), "C002", 0) > 0);
    }
}
