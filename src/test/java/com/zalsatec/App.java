package com.zalsatec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Test helpers: the host's set-up, the menu that every job starts from, and reading the screens.
 */
final class App {
    static final int[] ANSWERS = {R.id.button11, R.id.button24, R.id.button3, R.id.button4};

    /** Starts the app as its launcher does and waits out the menu's reveal. */
    static MainActivity menu() {
        // ten-minute tracks: MediaPlayer.create works and no looping track wraps round in a test
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2300);
        return menu;
    }

    /** Picks a language on the menu with its flag: 1 Russian, 2 English. */
    static MainActivity menu(int language) {
        MainActivity menu = menu();
        menu.findViewById(language == 1 ? R.id.imageButton3 : R.id.imageButton2).performClick();
        return menu;
    }

    /** Clicks a menu button and starts the screen it opens. */
    static <T extends Activity> T open(MainActivity menu, int button, Class<T> screen) {
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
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
        table.createDataBase();
        SQLiteDatabase db = table.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT pat1, kaz FROM mytable WHERE apc = ?", new String[] {question});
        String[] row = cursor.moveToFirst() ? new String[] {cursor.getString(0), cursor.getString(1)} : null;
        cursor.close();
        db.close();
        return row;
    }

    /** The index in ANSWERS of the button that shows the right answer to the question shown. */
    static int right(Activity screen) throws IOException {
        String question = text(screen, R.id.textView4);
        for (Data table : new Data[] {new Data1(screen), new Data2(screen), new DataRus1(screen), new DataRus2(screen)}) {
            String[] row = row(table, question);
            for (int i = 0; row != null && i < 4; i++) {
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

    /** A screen's private field, for what it shows no other way (its music player). */
    static Object field(Object screen, String name) throws ReflectiveOperationException {
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }

    /** A setting of the settings table, by its row id. */
    static int setting(Activity screen, int id) {
        SQLiteDatabase db = new Data(screen).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count FROM mytable WHERE id = ?", new String[] {"" + id});
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        db.close();
        return value;
    }
}
