/*
 * Robolectric tests that drive the practice, wrong-answer and favourites screens through their
 * ViewPager pages, and check the counters, toasts and stored Exercise rows that result. Before
 * each test the student signs in and the safety-training screen opens for plan P001. Setup then
 * waits until four exercises are in the database, and every test starts from those rows. The
 * helpers open a screen and wait for its pages, tap options on one page, read a label, and reload
 * an Exercise from the database. signIn, waitFor, click and lastToast come from AppTestCase.
 */
package com.cyvelor.transtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvelor.greendao.gen.ExerciseDao;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.ui.CollectionActivity;
import com.cyvelor.transtraining.ui.ExercisesActivity;
import com.cyvelor.transtraining.ui.SafetyTrainActivity;
import com.cyvelor.transtraining.ui.WrongActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class PracticeJobsTest extends AppTestCase {

    @Before
    public void openThePlan() throws Exception {
        signIn("zhangsan", "123456");
        Robolectric.buildActivity(SafetyTrainActivity.class, new Intent().putExtra("plan_id", "P001")).setup();
        // The tests read exercises from the local database, so none may start until all four rows
        // for P001 are stored.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.daoSession.getExerciseDao().count() == 4;
            }
        });
    }

    /**
     * Returns once the screen is closing, or once the pager has the expected page count and the
     * last page's fragment has a view. && binds tighter than ||, so a closing screen never reaches
     * getAdapter. That lets screens that close for lack of data use pages = 1. For example,
     * open(ExercisesActivity.class, 4) waits until page 3 has a view.
     */
    private static Activity open(Class<? extends Activity> screen, final int pages) throws Exception {
        final Activity activity = Robolectric.setupActivity(screen);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
                return activity.isFinishing() || pager.getAdapter().getCount() == pages && page(activity, pages - 1) != null;
            }
        });
        return activity;
    }

    /**
     * Returns the view of the fragment at index i. It stays null until that fragment is laid out,
     * which is what open waits for.
     */
    private static View page(Activity activity, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp)).getAdapter()).getItem(i).getView();
    }

    /**
     * Clicks the given option rows of one page in order. It then runs the main looper for one
     * second so delayed work, such as the move to the next page after a right answer, finishes
     * before the caller asserts.
     */
    private static void tap(Activity activity, int page, int... options) {
        for (int option : options) {
            ((LinearLayout) page(activity, page).findViewById(R.id.llOptions)).getChildAt(option).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Exercise stored(String id) {
        // Clearing the session cache makes load read the row from the database rather than return
        // an object already held in memory.
        MyApplication.daoSession.clear();
        return MyApplication.daoSession.getExerciseDao().load(id);
    }

    @Test
    public void practiceCountsMovesOnKeepsFavouritesAndJumpsThroughTheGrid() throws Exception {
        final Activity practice = open(ExercisesActivity.class, 4);
        final ViewPager pager = (ViewPager) practice.findViewById(R.id.vp);
        // Option 0 of the first question is wrong: the wrong count rises, the answer shows and the
        // pager stays on page 0.
        tap(practice, 0, 0);
        assertEquals("1", text(practice, R.id.tvWrong));
        assertEquals(View.VISIBLE, page(practice, 0).findViewById(R.id.tvAnswer).getVisibility());
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Option 2 of the second question is right, so the right count rises and the pager moves
        // on to page 2.
        tap(practice, 1, 2);
        assertEquals("1", text(practice, R.id.tvRight));
        assertEquals(2, pager.getCurrentItem());

        // The favourite toggle acts on the current page, index 2, whose row is E003.
        click(practice, R.id.tvCollection);
        assertEquals("取消收藏", text(practice, R.id.tvCollection));
        assertEquals(1, stored("E003").fav);

        click(practice, R.id.tvProgress);
        // The progress grid opens in its own window, the newest one, so the last window view holds
        // the GridView.
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        GridView grid = (GridView) windows.get(windows.size() - 1).findViewById(R.id.gv);
        // Cell 0 (answered wrong) is red and cell 1 (answered right) is green.
        assertEquals(Color.parseColor("#FF2E2E"), ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tvTitle)).getCurrentTextColor());
        assertEquals(Color.parseColor("#22AC38"), ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tvTitle)).getCurrentTextColor());
        // Clicking cell 3 jumps the pager to the fourth question, and the progress label becomes
        // 4/4.
        grid.getAdapter().getView(3, null, grid).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("4/4", text(practice, R.id.tvProgress));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The timer has started only once its text no longer ends in 00:00.
                return !text(practice, R.id.tvTiming).endsWith("00:00");
            }
        });
    }

    /** The favourite label has room for its icon and its text on one line. */
    private static void assertLabelFits(Activity screen) {
        TextView label = (TextView) screen.findViewById(R.id.tvCollection);
        assertEquals(1, label.getLineCount());
        // The width must cover the compound padding on both sides, which includes the icon, plus
        // the measured width of the text.
        assertTrue(label.getWidth() >= label.getCompoundPaddingLeft() + label.getCompoundPaddingRight()
                + label.getPaint().measureText(label.getText().toString()));
    }

    @Test
    public void theFavouriteLabelFitsOnANarrowScreen() throws Exception {
        // A 240dp-wide configuration for every screen opened after this line.
        RuntimeEnvironment.setQualifiers("w240dp");
        Activity practice = open(ExercisesActivity.class, 4);
        // Answering and then favouriting puts the 取消收藏 text into the label before it is measured.
        tap(practice, 0, 0);
        click(practice, R.id.tvCollection);
        assertLabelFits(practice);
        // The wrong answer and the favourite from above give each list screen exactly one page to
        // measure.
        assertLabelFits(open(WrongActivity.class, 1));
        assertLabelFits(open(CollectionActivity.class, 1));
    }

    @Test
    public void practiceBeforeAnyPlanSaysThereIsNoneAndCloses() throws Exception {
        // With no plan id the practice screen has nothing to load, so open returns as soon as the
        // screen starts closing.
        MyApplication.taskPlansId = null;
        assertTrue(open(ExercisesActivity.class, 1).isFinishing());
        assertEquals("暂无习题", lastToast());
    }

    @Test
    public void multipleChoiceIsRightOnlyForTheExactSet() throws Exception {
        Activity practice = open(ExercisesActivity.class, 4);
        ((ViewPager) practice.findViewById(R.id.vp)).setCurrentItem(2);
        // Committing before any option is chosen only shows a toast.
        page(practice, 2).findViewById(R.id.btCommit).performClick();
        assertEquals("请先选择答案！", lastToast());
        // Choosing options 0, 1 and 2 on the multiple-choice question E003 is graded wrong, and
        // the row records one attempt and one error.
        tap(practice, 2, 0, 1, 2);
        page(practice, 2).findViewById(R.id.btCommit).performClick();
        assertEquals("1", text(practice, R.id.tvWrong));
        assertEquals(1, stored("E003").done);
        assertEquals(1, stored("E003").wrong);

        Activity again = open(ExercisesActivity.class, 4);
        ((ViewPager) again.findViewById(R.id.vp)).setCurrentItem(2);
        // Choosing exactly options 0 and 2 on a fresh screen is graded right.
        tap(again, 2, 0, 2);
        page(again, 2).findViewById(R.id.btCommit).performClick();
        assertEquals("1", text(again, R.id.tvRight));
    }

    @Test
    public void aQuestionWithAFifthOptionIsGradedOnItsFourButtons() throws Exception {
        // Plan P002 has three questions. According to the test's name, the third has a fifth
        // option, yet only four option rows are laid out.
        MyApplication.taskPlansId = "P002";
        Activity practice = open(ExercisesActivity.class, 3);
        ((ViewPager) practice.findViewById(R.id.vp)).setCurrentItem(2);
        assertEquals(4, ((LinearLayout) page(practice, 2).findViewById(R.id.llOptions)).getChildCount());
        tap(practice, 2, 0);
        page(practice, 2).findViewById(R.id.btCommit).performClick();
        assertEquals("1", text(practice, R.id.tvWrong));
        assertEquals(View.VISIBLE, page(practice, 2).findViewById(R.id.tvAnswer).getVisibility());
    }

    @Test
    public void tapsBeforeTheQuestionsArriveDoNothing() {
        // Work scheduled on RxJava's new-thread scheduler goes to a TestScheduler that nothing
        // advances, so the screen never receives its questions.
        RxJavaPlugins.setNewThreadSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return new TestScheduler();
            }
        });
        try {
            Activity practice = Robolectric.setupActivity(ExercisesActivity.class);
            // Opening the grid and toggling the favourite with no questions must neither fail nor
            // change the 0/0 progress.
            click(practice, R.id.tvProgress);
            click(practice, R.id.tvCollection);
            assertEquals("0/0", text(practice, R.id.tvProgress));
        } finally {
            // Restores the default schedulers so later tests load normally.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aWrongAnswerIsPractisedUntilItIsRight() throws Exception {
        // Before any wrong answer exists, the wrong-answer screen shows a toast and closes.
        Activity none = open(WrongActivity.class, 1);
        assertEquals("暂无错题", lastToast());
        assertTrue(none.isFinishing());

        // A wrong answer to the first question, E001, gives the wrong-answer screen one page.
        tap(open(ExercisesActivity.class, 4), 0, 0);
        Activity wrong = open(WrongActivity.class, 1);
        assertTrue(((TextView) page(wrong, 0).findViewById(R.id.tvExcercise)).getText().toString().contains("应急车道"));
        // Option 1 is right for E001: the right count rises, the stored wrong count returns to 0,
        // and the next wrong-answer screen closes empty.
        tap(wrong, 0, 1);
        assertEquals("1", text(wrong, R.id.tvRight));
        assertEquals(0, stored("E001").wrong);
        assertTrue(open(WrongActivity.class, 1).isFinishing());
    }

    @Test
    public void aFavouriteIsPractisedUntilItIsRemoved() throws Exception {
        Activity none = open(CollectionActivity.class, 1);
        assertEquals("暂无收藏题目", lastToast());
        assertTrue(none.isFinishing());

        Activity practice = open(ExercisesActivity.class, 4);
        // With the pager on page 0, this favourites E001.
        click(practice, R.id.tvCollection);
        Activity favourites = open(CollectionActivity.class, 1);
        assertTrue(((TextView) page(favourites, 0).findViewById(R.id.tvExcercise)).getText().toString().contains("应急车道"));
        // Removing the favourite resets the label to 添加收藏 and leaves the favourites screen nothing
        // to show next time.
        click(favourites, R.id.tvCollection);
        assertEquals("添加收藏", text(favourites, R.id.tvCollection));
        assertTrue(open(CollectionActivity.class, 1).isFinishing());
    }

    @Test
    public void aQuestionKeepsItsOptionsThroughTheDatabase() {
        // Read through a query first and used as the reference for the reload below.
        Exercise single = MyApplication.daoSession.getExerciseDao().queryBuilder()
                .where(ExerciseDao.Properties.ID.eq("E002")).unique();
        // Clearing the session forces stored to rebuild E002 and its options from the database
        // rather than reuse the object above.
        MyApplication.daoSession.clear();
        Exercise loaded = stored("E002");
        assertEquals(4, loaded.answers.size());
        assertEquals("C", loaded.answers.get(2).OPTIONNAME);
        assertEquals("C.4小时", loaded.answers.get(2).CONTENT);
        assertEquals(single.answers.get(3).ORDERS, loaded.answers.get(3).ORDERS);
    }
}
