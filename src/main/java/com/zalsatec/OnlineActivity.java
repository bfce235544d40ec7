/*
 * Runs a ten-question quiz game against a computer opponent with a randomly drawn name, reading
 * questions from SQLite tables chosen by the stored language. onCreate loads sounds, the intro
 * music, the player name, the best level and the language from a settings table, and counts the
 * rows of the two question tables. onStart starts a 6 s intro timer that leads to First, which
 * draws distinct row positions, resets the scores and shows the first question. Each question
 * flows through ShowQuestion, which shuffles and reveals the answers, then GoTimer and
 * OpponentPick, which mark the opponent's choice. Once both that mark and the user's tap exist,
 * CheckLater and Check score the round and Go moves on, or after ten questions End opens a dialog
 * that saves the best level. The flags answerRevealed, userPicked and ended, together with the
 * timer fields, coordinate these timer and click callbacks.
 */
package com.zalsatec;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class OnlineActivity extends AppCompatActivity implements View.OnClickListener {
    //Имена соперников
    String[] values = new String[]{
            "Emma", "Olivia", "Ava", "Emily", "William", "Jayden", "Noah", "Michael", "Sophia",
            "Jacob", "Isabella", "Mason", "Lillian", "Joseph", "Victoria", "Jackson", "Evelyn",
            "Gabriel", "Hannah", "Ryan", "Alexis", "Samuel", "Charlotte", "John", "Zoey",
            "Nathan", "Leah", "Artur", "Lucas", "Amelia", "Satik", "Christian", "Zoe", "Jonathan", "Hailey",
            "Caleb", "Layla", "Dylan", "Gabriella", "Landon", "Marine", "Nevaeh", "Isaac",
            "Kaylee", "Gavin", "Alyssa", "Tyler", "Sarah", "Evan", "Savannah"
    };
    /**
     * values1 is read when language is 1 and values when it is 2. Each holds 50 names, so the 1 to
     * 50 draw in First reaches every entry.
     */
    String[] values1 = new String[]{
            "Даша", "Олег", "Катя", "Иван", "Марина", "Сергей", "Анюта", "Владимир", "Надя",
            "Филипп", "Люси", "Karina", "Armine", "Антон", "Людмила", "Игрь", "Gohar", "Наташа",
            "Алексей", "Марта", "Юрий", "Алла", "Максим", "Регина", "Влад", "Наталя", "Neli", "Artur", "Любовь",
            "Лев", "Леонид", "Анжелика", "Леля", "Лаура", "Лена", "София", "Надежда", "Вера", "Петр", "Гарик",
            "Marine", "Валери", "Варда", "Алена", "абвг", "Hajk", "Harut", "Arman", "Karem", "Мурат"
    };
    /**
     * Row positions drawn in First for the current game: easyIndices for questions 1 to 5 and
     * hardIndices for questions 6 to 10. Both are cleared and refilled on every new game and read
     * by ShowQuestion.
     */
    ArrayList<Integer> easyIndices = new ArrayList<>();
    ArrayList<Integer> hardIndices = new ArrayList<>();
    private Random rand;
    private AdView mAdView;
    /**
     * Replaced several times per game: the intro track, then the looping track from FirstQuestion,
     * then another from question 6. Each replacement below releases the previous player before
     * creating the next.
     */
    private MediaPlayer player;
    private TextView text, text1, text2, text3, text4, text5, text6;
    private Button but1, but2, but3, but4, but5, but6;
    /**
     * rowIndex is the cursor position of the shown question. correctIndex, 1 to 4, is the button
     * that holds the right answer. questionNumber, 1 to 10, is the question on screen. randomIndex
     * is the 1 to 50 draw for the opponent's name.
     */
    private int rowIndex = 0, correctIndex = 1, questionNumber = 1, randomIndex;
    /**
     * easyCount and hardCount are overwritten in onCreate with the row counts of the two question
     * tables. time is the delay in ms before the result is shown: 2000 for questions 1 to 5, 4000
     * from question 6.
     */
    private int first = 1, easyCount = 375, hardCount = 327, score = 0, time = 2000, playerTally = 0, opponentTally = 0, hintIndex;
    private Animation anim1, anim2;
    /**
     * Answer texts in button order A to D for the current question. The label timers read them
     * when they fire, so ShowQuestion sets them before it starts those timers.
     */
    private String str1, str2, str3, str4;
    private SoundPool sounds;
    /**
     * playerName comes from the settings table and opponentName is drawn in First. Both appear in
     * the end dialog with their tallies.
     */
    private String playerName, opponentName;
    /**
     * Each round needs both flags set before CheckLater: the hint timer sets answerRevealed and a
     * button tap sets userPicked. Whichever comes second starts the result.
     */
    private int answerRevealed = 0, userPicked = 0;
    /**
     * 1 while the end-of-game dialog is up: the timer that led to it has already run out, so
     * onStart does not start it again.
     */
    private int ended = 0;
    /**
     * Ids returned by SoundPool.load in onCreate, passed to play in onClick, ShowQuestion and
     * Check.
     */
    private int otPrSoundId, wrongSoundId, nextSoundId, trueSoundId;
    /**
     * language is handled as 1 or 2 in the branches below and picks the names, question databases
     * and dialog texts. chosenIndex is the button the user tapped, 1 to 4. bestLevel is the stored
     * best count of right answers.
     */
    private int language, chosenIndex, bestLevel;
    /**
     * Database helpers: mData holds the settings, DataRus1 or Data1 supply questions 1 to 5 and
     * DataRus2 or Data2 supply questions 6 to 10. Only the pair for the current language is
     * created, so the other pair stays null.
     */
    private DataRus1 mDatarus1;
    private Data1 mData1;
    private Data mData;
    private Data2 mData2;
    private DataRus2 mDatarus2;

    /**
     * timer is reassigned by most steps, so it holds only the latest one. hintTimer holds the
     * opponent's answer delay started in GoTimer.
     */
    private CountDownTimer timer, hintTimer;

    /**
     * The four answer buttons share the same steps. Each tap locks every answer button, so only
     * one pick counts per round. It pauses the music, marks the chosen button with but_s and
     * records 1 to 4 in chosenIndex, which Check later compares with correctIndex.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button11:
                but1.setEnabled(false);
                but2.setEnabled(false);
                but3.setEnabled(false);
                but4.setEnabled(false);
                player.pause();
                but1.setBackgroundResource(R.drawable.but_s);
                chosenIndex = 1;
                sounds.play(otPrSoundId, 1, 1, 0, 0, 1);
                userPicked = 1;
                // If the hint has already been shown, the pick completes the round. Otherwise
                // GoTimer's onFinish calls CheckLater once the hint appears.
                if (answerRevealed == 1) {
                    CheckLater();
                }
                break;
            case R.id.button24:
                but1.setEnabled(false);
                but2.setEnabled(false);
                but3.setEnabled(false);
                but4.setEnabled(false);
                player.pause();
                but2.setBackgroundResource(R.drawable.but_s);
                chosenIndex = 2;
                sounds.play(otPrSoundId, 1, 1, 0, 0, 1);
                userPicked = 1;
                if (answerRevealed == 1) {
                    CheckLater();
                }
                break;
            case R.id.button3:
                but1.setEnabled(false);
                but2.setEnabled(false);
                but3.setEnabled(false);
                but4.setEnabled(false);
                player.pause();
                but3.setBackgroundResource(R.drawable.but_s);
                chosenIndex = 3;
                sounds.play(otPrSoundId, 1, 1, 0, 0, 1);
                userPicked = 1;
                if (answerRevealed == 1) {
                    CheckLater();
                }
                break;
            case R.id.button4:
                but1.setEnabled(false);
                but2.setEnabled(false);
                but3.setEnabled(false);
                but4.setEnabled(false);
                player.pause();
                but4.setBackgroundResource(R.drawable.but_s);
                chosenIndex = 4;
                sounds.play(otPrSoundId, 1, 1, 0, 0, 1);
                userPicked = 1;
                if (answerRevealed == 1) {
                    CheckLater();
                }
                break;
            case R.id.button14:
                // Opens a confirmation dialog. The round's timers keep running while it is shown.
                Exit();
                break;
            case R.id.button5:
                // Opens the store page for the package through a market: URI. If no app can handle
                // it, the exception is caught and the tap has no effect.
                Intent in1 = new Intent(Intent.ACTION_VIEW);
                in1.setData(Uri.parse("market://details?id=com.zalsatec"));
                try {
                    startActivity(in1);
                } catch (ActivityNotFoundException e) {
                }
                break;
        }
    }

    /**
     * Sets up sounds, music, ads and views, then reads settings and counts question rows. The game
     * itself does not start here; onStart starts it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        overridePendingTransition(R.anim.anim11, R.anim.anim4);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Up to 10 effects can play at once on the music stream. The four loads here must finish
        // before their ids are played later.
        sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        wrongSoundId = sounds.load(this, R.raw.wr, 1);
        otPrSoundId = sounds.load(this, R.raw.ot_pr, 1);
        trueSoundId = sounds.load(this, R.raw.chisht, 1);
        nextSoundId = sounds.load(this, R.raw.next, 1);
        String name1 = "skizb";
        // The intro track is looked up by resource name at run time. It plays during the 6 s wait
        // that onStart begins.
        int resID = getResources().getIdentifier(name1, "raw", getPackageName());
        player = MediaPlayer.create(OnlineActivity.this, resID);
        but1 = (Button) findViewById(R.id.button11);
        but2 = (Button) findViewById(R.id.button24);
        but3 = (Button) findViewById(R.id.button3);
        but4 = (Button) findViewById(R.id.button4);
        but5 = (Button) findViewById(R.id.button14);
        but6 = (Button) findViewById(R.id.button5);
        text = (TextView) findViewById(R.id.textView4);
        text1 = (TextView) findViewById(R.id.textView3);
        text2 = (TextView) findViewById(R.id.textView5);
        text3 = (TextView) findViewById(R.id.textView21);
        text4 = (TextView) findViewById(R.id.textView22);
        text5 = (TextView) findViewById(R.id.textView20);
        text6 = (TextView) findViewById(R.id.textView1);
        anim1 = AnimationUtils.loadAnimation(this, R.anim.anim1);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.anim2);
        but1.setTextColor(Color.WHITE);
        but2.setTextColor(Color.WHITE);
        but3.setTextColor(Color.WHITE);
        but4.setTextColor(Color.WHITE);
        text.setTextColor(Color.WHITE);
        text1.setTextColor(Color.WHITE);
        text2.setTextColor(Color.GREEN);
        but1.setOnClickListener(this);
        but2.setOnClickListener(this);
        but3.setOnClickListener(this);
        but4.setOnClickListener(this);
        but5.setOnClickListener(this);
        but6.setOnClickListener(this);
        rand = new Random();
        mData = new Data(this);
        // The settings database is created if needed and then opened before it is queried. A
        // creation failure stops the activity with an Error, and an open failure is rethrown
        // unchanged.
        try {
            mData.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        try {
            mData.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        SQLiteDatabase db = mData.getWritableDatabase();
        Cursor c = db.query("mytable", null, null, null, null, null, null);
        // The name is read from row 0, the best level from row 2 and the language from row 3.
        // Dialog2 writes the best level back to the row with id=3.
        c.moveToPosition(0);
        playerName = c.getString(c.getColumnIndex("anun"));
        c.moveToPosition(2);
        bestLevel = c.getInt(c.getColumnIndex("count"));
        c.moveToPosition(3);
        language = c.getInt(c.getColumnIndex("count"));
        c.close();
        db.close();
        text6.setText(playerName);

        // Language 1 opens DataRus1 and language 2 opens Data1. Only the row count is read here,
        // and ShowQuestion opens the same helper again for each question.
        switch (language) {
            case 1:
                mDatarus1 = new DataRus1(this);

                try {
                    mDatarus1.createDataBase();
                } catch (IOException e) {
                    throw new Error("Unable to create database");
                }

                try {
                    mDatarus1.openDataBase();
                } catch (SQLException sqle) {
                    throw sqle;
                }

                db = mDatarus1.getWritableDatabase();
                break;
            case 2:
                mData1 = new Data1(this);
                try {
                    mData1.createDataBase();
                } catch (IOException e) {
                    throw new Error("Unable to create database");
                }
                try {
                    mData1.openDataBase();
                } catch (SQLException sqle) {
                    throw sqle;
                }
                db = mData1.getWritableDatabase();
                break;
        }
        c = db.query("mytable", null, null, null, null, null, null);
        // easyCount is the upper bound for rand.nextInt in First, so the table must hold at least 6
        // rows or the distinct-draw loop never ends.
        easyCount = c.getCount();
        c.close();
        db.close();

        // The same choice for questions 6 to 10: DataRus2 for language 1 and Data2 for language 2.
        switch (language) {
            case 1:
                mDatarus2 = new DataRus2(this);

                try {
                    mDatarus2.createDataBase();
                } catch (IOException e) {
                    throw new Error("Unable to create database");
                }

                try {
                    mDatarus2.openDataBase();
                } catch (SQLException sqle) {
                    throw sqle;
                }

                db = mDatarus2.getWritableDatabase();
                break;
            case 2:
                mData2 = new Data2(this);
                try {
                    mData2.createDataBase();
                } catch (IOException e) {
                    throw new Error("Unable to create database");
                }
                try {
                    mData2.openDataBase();
                } catch (SQLException sqle) {
                    throw sqle;
                }
                db = mData2.getWritableDatabase();
                break;
        }
        c = db.query("mytable", null, null, null, null, null, null);
        // hardCount must be at least 11 for the same reason, or the loop in First that fills
        // hardIndices never ends.
        hardCount = c.getCount();
        c.close();
        db.close();
    }

    /**
     * Runs when the screen first appears and again on every return to the foreground after onStop.
     */
    public void onStart() {
        super.onStart();
        View decorView = getWindow().getDecorView();
        // Dims the system bars while the game is shown.
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        decorView.setSystemUiVisibility(uiOptions);
        // first is cleared here, so the intro music and the 6 s timer happen only once. Later
        // starts resume the game instead.
        if (first == 1) {
            first = 0;
            player.start();
            but1.setEnabled(false);
            but2.setEnabled(false);
            but3.setEnabled(false);
            but4.setEnabled(false);
            timer = new CountDownTimer(6000, 10) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    First();
                }
            }.start();
        } else if (ended == 0) {
            // The timers that onStop cancelled start again, so the round goes on.
            timer.start();
            // CountDownTimer.start counts from the full length again, so a resumed step waits its
            // whole delay, not what was left. The hint timer restarts only while the opponent has
            // not yet marked a button.
            if (answerRevealed == 0 && hintTimer != null) {
                hintTimer.start();
            }
        }
    }

    /**
     * Starts a new game. It is called from the intro timer in onStart and from the replay button
     * in the end dialog.
     */
    public void First() {
        playerTally = 0;
        opponentTally = 0;
        // randomIndex is 1 to 50 and the arrays are read at randomIndex - 1, so 0 to 49. For
        // example, a draw of 49 becomes 50 and selects the last name.
        randomIndex = rand.nextInt(50) + 1;
        switch (language) {

            case 1:
                opponentName = values1[randomIndex - 1];
                break;
            case 2:
                opponentName = values[randomIndex - 1];
                break;
        }
        text5.setText(opponentName);
        text4.setText("0");
        text3.setText("0");
        easyIndices.clear();
        hardIndices.clear();
        // Rejection sampling: a repeated position is dropped and drawn again, so each list holds
        // distinct positions from 0 to easyCount - 1 or hardCount - 1. With 375 rows, nextInt(375)
        // yields 0 to 374.
        while (easyIndices.size() < 6) {
            int n = rand.nextInt(easyCount);
            if (!easyIndices.contains(n)) {
                easyIndices.add(n);
            }
        }
        while (hardIndices.size() < 11) {
            int n = rand.nextInt(hardCount);
            if (!hardIndices.contains(n)) {
                hardIndices.add(n);
            }
        }
        player.start();
        // These resets must come before FirstQuestion, since ShowQuestion reads questionNumber and
        // Check reads time.
        questionNumber = 1;
        time = 2000;
        text1.setText(questionNumber + "/10");
        but1.setEnabled(true);
        but2.setEnabled(true);
        but3.setEnabled(true);
        but4.setEnabled(true);
        but1.setBackgroundResource(R.drawable.but1a);
        but2.setBackgroundResource(R.drawable.but1a);
        but3.setBackgroundResource(R.drawable.but1a);
        but4.setBackgroundResource(R.drawable.but1a);
        score = 0;
        // ended goes back to 0, so onStart again resumes timers after a replay.
        ended = 0;
        text2.setText(score + "");
        // FirstQuestion stops the intro player and replaces it with the looping background track.
        FirstQuestion();
    }

    /**
     * Stops and releases the current player before replacing it, so the old native player is
     * freed. The new looping track plays until a tap pauses it, and Go starts it again.
     */
    public void FirstQuestion() {
        player.stop();
        player.release();
        String name1 = "zas";
        int resID = getResources().getIdentifier(name1, "raw", getPackageName());
        player = MediaPlayer.create(OnlineActivity.this, resID);
        player.setLooping(true);
        player.start();
        ShowQuestion();
    }

    /**
     * Shows one question. It clears the answer labels, reads the question and four answers at
     * rowIndex, places them in a random layout, reveals the labels on short timers and starts the
     * opponent's timer.
     */
    public void ShowQuestion() {
        int k;
        if (questionNumber == 6) {
            time = 4000;
            String name1 = "berd_pul";
            int resID = getResources().getIdentifier(name1, "raw", getPackageName());
            sounds.play(nextSoundId, 1, 1, 0, 0, 1);
            // The previous looping player is released before the new one is created. The 2 s timer
            // lets the "next" sound play before the new music starts.
            player.release();
            player = MediaPlayer.create(OnlineActivity.this, resID);
            timer = new CountDownTimer(2000, 10) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    player.setLooping(true);
                    player.start();
                }
            }.start();
        }
        // Blank labels stay until each staggered timer below fills its button.
        str1 = " ";
        str2 = " ";
        str3 = " ";
        str4 = " ";
        but1.setText(str1);
        but2.setText(str2);
        but3.setText(str3);
        but4.setText(str4);
        SQLiteDatabase db = null;
        // Questions 1 to 5 read from the easier table using easyIndices[0..4]; 6 to 10 read
        // from the harder table using hardIndices[0..4].
        if (questionNumber < 6) {
            rowIndex = easyIndices.get(questionNumber - 1);
            switch (language) {
                case 1:
                    db = mDatarus1.getWritableDatabase();
                    break;
                case 2:
                    db = mData1.getWritableDatabase();
                    break;
            }
        } else {
            rowIndex = hardIndices.get(questionNumber - 6);
            switch (language) {
                case 1:
                    db = mDatarus2.getWritableDatabase();
                    break;
                case 2:
                    db = mData2.getWritableDatabase();
                    break;
            }
        }
        // The whole table is queried and the cursor is moved to rowIndex, so a row position refers
        // to the query's row order.
        Cursor c = db.query("mytable", null, null, null, null, null, null);
        c.moveToPosition(rowIndex);
        String question = c.getString(c.getColumnIndex("apc"));
        c.moveToPosition(rowIndex);
        String p1 = c.getString(c.getColumnIndex("pat1"));
        c.moveToPosition(rowIndex);
        String p2 = c.getString(c.getColumnIndex("pat2"));
        c.moveToPosition(rowIndex);
        String p3 = c.getString(c.getColumnIndex("pat3"));
        c.moveToPosition(rowIndex);
        String p4 = c.getString(c.getColumnIndex("pat4"));
        // The strings are already read out as Java strings, so closing the database before the
        // cursor does not change them.
        db.close();
        c.close();
        // The pat1 column always holds the right answer, because each case puts p1 on the button
        // whose number goes into correctIndex. For example, k = 2 puts p1 on C, p2 on D, p3 on A
        // and p4 on B, and sets correctIndex to 3.
        k = rand.nextInt(4);

        switch (k) {
            case 0:
                correctIndex = 1;
                str1 = p1;
                str2 = p2;
                str3 = p3;
                str4 = p4;
                break;
            case 1:
                correctIndex = 2;
                str2 = p1;
                str1 = p2;
                str3 = p3;
                str4 = p4;
                break;
            case 2:
                correctIndex = 3;
                str3 = p1;
                str4 = p2;
                str1 = p3;
                str2 = p4;
                break;
            case 3:
                correctIndex = 4;
                str4 = p1;
                str3 = p2;
                str1 = p3;
                str2 = p4;
                break;
        }
        text.setText(question);
        text.startAnimation(anim1);
        // The four label timers fire at 0.7, 1.0, 1.2 and 1.5 s and show A to D in that order.
        // Each one colours only the two-character prefix, such as "A:", green.
        timer = new CountDownTimer(700, 10) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Spannable s1 = new SpannableString("A: " + str1);
                s1.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 2,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                but1.setText(s1);
            }
        }.start();
        timer = new CountDownTimer(1000, 10) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Spannable s1 = new SpannableString("B: " + str2);
                s1.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 2,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                but2.setText(s1);
            }
        }.start();
        timer = new CountDownTimer(1200, 10) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Spannable s1 = new SpannableString("C: " + str3);
                s1.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 2,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                but3.setText(s1);
            }
        }.start();
        timer = new CountDownTimer(1500, 10) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Spannable s1 = new SpannableString("D: " + str4);
                s1.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 2,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                but4.setText(s1);
            }
        }.start();
        // The buttons are enabled at once, so a tap can come before the labels appear.
        but1.setEnabled(true);
        but2.setEnabled(true);
        but3.setEnabled(true);
        but4.setEnabled(true);
        // Both flags are reset here, before GoTimer, so a flag left from the previous round cannot
        // start CheckLater early.
        answerRevealed = 0;
        userPicked = 0;
        GoTimer();
    }

    /**
     * Waits 4 to 11 s in whole seconds before the opponent answers. For example, k = 0 gives 4000
     * ms and k = 7 gives 11000 ms. The timer is kept in hintTimer so onStop can cancel it and
     * onStart can restart it.
     */
    public void GoTimer() {
        int k = rand.nextInt(8);
        hintTimer = new CountDownTimer(4000 + k * 1000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                text5.startAnimation(anim2);
                OpponentPick();
                // answerRevealed is set after OpponentPick, so hintIndex is ready before any later
                // tap calls CheckLater.
                answerRevealed = 1;
                if (userPicked == 1) {
                    CheckLater();
                }
            }
        }.start();
    }

    /**
     * Picks the opponent's answer, marks it with but_s1 and stores it in hintIndex for Check. Half
     * the time it takes correctIndex. Otherwise it draws 1 to 4 evenly, which can also hit the
     * right one, so the opponent is right with chance 1/2 + 1/2 × 1/4 = 5/8.
     */
    public void OpponentPick() {
        int hintCandidate;

        if (rand.nextInt(2) == 0) {
            hintCandidate = correctIndex;
        } else {
            hintCandidate = rand.nextInt(4) + 1;
        }

        switch (hintCandidate) {
            case 1:
                but1.setBackgroundResource(R.drawable.but_s1);
                hintIndex = 1;
                break;
            case 2:
                but2.setBackgroundResource(R.drawable.but_s1);
                hintIndex = 2;
                break;
            case 3:
                but3.setBackgroundResource(R.drawable.but_s1);
                hintIndex = 3;
                break;
            case 4:
                but4.setBackgroundResource(R.drawable.but_s1);
                hintIndex = 4;
                break;
        }
    }

    /**
     * Adds a 1 s pause before Check begins the result reveal.
     */
    public void CheckLater() {
        timer = new CountDownTimer(1000, 10) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Check();
            }
        }.start();
    }

    /**
     * Scores the round after `time` ms: the opponent (opponentTally) scores if the hint matches
     * correctIndex, and the player scores 1000 and one in playerTally if their pick matches. The
     * correct button is highlighted either way.
     */
    public void Check() {
        but1.setEnabled(false);
        but2.setEnabled(false);
        but3.setEnabled(false);
        but4.setEnabled(false);
        timer = new CountDownTimer(time, 10) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // The opponent's point and the player's point are checked separately, so both, one
                // or neither can score in the same round.
                if (correctIndex == hintIndex) {
                    opponentTally = opponentTally + 1;
                    text4.setText(opponentTally + "");
                }
                if (correctIndex == chosenIndex) {
                   sounds.play(trueSoundId, 1, 1, 0, 0, 1);
                    score = score + 1000;
                    text2.setText(score + "");
                    playerTally = playerTally + 1;
                    text3.setText(playerTally + "");
                    switch (correctIndex) {
                        case 1:
                            but1.setBackgroundResource(R.drawable.but_tr);
                            break;
                        case 2:
                            but2.setBackgroundResource(R.drawable.but_tr);
                            break;
                        case 3:
                            but3.setBackgroundResource(R.drawable.but_tr);
                            break;
                        case 4:
                            but4.setBackgroundResource(R.drawable.but_tr);
                            break;
                    }
                } else {
                    switch (correctIndex) {
                        case 1:
                            but1.setBackgroundResource(R.drawable.but_tr);
                            break;
                        case 2:
                            but2.setBackgroundResource(R.drawable.but_tr);
                            break;
                        case 3:
                            but3.setBackgroundResource(R.drawable.but_tr);
                            break;
                        case 4:
                            but4.setBackgroundResource(R.drawable.but_tr);
                            break;
                    }
                    sounds.play(wrongSoundId, 1, 1, 0, 0, 1);
                }
                // Go follows scoring whether the answer was right or wrong, so the question count
                // moves on in either case.
                Go();
            }
        }.start();
    }

    /**
     * Called by Go after the tenth question has been scored.
     */
    public void End() {
        player.stop();
        ended = 1;
        Dialog2();
    }

    /**
     * Shows the result dialog, which cannot be dismissed with back or an outside tap, and saves
     * bestLevel to the settings database.
     */
    public void Dialog2() {
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog2);
        Button btn1 = dialog1.findViewById(R.id.button1);
        Button btn2 = dialog1.findViewById(R.id.button24);
        // This local text3 is the dialog's label and hides the activity field of the same name
        // inside this method.
        final TextView text3 = dialog1.findViewById(R.id.textView1);
        // score/1000 is the number of correct answers, from 0 to 10. For example, 7000 gives 7. It
        // replaces the stored bestLevel only if it beats it.
        if (score / 1000 > bestLevel) {
            bestLevel = score / 1000;
        }
        // The update runs after every game and writes the unchanged value when no record was
        // beaten. If no row has id=3, update matches nothing and nothing is stored.
        SQLiteDatabase db = mData.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("count", bestLevel);
        db.update("mytable", cv, "id=3", null);
        db.close();
        // Shows both names, each with its tally.
        text3.setText(playerName + "   " + playerTally + "\n" + opponentName + "   " + opponentTally);
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancels the two held timers before finish, so neither one fires after the
                // activity closes.
                timer.cancel();
                hintTimer.cancel();
                dialog1.cancel();
                Exit1();
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // First runs before the dialog closes. It resets the tallies and ended and shows
                // the next game's first question.
                First();
                dialog1.cancel();
            }
        });

        dialog1.show();
    }

    public void Exit1() {
        finish();
    }

    /**
     * questionNumber reaches 10 only on the last question, so > 9 ends the game after it.
     * Otherwise the next question starts 3 s after scoring, which leaves the highlight visible for
     * that time.
     */
    public void Go() {
        if (questionNumber > 9) {
            End();
        } else {
            timer = new CountDownTimer(3000, 10) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    but1.setBackgroundResource(R.drawable.but1a);
                    but2.setBackgroundResource(R.drawable.but1a);
                    but3.setBackgroundResource(R.drawable.but1a);
                    but4.setBackgroundResource(R.drawable.but1a);
                    questionNumber = questionNumber + 1;
                    // The music goes on before ShowQuestion, so at question 6 the new track waits
                    // for its own timer.
                    player.start();
                    ShowQuestion();
                    but1.setEnabled(true);
                    but2.setEnabled(true);
                    but3.setEnabled(true);
                    but4.setEnabled(true);
                    // The counter is updated after the increment, so it shows, for example, 2/10
                    // once question 2 is on screen.
                    text1.setText(questionNumber + "/10");
                }
            }.start();
        }
    }

    /**
     * Asks whether to leave for the main menu, with the text and image chosen by language.
     */
    public void Exit() {
        int resID;
        String name1;
        final Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog2.setContentView(R.layout.dialog1);
        Button btna = dialog2.findViewById(R.id.buttona);
        Button btn2 = dialog2.findViewById(R.id.button2);
        ImageView image3 = dialog2.findViewById(R.id.imageView1);
        TextView text4 = dialog2.findViewById(R.id.textView1);
        // Only languages 1 and 2 set the texts and image. The image is a raw resource looked up by
        // name and decoded to a bitmap.
        switch (language) {
            case 1:
                text4.setText("Перейти в главное меню?");
                name1 = "a2";
                resID = getResources().getIdentifier(name1, "raw", getPackageName());
                image3.setImageBitmap(BitmapFactory.decodeResource(getResources(), resID));
                btna.setText("Да");
                btn2.setText("Нет");
                break;
            case 2:
                text4.setText("Go to the main menu?");
                name1 = "a1";
                resID = getResources().getIdentifier(name1, "raw", getPackageName());
                image3.setImageBitmap(BitmapFactory.decodeResource(getResources(), resID));
                btna.setText("Yes");
                btn2.setText("No");
                break;
        }
        // Yes closes the dialog and finishes the activity. No only closes the dialog, and the
        // game's timers keep running meanwhile.
        btna.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.cancel();
                finish();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.cancel();
            }
        });
        dialog2.show();
    }

    /**
     * The last assigned timer and the hint timer are cancelled here, and onStart starts them
     * again. The other label timers can still fire.
     */
    @Override
    public void onStop() {
        // Pausing rather than stopping lets onStart resume the same music track.
        super.onStop();
        player.pause();
        timer.cancel();
        // hintTimer is null until the first question starts, for example when the activity stops
        // during the intro wait.
        if (hintTimer != null) {
            hintTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the SoundPool loaded in onCreate, so no effect can be played after this.
        sounds.release();
    }

}
