/*
 * Exercises the flower-care quiz: AskFragment's three buttons open AskActivity with a type extra
 * of 1 to 3, and the activity walks that level's question list, scoring and colouring options as
 * they are chosen. Tests read the question on screen and match it back to the Question.getData
 * lists, so they do not depend on a fixed first question. tap() clicks and then idles the main
 * looper so each click's effects are visible before the next assertion.
 */
package com.branonix.photo.bianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branonix.photo.bianji.activity.AskActivity;
import com.branonix.photo.bianji.entity.Question;
import com.branonix.photo.bianji.fragment.AskFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import jzfd.rvrqwta.cubcnto.R;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Option views in A to D order, so "ABCD".indexOf(letter) maps an answer letter to its view,
     * e.g. "C" gives 2 and so optionC.
     */
    private static final int[] OPTIONS = {R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD};
    private final AppFlow flow = new AppFlow();

    @After
    public void stop() {
        flow.stop();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AskActivity ask, int id) {
        return ((TextView) ask.findViewById(id)).getText().toString();
    }

    /** The question on screen, found in the level's list by its text. */
    private static Question shown(AskActivity ask, List<Question> level) {
        String text = text(ask, R.id.tvQuestion);
        // orElseThrow fails the test when the shown text is not in this level's list.
        return level.stream().filter(q -> q.Question.equals(text)).findFirst().orElseThrow();
    }

    private static int background(AskActivity ask, String letter) {
        View option = ask.findViewById(OPTIONS["ABCD".indexOf(letter)]);
        // Identifies a background by the resource it was created from, which is how selected,
        // wrong and plain options are told apart.
        return shadowOf(option.getBackground()).getCreatedFromResId();
    }

    private static AskActivity openLevel1() {
        // Level 1 is the type value the first quiz button sends.
        return Robolectric.buildActivity(AskActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AskActivity.class).putExtra("type", 1))
                .setup().get();
    }

    @Test
    public void quizTabOpensEachLevelWithItsTitleAndQuestions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment ask = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AskFragment).findFirst().orElseThrow();
        int[] buttons = {R.id.qib1, R.id.qib2, R.id.qib3};
        String[] titles = {"养花初级", "养花熟练", "养花大师"};
        List<List<Question>> sets = List.of(Question.getData(), Question.getData2(), Question.getData3());
        for (int level = 1; level <= 3; level++) {
            tap(ask.getView().findViewById(buttons[level - 1]));
            // peek leaves the intent queued, so AppFlow.next can still take it after the extra is
            // checked.
            Intent intent = shadowOf(main).peekNextStartedActivity();
            assertEquals(level, intent.getIntExtra("type", -1));
            AskActivity quiz = AppFlow.next(main);

            QMUITopBarLayout topBar = quiz.findViewById(R.id.topBar);
            // Each level sets its own top bar title, in button order.
            assertEquals(titles[level - 1], topBar.getTopBar().getTitle().toString());
            Question first = shown(quiz, sets.get(level - 1));
            assertEquals("A : " + first.An1, text(quiz, R.id.optionA));
            assertEquals("D : " + first.An4, text(quiz, R.id.optionD));
            // Option D must be shown for the first question of every level.
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.optionD).getVisibility());
        }
    }

    @Test
    public void choicesScoreOnceAndAreReplayedOnRevisit() {
        AskActivity ask = openLevel1();
        List<Question> level = Question.getData();

        Question first = shown(ask, level);
        String right = first.AnswerTrue;
        // Chooses the right answer first, so only the right counter should move.
        tap(ask.findViewById(OPTIONS["ABCD".indexOf(right)]));
        assertEquals("1", text(ask, R.id.update_right));
        assertEquals("0", text(ask, R.id.update_rong));
        assertEquals(R.mipmap.ask_item_double_sel, background(ask, right));
        // After any choice all four options are locked.
        for (int id : OPTIONS) {
            assertFalse(ask.findViewById(id).isEnabled());
        }

        tap(ask.findViewById(R.id.tvNext));
        Question second = shown(ask, level);
        // Picks a wrong letter: B when the answer is A, otherwise A.
        String wrong = second.AnswerTrue.equals("A") ? "B" : "A";
        assertTrue(ask.findViewById(R.id.optionA).isEnabled());
        // Before a choice the option still has the plain background.
        assertEquals(R.mipmap.ask_option, background(ask, wrong));
        tap(ask.findViewById(OPTIONS["ABCD".indexOf(wrong)]));
        assertEquals("1", text(ask, R.id.update_right));
        assertEquals("1", text(ask, R.id.update_rong));
        // A wrong choice still marks the right option as selected and the chosen one as wrong.
        assertEquals(R.mipmap.ask_item_double_sel, background(ask, second.AnswerTrue));
        assertEquals(R.mipmap.ask_item_double_nor, background(ask, wrong));

        // Going back and forward replays the stored choices without scoring them again: both
        // counters stay at 1.
        tap(ask.findViewById(R.id.tvPre));
        assertEquals(first.Question, text(ask, R.id.tvQuestion));
        assertEquals(R.mipmap.ask_item_double_sel, background(ask, right));
        assertFalse(ask.findViewById(R.id.optionA).isEnabled());
        tap(ask.findViewById(R.id.tvNext));
        assertEquals(R.mipmap.ask_item_double_nor, background(ask, wrong));
        assertEquals("1", text(ask, R.id.update_right));
        assertEquals("1", text(ask, R.id.update_rong));
    }

    @Test
    public void bothEndsShowATipAndStay() {
        AskActivity ask = openLevel1();
        String first = text(ask, R.id.tvQuestion);
        tap(ask.findViewById(R.id.tvPre));
        assertTip("已经是第一题了");
        assertEquals(first, text(ask, R.id.tvQuestion));

        // Nine steps forward reach the last question, so level 1 is expected to hold ten.
        for (int i = 0; i < 9; i++) {
            tap(ask.findViewById(R.id.tvNext));
        }
        String last = text(ask, R.id.tvQuestion);
        assertFalse(last.equals(first));
        tap(ask.findViewById(R.id.tvNext));
        assertTip("已经是最后一题了");
        assertEquals(last, text(ask, R.id.tvQuestion));
    }

    private static void assertTip(String message) {
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Searches the whole dialog window for the message text.
        assertNotNull(AppFlow.find(tip.getWindow().getDecorView(), message));
    }
}
