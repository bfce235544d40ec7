package com.zalsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the host's set-up, the menu that every job starts from, and reading the screens.
 */
final class App {
    /**
     * The four answer buttons, by index 0 to 3. Adding 1 modulo 4 to the right index always gives
     * another button, which is how tests pick a wrong answer.
     */
    static final int[] ANSWERS = {R.id.button11, R.id.button24, R.id.button3, R.id.button4};

    /**
     * Tells the host that every raw track is an hour long, so MediaPlayer.create works and no
     * looping track wraps round within a run (the host's replay of a wrap can stall its looper).
     */
    static void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    /** Starts the app as its launcher does and waits out the menu's reveal. */
    static MainActivity menu() {
        host();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2300);
        return menu;
    }

    /** Picks a language on the menu with its flag: 1 Russian, 2 English. */
    static MainActivity menu(int language) {
        MainActivity menu = menu();
        // Any value other than 1 clicks the English flag.
        menu.findViewById(language == 1 ? R.id.imageButton3 : R.id.imageButton2).performClick();
        return menu;
    }

    /** Clicks a menu button and starts the screen it opens. */
    static <T extends Activity> T open(MainActivity menu, int button, Class<T> screen) {
        menu.findViewById(button).performClick();
        // This takes the intent off the queue, so each started activity can be read only once.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Only screens opened here have a controller, so away works only for them.
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** The time the tests have idled the main looper; the host's clock also moves with animation frames. */
    static long idled;

    static void idle(long ms) {
        idled += ms;
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Moves time on in steps of 100 ms until the condition holds, failing after ms. */
    static void until(BooleanSupplier condition, long ms) {
        // The condition is checked before each step, so one that already holds costs no time. An
        // ms of 8000 allows at most 80 steps of 100 ms.
        for (long waited = 0; !condition.getAsBoolean(); waited += 100) {
            assertTrue("still waiting after " + ms + " ms", waited < ms);
            idle(100);
        }
    }

    /**
     * The player leaves the app for ms, then comes back to the screen. As on a device, the screen's
     * music player goes into its error state if it is then called in a state that doesn't allow it.
     */
    static void away(Activity screen, long ms) throws ReflectiveOperationException {
        // This is set before the lifecycle calls so that pause, stop, restart and resume are all
        // checked against the player's state.
        shadowOf((MediaPlayer) field(screen, "player")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controllers.get(screen).pause().stop();
        idle(ms);
        controllers.get(screen).restart().resume();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The right answer (pat1) and the author (kaz) of a question in a question table, or null. */
    static String[] row(Data table, String question) throws IOException {
        // The copy must come first, or opening creates an empty file under the table's name.
        table.createDataBase();
        SQLiteDatabase db = table.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT pat1, kaz FROM mytable WHERE apc = ?", new String[] {question});
        // Only the first matching row is read.
        String[] row = cursor.moveToFirst() ? new String[] {cursor.getString(0), cursor.getString(1)} : null;
        cursor.close();
        db.close();
        return row;
    }

    /** A language's easier or harder question table: 1 Russian, 2 English. */
    static Data table(Activity screen, int language, boolean harder) {
        if (language == 1) {
            return harder ? new DataRus2(screen) : new DataRus1(screen);
        }
        return harder ? new Data2(screen) : new Data1(screen);
    }

    /** Waits until the answers are shown; the index in ANSWERS of the button that shows the right one. */
    static int right(Activity screen) throws IOException {
        // The fourth button getting text longer than one character marks that all the answers have
        // been filled in.
        until(() -> text(screen, ANSWERS[3]).length() > 1, 8000);
        String question = text(screen, R.id.textView4);
        // A non-zero height shows that the question view has been laid out and is not collapsed.
        assertTrue(screen.findViewById(R.id.textView4).getHeight() > 0);
        // The question could come from any of the four tables. The first table with a matching row
        // and a button that shows its answer decides the result.
        for (Data table : new Data[] {new Data1(screen), new Data2(screen), new DataRus1(screen), new DataRus2(screen)}) {
            String[] row = row(table, question);
            for (int i = 0; row != null && i < 4; i++) {
                // The first three characters of each label come before the answer text.
                if (text(screen, ANSWERS[i]).substring(3).equals(row[0])) {
                    return i;
                }
            }
        }
        throw new AssertionError("no button shows the answer to " + question);
    }

    /** The resource a view's background was made from. */
    static int drawn(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The exit dialog that a screen's button opens: No stays on the screen, Yes leaves it. */
    static void exit(Activity screen, int button) {
        screen.findViewById(button).performClick();
        Dialog exit = dialog();
        assertEquals("Go to the main menu?", text(exit, R.id.textView1));
        exit.findViewById(R.id.button2).performClick();
        assertFalse(exit.isShowing());
        assertFalse(screen.isFinishing());
        screen.findViewById(button).performClick();
        // dialog() returns the newest dialog, which is the one opened by the second click.
        dialog().findViewById(R.id.buttona).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A screen's rate button does nothing where no store app is, else sends the app's store page. */
    static void rate(Activity screen) {
        // With checks on, an intent that no activity resolves fails as it would on a device. This
        // first click must not crash the screen.
        shadowOf(screen.getApplication()).checkActivities(true);
        screen.findViewById(R.id.button5).performClick();
        shadowOf(screen.getApplication()).checkActivities(false);
        screen.findViewById(R.id.button5).performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zalsatec", rate.getDataString());
    }

    /** A screen's private field, for what it shows no other way (its music player). */
    static Object field(Object screen, String name) throws ReflectiveOperationException {
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }

    /** A setting of the settings table, by its row id. */
    static int setting(Activity screen, int id) {
        // This opens without createDataBase, so the settings file must already be in place.
        // Otherwise an empty database is opened and the query fails.
        SQLiteDatabase db = new Data(screen).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count FROM mytable WHERE id = ?", new String[] {"" + id});
        // The row must exist; if it does not, getInt fails on the empty cursor.
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        db.close();
        return value;
    }
}
