/*
 * Robolectric tests of the ten-question screen opened by the menu's second button. A round scores
 * 1000 per right answer, and the best result is kept in row 3 of the settings table. The tests
 * also cover play-again and leave on the end dialog, leaving the app while an answer is judged,
 * and the exit and rate buttons. Each test starts from a new menu built by App.menu, and any
 * screen opened from it goes through App.open.
 */
package com.zalsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class Game1ActivityTest {
    /**
     * Answers the ten questions of a round, the first {@code right} of them right, checking where
     * each question comes from, the marks and the score; returns the end dialog.
     */
    private static Dialog round(Game1Activity game, int language, int right) throws IOException {
        // The first five questions must be found in the language's easier table and the last five
        // in its harder one, which is why table gets q > 5.
        for (int q = 1; q <= 10; q++) {
            String number = q + "/10";
            // Waits up to 8 s for the counter to read "q/10", because the next question is shown
            // only after the previous answer has been marked.
            App.until(() -> App.text(game, R.id.textView3).equals(number), 8000);
            int answer = App.right(game);
            assertNotNull(App.row(App.table(game, language, q > 5), App.text(game, R.id.textView4)));
            // A wrong pick is the button after the right one, wrapping round: with the right
            // answer on index 3, (3 + 1) % 4 picks ANSWERS[0].
            View picked = game.findViewById(App.ANSWERS[q <= right ? answer : (answer + 1) % 4]);
            picked.performClick();
            // The picked button shows but_s at once, and the verdict background replaces it within
            // 4 s.
            assertEquals(R.drawable.but_s, App.drawn(picked));
            App.until(() -> App.drawn(picked) != R.drawable.but_s, 4000);
            assertEquals(q <= right ? R.drawable.but_tr : R.drawable.but_wr, App.drawn(picked));
            // The right answer's button ends on but_tr even after a wrong pick, so a miss also
            // reveals the answer.
            assertEquals(R.drawable.but_tr, App.drawn(game.findViewById(App.ANSWERS[answer])));
            // The score counts right answers so far: with right = 3 at q = 5, min(5, 3) = 3 gives
            // "3000".
            assertEquals("" + 1000 * Math.min(q, right), App.text(game, R.id.textView5));
        }
        // After the tenth answer the latest dialog is the end dialog, returned unchecked for the
        // caller to test.
        return App.dialog();
    }

    @Test
    public void introThenTenQuestionsScoredAndMarkedThenTheEndDialogSavesTheBest() throws IOException {
        // English then Russian in one run, with language + 2 right answers: 4, then 3. Settings
        // row 3 still reads 4 after the round of 3, so a lower score never replaces the best.
        for (int language : new int[] {2, 1}) {
            Game1Activity game = App.open(App.menu(language), R.id.button13, Game1Activity.class);
            // 5.9 s into the intro the answer buttons are still disabled.
            App.idle(5900);
            assertFalse(game.findViewById(R.id.button11).isEnabled());
            Dialog end = round(game, language, language + 2);
            assertTrue(end.isShowing());
            assertEquals(4, App.setting(game, 3));
            if (language == 2) {
                assertEquals("Number of questions 10\n  Correct answers 4\n Best result  4", App.text(end, R.id.textView1));
            }
        }
    }

    @Test
    public void playAgainStartsANewRoundTheBestIsKeptUnlessBeatenAndLeaveGoesBack() throws IOException, ReflectiveOperationException {
        MainActivity menu = App.menu(2);
        Game1Activity game = App.open(menu, R.id.button13, Game1Activity.class);
        Dialog end = round(game, 2, 2);
        // Coming back with the end dialog open, even 5 s later, leaves that same dialog as the
        // latest one, so no new round or second dialog starts on return.
        App.away(game, 0);
        App.idle(5000);
        assertEquals(end, App.dialog());
        // button1 on the end dialog plays again and resets the score to "0".
        end.findViewById(R.id.button1).performClick();
        assertEquals("0", App.text(game, R.id.textView5));
        // A second round with 1 right leaves the best at 2 from the first round, both in the text
        // and in row 3.
        assertEquals("Number of questions 10\n  Correct answers 1\n Best result  2",
                App.text(round(game, 2, 1), R.id.textView1));
        assertEquals(2, App.setting(game, 3));
        // button24 on the end dialog leaves the screen.
        App.dialog().findViewById(R.id.button24).performClick();
        assertTrue(game.isFinishing());

        // A screen reopened from the same menu starts fresh but still reports the stored best of
        // 2, here with every pick wrong.
        game = App.open(menu, R.id.button13, Game1Activity.class);
        assertEquals("Number of questions 10\n  Correct answers 0\n Best result  2",
                App.text(round(game, 2, 0), R.id.textView1));
    }

    @Test
    public void leavingWhileAnAnswerIsJudgedGoesOnOnReturn() throws IOException, ReflectiveOperationException {
        Game1Activity game = App.open(App.menu(2), R.id.button13, Game1Activity.class);
        App.idle(6000);
        game.findViewById(App.ANSWERS[App.right(game)]).performClick();
        // Leaving for 5 s right after a right pick: on return the round reaches 2/10, and the
        // score of 1000 counts that answer once.
        App.away(game, 5000);
        App.until(() -> App.text(game, R.id.textView3).equals("2/10"), 6000);
        assertEquals("1000", App.text(game, R.id.textView5));
    }

    @Test
    public void exitAsksFirstNoStaysYesLeavesAndRateSendsItsIntent() {
        // The exit button here is button14, and App.rate clicks button5.
        Game1Activity game = App.open(App.menu(2), R.id.button13, Game1Activity.class);
        App.exit(game, R.id.button14);
        App.rate(game);
    }
}
