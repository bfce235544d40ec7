package com.zalsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OpActivityTest {
    /**
     * The question field first, then the four answers, in the same order as the texts passed to
     * fill.
     */
    private static final int[] FIELDS = {R.id.editText7, R.id.editText2, R.id.editText, R.id.editText6, R.id.editText5};

    /**
     * Opens the name dialog, types first and last name, presses the given button, and requires the
     * dialog to close for either button.
     */
    private static void name(OpActivity options, String first, String last, int button) {
        options.findViewById(R.id.button9).performClick();
        Dialog dialog = App.dialog();
        ((EditText) dialog.findViewById(R.id.editText3)).setText(first);
        ((EditText) dialog.findViewById(R.id.editText4)).setText(last);
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Needs at least five texts; fewer throw ArrayIndexOutOfBoundsException.
     */
    private static void fill(OpActivity options, String... texts) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) options.findViewById(FIELDS[i])).setText(texts[i]);
        }
    }

    @Test
    public void theNameIsSavedShownAndReadLaterAndCancelChangesNothing() {
        MainActivity menu = App.menu(1);
        OpActivity options = App.open(menu, R.id.button6, OpActivity.class);
        assertEquals("Player", App.text(options, R.id.textView16));
        assertTrue(App.text(options, R.id.textView18).startsWith("Введите вопрос"));
        // button15 saves the two parts joined by a space; button17 below cancels, so "Bob Ray" is
        // never shown.
        name(options, "Ann", "Lee", R.id.button15);
        assertEquals("Ann Lee", App.text(options, R.id.textView16));
        name(options, "Bob", "Ray", R.id.button17);
        assertEquals("Ann Lee", App.text(options, R.id.textView16));

        // After imageButton2 on the menu, reopened options show the English prompt and only the
        // first name; the online game's header also shows "Ann".
        menu.findViewById(R.id.imageButton2).performClick();
        options = App.open(menu, R.id.button6, OpActivity.class);
        assertEquals("Ann", App.text(options, R.id.textView16));
        assertTrue(App.text(options, R.id.textView18).startsWith("Enter the question"));
        assertEquals("Ann", App.text(App.open(menu, R.id.button19, OnlineActivity.class), R.id.textView1));
    }

    @Test
    public void anEmptyFieldSavesNothingAndYesSavesTheQuestionLocallyAndRemotely() throws ReflectiveOperationException, IOException {
        OpActivity options = App.open(App.menu(2), R.id.button6, OpActivity.class);
        String[] texts = {"Which colour is grass?", "Green", "Red", "Blue", "Pink"};
        // Each pass blanks a different one of the five fields; every one must give the toast and
        // open no dialog.
        for (int empty = 0; empty < FIELDS.length; empty++) {
            fill(options, texts);
            ((EditText) options.findViewById(FIELDS[empty])).setText("");
            options.findViewById(R.id.button10).performClick();
            assertEquals("Заполните все поля", ShadowToast.getTextOfLatestToast());
            assertNull(App.dialog());
        }
        fill(options, texts);
        options.findViewById(R.id.button10).performClick();
        // The confirmation shows the question, then the four answers joined by dashes.
        assertTrue(App.text(App.dialog(), R.id.textView1).startsWith("Which colour is grass?\nGreen-Red-Blue-Pink\n"));
        // button24 declines: the fields keep their text and Data1 has no row for the question.
        App.dialog().findViewById(R.id.button24).performClick();
        assertEquals("Pink", App.text(options, R.id.editText5));
        assertNull(App.row(new Data1(options), texts[0]));

        // Clears Robolectric's record of dialogs, so the one found next is the new confirmation.
        ShadowDialog.reset();
        options.findViewById(R.id.button10).performClick();
        App.dialog().findViewById(R.id.button1).performClick();
        // Accepting stores the question in Data1, with the first answer in the row's first column.
        assertEquals("Green", App.row(new Data1(options), texts[0])[0]);
        assertEquals("Добавлен новый вопрос", ShadowToast.getTextOfLatestToast());
        // Every field is emptied after a save.
        for (int id : FIELDS) {
            assertEquals("", App.text(options, id));
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (Map<String, Object>) App.field(FirebaseDatabase.getInstance(), "values");
        String line = "Player ----Which colour is grass? -- Green  Red  Blue  Pink";
        // The key must be "arc" followed by a number from 0 to 19, and the value joins the
        // player's name, the question and the answers.
        assertTrue(sent.entrySet().stream().anyMatch(e -> e.getKey().matches("arc(1?[0-9])") && e.getValue().equals(line)));
    }

    @Test
    public void sampleQuestionsAndLeaderboardListsOtherAppsAndBuy() {
        OpActivity options = App.open(App.menu(2), R.id.button6, OpActivity.class);
        int[] buttons = {R.id.button12, R.id.button8};
        // button12's list has 18 rows and button8's has 10.
        int[] rows = {18, 10};
        for (int i = 0; i < 2; i++) {
            options.findViewById(buttons[i]).performClick();
            Dialog list = App.dialog();
            assertEquals(rows[i], ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
            // Idling lets layout run, so the list's width is measured against half the window's
            // width.
            App.idle(0);
            assertTrue(list.findViewById(R.id.listview).getWidth() > options.getWindow().getDecorView().getWidth() / 2);
            list.findViewById(R.id.button16).performClick();
            assertFalse(list.isShowing());
        }
        // The last list opened is button8's, and its first item is this entry.
        assertEquals("Игорь 5000000", App.dialog().<ListView>findViewById(R.id.listview).getAdapter().getItem(0));

        int[] apps = {R.id.button26, R.id.button25, R.id.button23, R.id.button22, R.id.button21};
        for (int i = 0; i < apps.length; i++) {
            // With Robolectric's activity check on, starting an intent that no activity resolves
            // throws, so the first click must not fail. With it off, the second click's intent is
            // recorded.
            shadowOf(options.getApplication()).checkActivities(true);
            options.findViewById(R.id.button20).performClick();
            App.dialog().findViewById(apps[i]).performClick();
            shadowOf(options.getApplication()).checkActivities(false);
            options.findViewById(R.id.button20).performClick();
            App.dialog().findViewById(apps[i]).performClick();
            Intent store = shadowOf(options).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The i-th button asks for app i + 1; e.g. button26 gives app1 and button21 gives
            // app5.
            assertEquals("market://details?id=com.example.app" + (i + 1), store.getDataString());
            assertFalse(App.dialog().isShowing());
        }

        options.findViewById(R.id.button30).performClick();
        // The buy button leaves the options screen open.
        assertFalse(options.isFinishing());
    }

    @Test
    public void leavingReleasesTheMusicAndComingBackPlaysItAgain() throws ReflectiveOperationException {
        OpActivity options = App.open(App.menu(2), R.id.button6, OpActivity.class);
        MediaPlayer music = (MediaPlayer) App.field(options, "player");
        assertTrue(music.isPlaying());
        App.away(options, 0);
        // Leaving releases the player to the END state, and reading the field again finds a new
        // player that plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertTrue(((MediaPlayer) App.field(options, "player")).isPlaying());
    }
}
