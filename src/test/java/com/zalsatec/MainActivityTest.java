/*
 * Robolectric tests of the menu. They check its nine labels in the stored language, the flag
 * buttons that switch the language and save it in settings row 4, and the Time and Answer toggles
 * kept in rows 1 and 2 and shown with a " +" suffix. They also check which screens the buttons
 * start, the rate and privacy-policy intents, and exit. Each App.menu() call builds a new
 * MainActivity, so labels read from a fresh menu show what was saved, not what the old one still
 * holds.
 */
package com.zalsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order here is the order of the labels in every expected string below.
     */
    private static final int[] BUTTONS = {R.id.button11, R.id.button13, R.id.button19, R.id.button24,
            R.id.button3, R.id.button4, R.id.button6, R.id.button18, R.id.button5};

    private static String labels(MainActivity menu) {
        StringBuilder labels = new StringBuilder();
        for (int id : BUTTONS) {
            // Each label is followed by '|', so the string also ends with '|'.
            labels.append(App.text(menu, id)).append('|');
        }
        return labels.toString();
    }

    @Test
    public void opensInTheStoredLanguageWithPlusWhereAFlagIsSet() {
        MainActivity menu = App.menu();
        // With the shipped settings the menu is English and neither toggle shows " +".
        assertEquals("Play|Test|Online|Time|Answer|Rate|Options|Privacy Policy|Exit|", labels(menu));
        SQLiteDatabase db = new Data(menu).getWritableDatabase();
        ContentValues one = new ContentValues();
        one.put("count", 1);
        // Sets count to 1 in row 1 (time) and row 4 (language, 1 Russian). The next menu is
        // Russian, with " +" on Time only, since row 2 is untouched.
        db.update("mytable", one, "id IN (?, ?)", new String[] {"1", "4"});
        db.close();

        menu = App.menu();
        assertEquals("Играть|Тест|Онлайн|Время +|Ответ|Оценить|Параметры|Privacy Policy|Выход|", labels(menu));
    }

    @Test
    public void flagsSwitchTheLabelsAndSaveTheLanguageForTheNextStart() {
        MainActivity menu = App.menu();
        // The Russian flag changes the labels at once and stores 1 in row 4, so a new menu also
        // opens in Russian.
        menu.findViewById(R.id.imageButton3).performClick();
        assertEquals("Играть|Тест|Онлайн|Время|Ответ|Оценить|Параметры|Privacy Policy|Выход|", labels(menu));
        assertEquals(1, App.setting(menu, 4));
        assertEquals("Играть", App.text(App.menu(), R.id.button11));

        // The English flag on the same menu switches back and stores 2.
        menu.findViewById(R.id.imageButton2).performClick();
        assertEquals("Play|Test|Online|Time|Answer|Rate|Options|Privacy Policy|Exit|", labels(menu));
        assertEquals(2, App.setting(menu, 4));
        assertEquals("Play", App.text(App.menu(), R.id.button11));
    }

    @Test
    public void timeAndAnswerFlipTheirPlusAndAreKeptAcrossARestart() {
        MainActivity menu = App.menu();
        // Each click flips its setting between 0 and 1: two clicks on Time leave row 1 at 0 and
        // its label without " +".
        menu.findViewById(R.id.button24).performClick();
        menu.findViewById(R.id.button3).performClick();
        assertEquals("Time +", App.text(menu, R.id.button24));
        assertEquals("Answer +", App.text(menu, R.id.button3));
        assertEquals(1, App.setting(menu, 1));
        assertEquals(1, App.setting(menu, 2));
        menu.findViewById(R.id.button24).performClick();
        assertEquals("Time", App.text(menu, R.id.button24));
        assertEquals(0, App.setting(menu, 1));

        // In a Russian menu Answer, still on from above, turns off, and Time turns on. A fresh
        // menu then opens in Russian, as row 4 was saved, with only Time marked.
        menu = App.menu(1);
        menu.findViewById(R.id.button3).performClick();
        assertEquals("Ответ", App.text(menu, R.id.button3));
        assertEquals(0, App.setting(menu, 2));
        menu.findViewById(R.id.button24).performClick();
        assertEquals("Время +", App.text(menu, R.id.button24));

        menu = App.menu();
        assertEquals("Время +", App.text(menu, R.id.button24));
        assertEquals("Ответ", App.text(menu, R.id.button3));
    }

    @Test
    public void playTestOnlineAndOptionsOpenTheirScreens() {
        MainActivity menu = App.menu();
        // Buttons and the screens they must start, paired by index; only the started intent is
        // checked.
        int[] buttons = {R.id.button11, R.id.button13, R.id.button19, R.id.button6};
        Class<?>[] screens = {GameActivity.class, Game1Activity.class, OnlineActivity.class, OpActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void rateDoesNothingWithoutAStoreAppElseRateAndPrivacyPolicySendViewIntents() {
        MainActivity menu = App.menu();
        // With checkActivities on, the host starts only activities that resolve, and no store app
        // is there. The second click, with the check off, must send a view intent for the store
        // page.
        shadowOf(menu.getApplication()).checkActivities(true);
        // On the menu, rate is button4 and exit is button5, unlike the game screens, where button5
        // is rate.
        menu.findViewById(R.id.button4).performClick();
        shadowOf(menu.getApplication()).checkActivities(false);
        menu.findViewById(R.id.button4).performClick();
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().startsWith("market://details?id="));
        // The privacy-policy button sends a view intent for the policy page.
        menu.findViewById(R.id.button18).performClick();
        Intent policy = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy.example/p/privacy-policy.html", policy.getDataString());
    }

    @Test
    public void exitFinishes() {
        MainActivity menu = App.menu();
        menu.findViewById(R.id.button5).performClick();
        assertTrue(menu.isFinishing());
    }
}
