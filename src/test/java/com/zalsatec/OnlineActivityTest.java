/*
 * Robolectric tests for OnlineActivity, opened each time from the menu's button19. The helper
 * round plays all ten questions. Along the way it checks the question counter, that each question
 * comes from the right table, the delay before the opponent's pick, and that scoring waits until
 * both sides have picked. The tests cover both languages, the end dialog's tallies and stored
 * best, playing again or leaving from that dialog, the round pausing while the activity is away,
 * and the exit and rate helpers.
 */
package com.zalsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OnlineActivityTest {
    /** The button that shows the opponent's pick, or -1. */
    private static int opponent(OnlineActivity game) {
        // Scans the four answer buttons in order, so the lowest index wins if more than one shows
        // but_s1.
        for (int i = 0; i < 4; i++) {
            if (App.drawn(game.findViewById(App.ANSWERS[i])) == R.drawable.but_s1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Plays a round: the player picks first on odd questions and after the opponent on even ones,
     * right where {@code right} says; checks each question's table, the opponent's delay, the
     * scoring, the tallies and the score. Returns the player's and the opponent's tallies.
     */
    private static int[] round(OnlineActivity game, int language, boolean[] right) throws IOException {
        // Expected tallies kept by the test itself, then compared with what the screen shows after
        // each question.
        int mine = 0;
        int theirs = 0;
        for (int q = 1; q <= 10; q++) {
            String number = q + "/10";
            App.until(() -> App.text(game, R.id.textView3).equals(number), 16000);
            // Marks App.idled when the counter first shows this question, so the opponent's delay
            // is measured from then.
            long shown = App.idled;
            int answer = App.right(game);
            // The table flag is false for questions 1 to 5 and true for 6 to 10, and the shown
            // question must be a row of that table.
            assertNotNull(App.row(App.table(game, language, q > 5), App.text(game, R.id.textView4)));
            // A wrong pick takes the next button round the four, so it never equals the answer;
            // e.g. answer 3 gives button 0.
            View picked = game.findViewById(App.ANSWERS[right[q - 1] ? answer : (answer + 1) % 4]);
            // Odd questions are clicked before the opponent shows and even ones after, so both
            // orders are exercised.
            if (q % 2 == 1) {
                picked.performClick();
            }
            App.until(() -> opponent(game) >= 0, 12000);
            long delay = App.idled - shown;
            assertTrue("opponent after " + delay + " ms", delay >= 3000 && delay <= 11000);
            int pick = opponent(game);
            // Checked before the even-question click and after the odd one, so the player's tally
            // must not move until both sides have picked.
            assertEquals(mine + "", App.text(game, R.id.textView21));
            if (q % 2 == 0) {
                picked.performClick();
            }
            View correct = game.findViewById(App.ANSWERS[answer]);
            // The right button drawn as but_tr is taken as the end of the question, and only then
            // are the tallies compared.
            App.until(() -> App.drawn(correct) == R.drawable.but_tr, 6000);
            mine += right[q - 1] ? 1 : 0;
            theirs += pick == answer ? 1 : 0;
            assertEquals(mine + "", App.text(game, R.id.textView21));
            assertEquals(theirs + "", App.text(game, R.id.textView22));
            // The score is 1000 per right answer; e.g. 7 right answers show "7000".
            assertEquals(1000 * mine + "", App.text(game, R.id.textView5));
        }
        return new int[] {mine, theirs};
    }

    @Test
    public void namesThenTenQuestionsScoredOnceBothPickedThenTheEndDialogKeepsTheBest() throws IOException {
        // Row 2 - language is used: language 2 plays the first row (7 right), language 1 the
        // second (5 right).
        boolean[][] rights = {
                {true, true, false, true, true, false, true, true, false, true},
                {false, true, false, true, false, true, false, true, false, true}};
        for (int language : new int[] {2, 1}) {
            OnlineActivity game = App.open(App.menu(language), R.id.button19, OnlineActivity.class);
            assertEquals("Player", App.text(game, R.id.textView1));
            App.idle(6000);
            String rival = App.text(game, R.id.textView20);
            // The rival's name must come from values1 for language 1 and from values otherwise.
            assertTrue(Arrays.asList(language == 1 ? game.values1 : game.values).contains(rival));
            int[] tallies = round(game, language, rights[2 - language]);
            assertEquals("Player   " + tallies[0] + "\n" + rival + "   " + tallies[1], App.text(App.dialog(), R.id.textView1));
            // Seven right in the first game and five in the second still leave 7, so the stored
            // value keeps the higher one.
            assertEquals(7, App.setting(game, 3));
        }
    }

    @Test
    public void playAgainStartsANewRoundAndLeaveGoesBack() throws IOException, ReflectiveOperationException {
        OnlineActivity game = App.open(App.menu(2), R.id.button19, OnlineActivity.class);
        // All false: the player answers every question wrong.
        boolean[] right = new boolean[10];
        round(game, 2, right);
        Dialog end = App.dialog();
        App.away(game, 0);
        App.idle(8000);
        // After time away and 8000 ms of idling, the same end dialog is still the latest, so
        // nothing replaced it.
        assertEquals(end, App.dialog());
        end.findViewById(R.id.button1).performClick();
        // Play again restarts at question 1 with the opponent's tally and the score back at zero.
        assertEquals("1/10", App.text(game, R.id.textView3));
        assertEquals("0", App.text(game, R.id.textView22));
        assertEquals("0", App.text(game, R.id.textView5));
        round(game, 2, right);
        App.dialog().findViewById(R.id.button24).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void leavingWaitsForTheReturnThenTheRoundGoesOnWithTheMusic() throws IOException, ReflectiveOperationException {
        OnlineActivity game = App.open(App.menu(2), R.id.button19, OnlineActivity.class);
        App.idle(6000);
        // Answers question 1 rightly before the opponent has picked.
        game.findViewById(App.ANSWERS[App.right(game)]).performClick();
        App.away(game, 12000);
        // Still on question 1 with no opponent pick after 12000 ms away, so the round's clock does
        // not run while the activity is away.
        assertEquals("1/10", App.text(game, R.id.textView3));
        assertEquals(-1, opponent(game));
        App.until(() -> opponent(game) >= 0, 12000);
        // The second absence comes after both have picked, and the move to question 2 must still
        // follow within 7000 ms.
        App.away(game, 5000);
        App.until(() -> App.text(game, R.id.textView3).equals("2/10"), 7000);
        assertEquals("1000", App.text(game, R.id.textView5));
        assertTrue(((MediaPlayer) App.field(game, "player")).isPlaying());
    }

    @Test
    public void exitAsksFirstNoStaysYesLeavesAndRateSendsItsIntent() {
        OnlineActivity game = App.open(App.menu(2), R.id.button19, OnlineActivity.class);
        App.exit(game, R.id.button14);
        App.rate(game);
    }
}
