/*
 * Robolectric tests of the fifteen-question game opened by the menu's first button. They cover the
 * prize ladder, the result dialog after a right answer with continue (button1) or collect
 * (button2), and the end dialog after a wrong pick with its guaranteed sum. Also covered are the
 * time and final-answer flags set on the menu, the four lifelines, the watch-video button7, the
 * music, and leaving and returning mid-game. The waits follow one timing: about 7.5 s after
 * opening covers the intro, and the result dialog comes about 1.5 s after a right pick. After a
 * wrong pick the end dialog comes about 4.8 s later.
 */
package com.zalsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The prize shown with question q is PRIZES[q - 1]: 500 for question 1 up to 5000000 for
     * question 15.
     */
    private static final int[] PRIZES = {500, 1000, 2000, 4000, 8000, 16000, 32000, 64000, 125000, 250000,
            500000, 1000000, 2000000, 3000000, 5000000};

    private static GameActivity play(int language) {
        return App.open(App.menu(language), R.id.button11, GameActivity.class);
    }

    /** Waits out the intro, then answers right and goes on until the question is shown. */
    private static void reach(GameActivity game, int question) throws IOException {
        // After the intro each pass answers right, waits 3.3 s for the result dialog, continues,
        // and gives the next question 2 s. With question 1 it answers nothing.
        App.idle(7500);
        while (!App.text(game, R.id.textView1).equals(question + "/15")) {
            game.findViewById(App.ANSWERS[App.right(game)]).performClick();
            App.idle(3300);
            App.dialog().findViewById(R.id.button1).performClick();
            App.idle(2000);
        }
    }

    private static int wrong(GameActivity game) throws IOException {
        // The button after the right one, wrapping from index 3 to 0.
        return (App.right(game) + 1) % 4;
    }

    @Test
    public void introThenFifteenQuestionsFromTheLanguagesTablesWithTheirPrizes() throws IOException {
        // Collects the index of the right answer's button over all 30 questions; the last check
        // needs at least two different indexes, so the right answer is not always on the same
        // button.
        Set<Integer> places = new HashSet<>();
        for (int language : new int[] {2, 1}) {
            GameActivity game = play(language);
            // 5.9 s in the buttons are still disabled; the next 1.6 s brings the total to the 7.5
            // s that ends the intro.
            App.idle(5900);
            assertFalse(game.findViewById(R.id.button11).isEnabled());
            App.idle(1600);
            for (int q = 1; q <= 15; q++) {
                assertEquals(q + "/15", App.text(game, R.id.textView1));
                assertEquals("" + PRIZES[q - 1], App.text(game, R.id.textView6));
                assertNotNull(App.row(App.table(game, language, q > 5), App.text(game, R.id.textView4)));
                int right = App.right(game);
                places.add(right);
                game.findViewById(App.ANSWERS[right]).performClick();
                App.idle(3300);
                App.dialog().findViewById(R.id.button1).performClick();
                App.idle(2000);
            }
            // Continuing past question 15 leads to the final dialog with the full 5000000, worded
            // in the game's language; the Russian text has two spaces.
            assertEquals(language == 1 ? "\nВаш выигрыш  5000000" : "\nYour winnings 5000000",
                    App.text(App.dialog(), R.id.textView1));
        }
        assertTrue(places.size() > 1);
    }

    @Test
    public void rightPickShowsThePrizeAndAuthorThenContinueOrCollect() throws IOException {
        GameActivity game = play(2);
        App.idle(7500);
        // Question 1 comes from the easier English table, so its author (kaz, row[1]) is read from
        // Data1 before answering.
        String author = App.row(new Data1(game), App.text(game, R.id.textView4))[1];
        int right = App.right(game);
        game.findViewById(App.ANSWERS[right]).performClick();
        App.idle(1500);
        assertEquals(R.drawable.but_tr, App.drawn(game.findViewById(App.ANSWERS[right])));
        Dialog result = App.dialog();
        // The result dialog shows the prize just won in textView2 and the question's author in
        // textView24.
        assertEquals("500", App.text(result, R.id.textView2));
        assertEquals(author, App.text(result, R.id.textView24));

        result.findViewById(R.id.button1).performClick();
        App.idle(1500);
        assertEquals("2/15", App.text(game, R.id.textView1));
        // On the next question, the button marked right before is back to its plain background
        // but1a.
        assertEquals(R.drawable.but1a, App.drawn(game.findViewById(App.ANSWERS[right])));
        game.findViewById(App.ANSWERS[App.right(game)]).performClick();
        App.idle(1500);
        // Collecting at question 2 pays that question's prize of 1000. Unlike after a wrong pick,
        // the end dialog shows no video button.
        App.dialog().findViewById(R.id.button2).performClick();
        Dialog end = App.dialog();
        assertEquals("\nYour winnings 1000", App.text(end, R.id.textView1));
        assertNotEquals(View.VISIBLE, end.findViewById(R.id.button7).getVisibility());
    }

    @Test
    public void wrongPickMarksTheRightAnswerThenEndsWithTheGuaranteedSum() throws IOException {
        // A wrong pick at 5 pays 0, at 6 and at 10 pays 8000 (question 5's prize), and at 11, in
        // Russian, pays 250000 (question 10's prize). So questions 5 and 10 are the guaranteed
        // sums.
        int[] questions = {5, 6, 10, 11};
        String[] sums = {"\nYour winnings 0", "\nYour winnings 8000", "\nYour winnings 8000", "\nВаш выигрыш  250000"};
        for (int i = 0; i < questions.length; i++) {
            GameActivity game = play(i == 3 ? 1 : 2);
            reach(game, questions[i]);
            int right = App.right(game);
            int wrong = (right + 1) % 4;
            game.findViewById(App.ANSWERS[wrong]).performClick();
            App.idle(3300);
            // Once marked, the wrong pick shows but_wr and the right button but_tr. The end dialog
            // follows 1.5 s later with the video button visible.
            assertEquals(R.drawable.but_wr, App.drawn(game.findViewById(App.ANSWERS[wrong])));
            assertEquals(R.drawable.but_tr, App.drawn(game.findViewById(App.ANSWERS[right])));
            App.idle(1500);
            Dialog end = App.dialog();
            assertTrue(end.isShowing());
            assertEquals(sums[i], App.text(end, R.id.textView1));
            assertEquals(View.VISIBLE, end.findViewById(R.id.button7).getVisibility());
        }
    }

    @Test
    public void timeFlagCountsDownThirtySecondsAnewOnReturnThenEndsTheGame() throws ReflectiveOperationException {
        MainActivity menu = App.menu(2);
        // button24 on the menu sets the time flag before the game opens.
        menu.findViewById(R.id.button24).performClick();
        GameActivity game = App.open(menu, R.id.button11, GameActivity.class);
        App.idle(6500);
        assertEquals(View.VISIBLE, game.findViewById(R.id.textView2).getVisibility());
        // The countdown in textView2 starts at 30 when the intro ends and reads 20 ten seconds
        // later.
        assertEquals("30", App.text(game, R.id.textView2));
        App.idle(10000);
        assertEquals("20", App.text(game, R.id.textView2));
        // The player stays away for 40 s, longer than the 20 s left. Still no dialog is open on
        // return, so the countdown does not run down while the app is away.
        App.away(game, 40000);
        assertNull(App.dialog());
        App.idle(32000);
        // Within 32 s after returning the time runs out, and the game ends on question 1 with
        // winnings 0.
        assertTrue(App.dialog().isShowing());
        assertEquals("\nYour winnings 0", App.text(App.dialog(), R.id.textView1));
    }

    @Test
    public void answerFlagAsksForTheFinalAnswerAndNoClearsTheMark() throws IOException {
        MainActivity menu = App.menu(2);
        // button3 on the menu sets the final-answer flag.
        menu.findViewById(R.id.button3).performClick();
        GameActivity game = App.open(menu, R.id.button11, GameActivity.class);
        App.idle(7500);
        View right = game.findViewById(App.ANSWERS[App.right(game)]);
        right.performClick();
        // With the flag set, a pick is marked but_s and a dialog asks to confirm it.
        assertEquals(R.drawable.but_s, App.drawn(right));
        Dialog ask = App.dialog();
        assertEquals("Is this your final answer?", App.text(ask, R.id.textView1));
        // No (button1) clears the mark back to but1a after 3.3 s and opens no other dialog, so the
        // latest dialog is still the question.
        ask.findViewById(R.id.button1).performClick();
        App.idle(3300);
        assertEquals(R.drawable.but1a, App.drawn(right));
        assertEquals(ask, App.dialog());

        right.performClick();
        // Yes (button2) on a second pick goes on to judge it, and the result dialog shows 500.
        App.dialog().findViewById(R.id.button2).performClick();
        App.idle(1500);
        assertEquals("500", App.text(App.dialog(), R.id.textView2));
    }

    @Test
    public void lifelinesHideTwoNameTheAnswerDrawTheAudienceAndReplace() throws IOException {
        GameActivity game = play(2);
        App.idle(7500);
        int right = App.right(game);
        String answer = App.text(game, App.ANSWERS[right]).substring(3);
        // The first lifeline hides exactly two answers, never the right one, and greys its icon to
        // ic_launcher_50g.
        game.findViewById(R.id.imageView1).performClick();
        int hidden = 0;
        for (int id : App.ANSWERS) {
            hidden += game.findViewById(id).getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(2, hidden);
        assertEquals(View.VISIBLE, game.findViewById(App.ANSWERS[right]).getVisibility());
        assertEquals(R.drawable.ic_launcher_50g, App.drawn(game.findViewById(R.id.imageView1)));

        game.findViewById(R.id.imageView2).performClick();
        // The second lifeline's dialog names the right answer between angle brackets.
        assertTrue(App.text(App.dialog(), R.id.textView1).contains("<" + answer + ">"));
        App.dialog().findViewById(R.id.button1).performClick();

        game.findViewById(R.id.imageView3).performClick();
        // Audience bars for answers 0 to 3, in this order; only the right answer's bar is 400
        // high.
        int[] bars = {R.id.button5, R.id.button4, R.id.button3, R.id.button24};
        for (int i = 0; i < 4; i++) {
            int height = App.dialog().findViewById(bars[i]).getLayoutParams().height;
            assertEquals(i == right, height == 400);
        }
        App.dialog().findViewById(R.id.button1).performClick();

        String question = App.text(game, R.id.textView4);
        // The fourth lifeline replaces the question but keeps the counter at 1/15. It shows all
        // four buttons again, undoing the two hidden earlier, and greys its icon.
        game.findViewById(R.id.imageView4).performClick();
        App.idle(2500);
        assertNotEquals(question, App.text(game, R.id.textView4));
        assertEquals("1/15", App.text(game, R.id.textView1));
        for (int id : App.ANSWERS) {
            assertEquals(View.VISIBLE, game.findViewById(id).getVisibility());
        }
        assertEquals(R.drawable.ic_launcher_50g, App.drawn(game.findViewById(R.id.imageView4)));
    }

    @Test
    public void aUsedLifelinePlaysAVideoEachTimeAndOneClosedBeforeItsRewardKeepsTheGame() {
        GameActivity game = play(2);
        App.idle(7500);
        // The first click uses the lifeline. Each later click on it goes on to the next question,
        // 2/15 and then 3/15, after 1.5 s.
        game.findViewById(R.id.imageView1).performClick();
        for (int q = 2; q <= 3; q++) {
            game.findViewById(R.id.imageView1).performClick();
            App.idle(1500);
            assertEquals(q + "/15", App.text(game, R.id.textView1));
        }
        // Calling the ad-closed callback directly, with no reward given, neither finishes the game
        // nor changes its question.
        game.onRewardedVideoAdClosed();
        assertFalse(game.isFinishing());
        assertEquals("3/15", App.text(game, R.id.textView1));
    }

    @Test
    public void prizeListAndMusicOff() throws ReflectiveOperationException {
        GameActivity game = play(2);
        App.idle(7500);
        // The prize list (imageView5) opens a dialog while the music keeps playing; imageView6
        // stops the music.
        game.findViewById(R.id.imageView5).performClick();
        assertTrue(App.dialog().isShowing());
        assertTrue(((MediaPlayer) App.field(game, "player")).isPlaying());
        game.findViewById(R.id.imageView6).performClick();
        assertFalse(((MediaPlayer) App.field(game, "player")).isPlaying());
    }

    @Test
    public void takeTheMoneyFromQuestionTwoEndsWithTheLastPrizeWon() throws IOException {
        GameActivity game = play(2);
        App.idle(7500);
        // At question 1 there is nothing to take, so no dialog opens. At question 3 taking the
        // money pays 1000, the prize of question 2.
        game.findViewById(R.id.button5).performClick();
        assertNull(App.dialog());
        reach(game, 3);
        game.findViewById(R.id.button5).performClick();
        assertEquals("\nYour winnings 1000", App.text(App.dialog(), R.id.textView1));
    }

    @Test
    public void exitAsksFirstNoPlaysOnYesGoesToTheMenu() {
        GameActivity game = play(2);
        App.idle(7500);
        // The exit button on this screen is button1.
        App.exit(game, R.id.button1);
    }

    @Test
    public void endDialogGoesToTheMenuOrStartsANewGame() throws IOException {
        GameActivity game = play(2);
        reach(game, 2);
        // A lifeline is used and a wrong pick made so that the new game can be checked for a full
        // reset.
        game.findViewById(R.id.imageView1).performClick();
        game.findViewById(App.ANSWERS[wrong(game)]).performClick();
        App.idle(4800);
        // button2 on the end dialog starts a new game: after its intro it is back at 1/15 with
        // 500, and the first lifeline's icon is no longer greyed.
        App.dialog().findViewById(R.id.button2).performClick();
        App.idle(7500);
        assertEquals("1/15", App.text(game, R.id.textView1));
        assertEquals("500", App.text(game, R.id.textView6));
        assertEquals(R.drawable.ic_launcher_50, App.drawn(game.findViewById(R.id.imageView1)));
        game.findViewById(App.ANSWERS[wrong(game)]).performClick();
        App.idle(4800);
        // buttona on the end dialog goes to the menu by finishing the screen.
        App.dialog().findViewById(R.id.buttona).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void watchTheVideoGoesOnAtTheNextQuestionEachTime() throws IOException {
        GameActivity game = play(2);
        App.idle(7500);
        game.findViewById(App.ANSWERS[wrong(game)]).performClick();
        App.idle(4800);
        // button7, watch the video, goes on at the next question with the buttons enabled. It
        // works again after a second miss, reaching 3/15 without finishing the screen.
        App.dialog().findViewById(R.id.button7).performClick();
        App.idle(1500);
        assertEquals("2/15", App.text(game, R.id.textView1));
        assertTrue(game.findViewById(R.id.button11).isEnabled());

        game.findViewById(App.ANSWERS[wrong(game)]).performClick();
        App.idle(4800);
        App.dialog().findViewById(R.id.button7).performClick();
        App.idle(1500);
        assertEquals("3/15", App.text(game, R.id.textView1));
        assertFalse(game.isFinishing());
    }

    @Test
    public void leavingDuringTheIntroOrTheJudgingGoesOnWithTheMusicOnReturnAndTheResultShowsOnce()
            throws IOException, ReflectiveOperationException {
        GameActivity game = play(2);
        // Leaving for 7 s during the intro and idling 6.5 s more still ends the intro with the
        // buttons enabled.
        App.away(game, 7000);
        App.idle(6500);
        assertTrue(game.findViewById(R.id.button11).isEnabled());
        game.findViewById(App.ANSWERS[App.right(game)]).performClick();
        // Leaving for 3 s while the right pick is judged still leads to the result dialog with
        // 500.
        App.away(game, 3000);
        App.idle(1500);
        Dialog result = App.dialog();
        assertEquals("500", App.text(result, R.id.textView2));
        // Leaving and returning with the result dialog open keeps that same dialog rather than
        // showing it again.
        App.away(game, 0);
        App.idle(3000);
        assertEquals(result, App.dialog());
        result.findViewById(R.id.button1).performClick();
        // Continuing after the returns starts the music player playing.
        assertTrue(((MediaPlayer) App.field(game, "player")).isPlaying());
    }
}
