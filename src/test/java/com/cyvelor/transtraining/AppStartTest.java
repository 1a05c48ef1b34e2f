/*
 * Checks that screens can be created. The launcher shows its login fields and buttons. With a
 * student signed in, each of the 23 screens in the table then goes through create, start and
 * resume without throwing. The table pairs every screen class with an intent carrying the extras
 * that screen reads, and the loop starts each screen in turn against the same signed-in state.
 */
package com.cyvelor.transtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Module;
import com.cyvelor.transtraining.ui.CollectionActivity;
import com.cyvelor.transtraining.ui.DoSignatureActivity;
import com.cyvelor.transtraining.ui.ExamActivity;
import com.cyvelor.transtraining.ui.ExamBeforeActivity;
import com.cyvelor.transtraining.ui.ExamRecordsActivity;
import com.cyvelor.transtraining.ui.ExamResultActivity;
import com.cyvelor.transtraining.ui.ExercisesActivity;
import com.cyvelor.transtraining.ui.FeedbackActivity;
import com.cyvelor.transtraining.ui.ForgetPasswordActivity;
import com.cyvelor.transtraining.ui.LearningIntroducedActivity;
import com.cyvelor.transtraining.ui.LearningProcessActivity;
import com.cyvelor.transtraining.ui.LearningRecordsActivity;
import com.cyvelor.transtraining.ui.LoginActivity;
import com.cyvelor.transtraining.ui.MainActivity;
import com.cyvelor.transtraining.ui.ModuleActivity;
import com.cyvelor.transtraining.ui.SafetyTrainActivity;
import com.cyvelor.transtraining.ui.SettingsActivity;
import com.cyvelor.transtraining.ui.SignatureActivity;
import com.cyvelor.transtraining.ui.UnitActivity;
import com.cyvelor.transtraining.ui.VerifyPhotoActivity;
import com.cyvelor.transtraining.ui.WebSimpleActivity;
import com.cyvelor.transtraining.ui.WrongActivity;
import com.cyvelor.transtraining.ui.video.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTestCase {

    @Test
    public void launcherOpensWithItsViews() {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        assertNotNull(login.findViewById(R.id.etAccount));
        assertNotNull(login.findViewById(R.id.etPassword));
        assertNotNull(login.findViewById(R.id.btLogin));
        assertNotNull(login.findViewById(R.id.tvForgetPassword));
    }

    @Test
    public void everyScreenOpensForALoggedInStudent() {
        // Signs in through the API alone, so the token and the student are set without running the
        // launcher.
        signIn("zhangsan", "123456");
        // The shared plan id is set to P001, one of the stub's plans, because AppTestCase clears
        // it before each test.
        MyApplication.taskPlansId = "P001";
        // The video screen reads a whole Module from its extra. The module's media URL points at
        // the stub server, so the player's source is local.
        Module module = new Module();
        module.id = "C001";
        module.coursename = "交通安全法规概述";
        module.media = server.url() + "media/C001.mp4";
        module.minuts = 10;
        // Extras are typed the way each screen reads them: the exam briefing's count is a String,
        // and the result's score is an int.
        Object[][] screens = {
                {LoginActivity.class, new Intent()},
                {MainActivity.class, new Intent()},
                {ForgetPasswordActivity.class, new Intent()},
                {SafetyTrainActivity.class, new Intent().putExtra("plan_id", "P001").putExtra("plan_name", "计划")},
                {VerifyPhotoActivity.class, new Intent().putExtra("Activity", ModuleActivity.class.getName())},
                {ModuleActivity.class, new Intent()},
                {UnitActivity.class, new Intent()},
                {LearningIntroducedActivity.class, new Intent()},
                {LearningRecordsActivity.class, new Intent().putExtra("plan_id", "P001").putExtra("plan_name", "计划")},
                {LearningProcessActivity.class, new Intent()},
                {ExamBeforeActivity.class, new Intent().putExtra("count", "4")},
                {ExamActivity.class, new Intent()},
                {ExamResultActivity.class, new Intent().putExtra("score", 90).putExtra("useTime", "10:00")},
                {ExamRecordsActivity.class, new Intent()},
                {WebSimpleActivity.class, new Intent().putExtra("url", server.url()).putExtra("postUrl", "").putExtra("title", "考试详情")},
                {ExercisesActivity.class, new Intent()},
                {WrongActivity.class, new Intent()},
                {CollectionActivity.class, new Intent()},
                {SignatureActivity.class, new Intent()},
                {DoSignatureActivity.class, new Intent()},
                {FeedbackActivity.class, new Intent()},
                {SettingsActivity.class, new Intent()},
                {VideoPlayerActivity.class, new Intent().putExtra("module", module)},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) screen[0];
            // The component is set on the table's intent in place. It names the app's package, so
            // the intent matches one the app itself would start.
            Intent intent = ((Intent) screen[1]).setClassName("com.cyvelor.transtraining", cls.getName());
            // setup runs create, start, resume and visible; an exception in any step fails the
            // test.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            assertEquals(cls, activity.getClass());
        }
    }
}
