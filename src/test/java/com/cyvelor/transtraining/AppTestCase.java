package com.cyvelor.transtraining;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.bean.Student;
import com.cyvelor.transtraining.business.BusinessData;
import com.cyvelor.transtraining.business.StudyRecordHelper;
import com.cyvelor.transtraining.ui.LoginActivity;
import com.cyvelor.transtraining.utils.JsonTool;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * Runs each test against a fresh stub server on 127.0.0.1, the app's server setting pointing at
 * it, with the app's shared state reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data.json"));
        System.setProperty(Api.SERVER_PROPERTY, server.url());
        StudyRecordHelper.getStudyRecordHelper().endTiming();
        MyApplication.token = null;
        MyApplication.student = null;
        MyApplication.taskPlansId = null;
        BusinessData.isValidation = false;
        BusinessData.IP = null;
        // FileProvider keeps each authority's roots for the process; every test has new app folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        // lets ButterKnife's click debouncing, posted to the main looper, enable clicks again
        shadowOf(Looper.getMainLooper()).idle();
        StudyRecordHelper.getStudyRecordHelper().endTiming();
        System.clearProperty(Api.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the app's requests come back. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** Logs in through the server's API, as the login screen does, without the screen. */
    protected void signIn(String account, String password) {
        Result<String> login = Api.getInstance().userLogin(JsonTool.build().put("account", account)
                .put("password", password).getRequestBody()).blockingFirst();
        MyApplication.token = login.data;
        Result<Student> info = Api.getInstance().getStudentInfo(JsonTool.build()
                .put("token", MyApplication.token).getRequestBody()).blockingFirst();
        MyApplication.student = info.data;
    }

    /** Logs in through the launcher and answers the main screen it opens. */
    protected ActivityController<? extends Activity> loginThroughLauncher(String account, String password) throws Exception {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btLogin).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup();
    }

    /** The newest screen the activity started, past permission requests and the installer. */
    protected static Intent nextScreen(Activity activity) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
