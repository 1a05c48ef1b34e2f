/*
 * Drives the login, password reset, main-screen, update and logout flows against the stub server,
 * through real screens built by Robolectric. Server answers come back on other threads, so checks
 * that depend on them poll with waitFor while the main looper runs. Checks on work a click does
 * directly read the state right after click, which idles the looper. Started screens come from the
 * shadow's queue, which also holds permission requests and the installer intent, so most tests
 * skip those with nextScreen.
 */
package com.cyvelor.transtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.business.BusinessData;
import com.cyvelor.transtraining.ui.CollectionActivity;
import com.cyvelor.transtraining.ui.ExamRecordsActivity;
import com.cyvelor.transtraining.ui.ExercisesActivity;
import com.cyvelor.transtraining.ui.FeedbackActivity;
import com.cyvelor.transtraining.ui.ForgetPasswordActivity;
import com.cyvelor.transtraining.ui.LearningProcessActivity;
import com.cyvelor.transtraining.ui.LearningRecordsActivity;
import com.cyvelor.transtraining.ui.LoginActivity;
import com.cyvelor.transtraining.ui.MainActivity;
import com.cyvelor.transtraining.ui.SafetyTrainActivity;
import com.cyvelor.transtraining.ui.SettingsActivity;
import com.cyvelor.transtraining.ui.SignatureActivity;
import com.cyvelor.transtraining.ui.UnitActivity;
import com.cyvelor.transtraining.ui.WrongActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stub.server.StubServer;

public class AccountJobsTest extends AppTestCase {

    /** Answers the permission request the screen made last with a denial of each. */
    private static void denyAll(Activity screen, String[] asked) {
        // One PERMISSION_DENIED per name asked, in the same order, because the result array is
        // matched against the names by position.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        ((RxPermissions.RequestFragment) screen.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(1, asked, denied);
        // The denial reaches RxPermissions' subscriber through the main looper, so the looper is
        // idled before the caller looks for a new request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStartAsksForWhatAnAppCanHoldAndStopsAfterDontAskAgain() {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        // Robolectric records the runtime permission request as a started activity whose extra
        // lists the names asked.
        String[] asked = shadowOf(login).getNextStartedActivity().getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        // MANAGE_DOCUMENTS is left out of the request, in line with the test name's point about
        // what an app can hold.
        assertFalse(Arrays.asList(asked).contains(Manifest.permission.MANAGE_DOCUMENTS));
        // refused once: the system asks again
        shadowOf(login.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        denyAll(login, asked);
        // After a denial that still allows a rationale, a second request is started.
        assertNotNull(shadowOf(login).getNextStartedActivity());
        // refused with "don't ask again": no more asking
        shadowOf(login.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        denyAll(login, asked);
        // After a denial without rationale, no request follows.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginOpensTheMainScreenWithTheStudent() throws Exception {
        // Logs in with the stub account and builds whatever screen the launcher started.
        Activity main = loginThroughLauncher("zhangsan", "123456").get();
        assertEquals(MainActivity.class, main.getClass());
        // The login flow stores the token and the student in MyApplication; the name comes from
        // the stub server's data.
        assertNotNull(MyApplication.token);
        assertEquals("张三", MyApplication.student.stuName);
        // the address that the study rows carry is looked up on this way too
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "127.0.0.1".equals(BusinessData.IP);
            }
        });
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etAccount)).setText("zhangsan");
        // With the password empty, the refusal is decided on the device, so its toast is there
        // once the click's looper idle ends and needs no wait.
        click(login, R.id.btLogin);
        assertEquals("请输入账号和密码", lastToast());
        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
        click(login, R.id.btLogin);
        // The server refuses the wrong password, so its toast arrives only after the response.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "账号或密码错误".equals(lastToast());
            }
        });
        // A refused login keeps the launcher open and leaves no student in the shared state.
        assertFalse(login.isFinishing());
        assertNull(MyApplication.student);
    }

    @Test
    public void forgottenPasswordIsChangedWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tvForgetPassword);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The reset screen is built from the started intent, the way the system would start it.
        final Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        ((EditText) forget.findViewById(R.id.etPhone)).setText("13800000001");
        click(forget, R.id.btGetCode);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The stub server records the SMS code it sends for each phone number, and the
                // test reads that code back later.
                return server.smsCode("13800000001") != null && "验证码已发送".equals(lastToast());
            }
        });
        ((EditText) forget.findViewById(R.id.etCode)).setText("wrong");
        ((EditText) forget.findViewById(R.id.etPassword)).setText("newpass");
        click(forget, R.id.btModify);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码错误".equals(lastToast());
            }
        });
        // A wrong code leaves the reset screen open.
        assertFalse(forget.isFinishing());
        ((EditText) forget.findViewById(R.id.etCode)).setText(server.smsCode("13800000001"));
        click(forget, R.id.btModify);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reset screen closes only after the server accepts the code.
                return forget.isFinishing();
            }
        });
        // A fresh login with the new password reaches the main screen, so the change reached the
        // server.
        assertEquals(MainActivity.class, loginThroughLauncher("zhangsan", "newpass").get().getClass());
    }

    @Test
    public void mainScreenListsPlansAndOpensEveryScreen() throws Exception {
        final Activity main = loginThroughLauncher("zhangsan", "123456").get();
        final ListView plans = (ListView) main.findViewById(R.id.lvPlan);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The plan list loads after the screen opens; the stub data holds two plans.
                return plans.getAdapter().getCount() == 2;
            }
        });
        // getView builds row 0 straight from the adapter, so its views can be clicked without the
        // list laying them out.
        View row = plans.getAdapter().getView(0, null, plans);
        assertEquals("2026年第四季度安全培训", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.root_view).performClick();
        Intent plan = nextScreen(main);
        assertEquals(SafetyTrainActivity.class.getName(), plan.getComponent().getClassName());
        // Both the plan id and its name travel as extras to the training screen.
        assertEquals("P001", plan.getStringExtra("plan_id"));
        assertEquals("2026年第四季度安全培训", plan.getStringExtra("plan_name"));
        row.findViewById(R.id.button_record).performClick();
        Intent records = nextScreen(main);
        assertEquals(LearningRecordsActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("P001", records.getStringExtra("plan_id"));

        // entries[i] must open screens[i]; both arrays hold nine items in the same order.
        int[] entries = {R.id.tvUnit, R.id.tvExercises, R.id.tvWrong, R.id.tvCollection, R.id.tvExamRecords,
                R.id.tvLearningProcess, R.id.tvSignature, R.id.tvFeedback, R.id.tvSettings};
        Class<?>[] screens = {UnitActivity.class, ExercisesActivity.class, WrongActivity.class, CollectionActivity.class,
                ExamRecordsActivity.class, LearningProcessActivity.class, SignatureActivity.class, FeedbackActivity.class,
                SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // nextScreen drops permission requests and the installer intent, which can sit in the
            // queue ahead of the screen.
            assertEquals(screens[i].getName(), nextScreen(main).getComponent().getClassName());
        }
    }

    @Test
    public void aNewerVersionIsDownloadedAndOpenedInTheInstaller() throws Exception {
        final Activity main = loginThroughLauncher("zhangsan", "123456").get();
        final ShadowActivity shadow = shadowOf(main);
        final Intent[] install = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The update check runs by itself after login. Each poll drains the queue until an
                // ACTION_VIEW intent, the installer, shows up, and every other started intent is
                // passed over.
                Intent next = shadow.getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
                return install[0] != null;
            }
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed over as a content URI under MainActivity's FileProvider authority, not
        // as a file path.
        assertEquals("content", install[0].getData().getScheme());
        assertEquals(MainActivity.UPDATE_AUTHORITY, install[0].getData().getAuthority());
        // The download lands in the cache's update folder, and its body from the stub server holds
        // the text checked here.
        String apk = new String(Files.readAllBytes(new File(main.getCacheDir(), "update/transtraining.apk").toPath()), StandardCharsets.UTF_8);
        assertTrue(apk.contains("version 8"));
    }

    @Test
    public void noDownloadWhenTheAppIsTheNewest() throws Exception {
        File data = File.createTempFile("data", ".json");
        String json = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
        // A copy of the stub data with newest lowered from 8 to 7, the version the settings screen
        // reports for the app, so no update is offered.
        Files.write(data.toPath(), json.replace("\"newest\": 8", "\"newest\": 7").getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The server restarts on a free port with that data. The server property is set again
        // because the new port changes the URL, and the @After in AppTestCase stops this new
        // server through the same field.
        server = StubServer.start(0, data);
        System.setProperty(com.cyvelor.transtraining.api.Api.SERVER_PROPERTY, server.url());
        Activity main = loginThroughLauncher("zhangsan", "123456").get();
        // Nothing can be awaited when the check is meant to lead to nothing, so a short sleep and
        // a looper idle give the check time to answer first.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next;
        // Every started intent is drained, and none of them may be an installer ACTION_VIEW.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
        assertFalse(new File(main.getCacheDir(), "update/transtraining.apk").exists());
    }

    @Test
    public void settingsShowsTheVersionAndLogsOut() throws Exception {
        Activity main = loginThroughLauncher("zhangsan", "123456").get();
        click(main, R.id.tvSettings);
        Intent intent;
        do { // past the installer, when the update's download came first
            intent = shadowOf(main).getNextStartedActivityForResult().intent;
        } while (intent.getComponent() == null);
        // Settings is built from the intent that main passed to startActivityForResult, so its
        // result can be fed back to main.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The app reports version 7, one below the stub data's newest 8, which is why the update
        // test downloads.
        assertEquals("7", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        click(settings, R.id.btExit);
        assertNull(MyApplication.student);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Delivers settings' RESULT_OK to main as the system would on return. Main then opens the
        // launcher and finishes.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredLoginGoesBackToTheLauncher() throws Exception {
        // The stub server refuses this token. The unit screen's request gets that refusal, and the
        // screen then finishes and opens the launcher.
        MyApplication.token = "expired";
        final Activity units = Robolectric.setupActivity(UnitActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return units.isFinishing();
            }
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(units).getNextStartedActivity().getComponent().getClassName());
    }
}
