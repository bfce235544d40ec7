/*
 * Runs the start menu. It loads three stored integers from the table "mytable", labels nine
 * buttons in Russian or English, and sends button taps to other activities, to external links or
 * to setting toggles. The time flag, the answer flag and the language live both in fields and in
 * table rows, and each toggle or language tap updates the field, the button text and the row
 * together. onStart starts looping music and reveals the buttons on staggered timers, while onStop
 * releases the music and hides them, so the two stay paired. The click SoundPool lives from
 * onCreate to onDestroy.
 */
package com.zalsatec;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Nine menu buttons, each wired to this activity in onCreate; onClick tells them apart by view
     * id, and the ids do not follow the field names.
     */
    private Button but1,but2,but3,but4,but5,but6,but7,but8,but10;
	private ImageView img2,img3;
	private Data dbHelper;
	private MediaPlayer player;
	private SoundPool sounds;
	/**
	 * timeFlag and answerFlag hold 0 or 1, and language holds 1 for Russian or 2 for English,
	 * mirroring the "count" column of their rows.
	 */
	private int clickSound,timeFlag=0,answerFlag=0,language;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
		// Allows up to 10 simultaneous streams on the music stream; the click sample is loaded
		// once here and replayed by id in onClick.
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		clickSound = sounds.load(this, R.raw.ckl, 1);
		but1 = (Button) findViewById(R.id.button11);
		but1.setOnClickListener(this);
		but6 = (Button) findViewById(R.id.button13);
		but6.setOnClickListener(this);
		but10 = (Button) findViewById(R.id.button19);
		but10.setOnClickListener(this);
		but2 = (Button) findViewById(R.id.button24);
		but2.setOnClickListener(this);
		but7 = (Button) findViewById(R.id.button3);
		but7.setOnClickListener(this);
		but4 = (Button) findViewById(R.id.button4);
		but4.setOnClickListener(this);
		but3 = (Button) findViewById(R.id.button6);
		but3.setOnClickListener(this);
		but8 = (Button) findViewById(R.id.button18);
		but8.setOnClickListener(this);
		but5 = (Button) findViewById(R.id.button5);
		but5.setOnClickListener(this);
		img2 = (ImageView) findViewById(R.id.imageButton2);
		img3 = (ImageView) findViewById(R.id.imageButton3);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		
		// createDataBase runs before openDataBase; an IOException there is turned into an Error
		// that ends the app, and an SQLException from opening is rethrown unchanged.
		dbHelper = new Data(this);
		try {
            dbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Reads the whole table with no filter or order, then picks rows by cursor position 0, 1
		// and 3, so the stored row order matters, position 2 is never read, and the table needs at
		// least four rows.
		Cursor cursor=db.query("mytable", null, null, null, null, null, null);
	    
		cursor.moveToPosition(0);
		timeFlag = cursor.getInt(cursor.getColumnIndex("count"));
		cursor.moveToPosition(1);
		answerFlag =  cursor.getInt(cursor.getColumnIndex("count"));
		cursor.moveToPosition(3);
		language = cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();
	    db.close();
		
		// Language 1 gives Russian labels and 2 English; any other value leaves the layout's own
		// texts. A flag of 1 adds " +" to its label, so timeFlag 1 with language 2 shows "Time +".
		switch(language){
			case 1: 
			    but1.setText("Играть");
				but6.setText("Тест");
				but10.setText("Онлайн");
				but2.setText("Время");
				but7.setText("Ответ");
				but4.setText("Оценить");
				but3.setText("Параметры");
				but8.setText("Privacy Policy");
				but5.setText("Выход");
				if(timeFlag==1){but2.setText("Время +");}else{but2.setText("Время");}
				if(answerFlag==1){but7.setText("Ответ +");}else{but7.setText("Ответ");}
			break;
			case 2: 
				but1.setText("Play");
				but6.setText("Test");
				but10.setText("Online");
				but2.setText("Time");
				but7.setText("Answer");
				but4.setText("Rate");
				but3.setText("Options");
				but8.setText("Privacy Policy");
				but5.setText("Exit");
				if(timeFlag==1){but2.setText("Time +");}else{but2.setText("Time");}
				if(answerFlag==1){but7.setText("Answer +");}else{but7.setText("Answer");}
			break;
		}
    }

 @Override
 public void onClick(View v) {
        // Dispatch is by layout id: button24 is but2 (Time), button3 is but7 (Answer), button6 is
        // but3 (Options), button5 is but5 (Exit) and button4 is but4 (Rate).
        switch (v.getId()) {
		
		case R.id.button11: sounds.play(clickSound, 1, 1, 0, 0, 1);
	    startActivity(new Intent(this,GameActivity.class));	
        break;	
		
		case R.id.button13: sounds.play(clickSound, 1, 1, 0, 0, 1);
		startActivity(new Intent(this,Game1Activity.class));		
		break;
		
		case R.id.button6:
		startActivity(new Intent(this,OpActivity.class));		
		break;
		
		case R.id.button19: sounds.play(clickSound, 1, 1, 0, 0, 1);
		startActivity(new Intent(this,OnlineActivity.class));		
		break;
		
		// Closes the menu; with back presses ignored below, this button is the way out of this
		// screen.
		case R.id.button5: finish();		
		break;
		
		// Flips the time flag between 0 and 1 and sets the label for the current language, e.g.
		// "Time" with flag 0 becomes "Time +" with flag 1; with a language other than 1 or 2 the
		// flag stays as it was and is rewritten unchanged.
		case R.id.button24: sounds.play(clickSound, 1, 1, 0, 0, 1);
		switch(language){
			case 1: 
		if(timeFlag==0){but2.setText("Время +");timeFlag=1;}else{but2.setText("Время");timeFlag=0;}
		break;
		case 2: 
				if(timeFlag==0){but2.setText("Time +");timeFlag=1;}else{but2.setText("Time");timeFlag=0;}
		break;
		}
		// A writable handle is opened and closed on every tap. The db and cv1 locals declared here
		// are reused by the later cases, since all cases share one scope.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv1 = new ContentValues();
		cv1.put("count", timeFlag);
		// Writes by the id column, while onCreate reads by cursor position, so the two lookups
		// must keep pointing at the same rows.
		db.update("mytable", cv1, "id=1", null);
		db.close();
		break;
		
		// Same toggle as the Time button, for the answer flag, stored in the row with id 2.
		case R.id.button3: sounds.play(clickSound, 1, 1, 0, 0, 1);
		switch(language){
			case 1: 
		if(answerFlag==0){but7.setText("Ответ +");answerFlag=1;}else{but7.setText("Ответ");answerFlag=0;}
			break;
		case 2: 
				if(answerFlag==0){but7.setText("Answer +");answerFlag=1;}else{but7.setText("Answer");answerFlag=0;}
			break;
		}
		db = dbHelper.getWritableDatabase();
		cv1 = new ContentValues();
		cv1.put("count", answerFlag);
		db.update("mytable", cv1, "id=2", null);
		db.close();
		break;
		
		
		// Switches the UI to English. The Time and Answer labels keep their "+" while the flag is 1.
		case R.id.imageButton2: sounds.play(clickSound, 1, 1, 0, 0, 1);
		but1.setText("Play");
		but6.setText("Test");
		but10.setText("Online");
		but2.setText("Time");
		but7.setText("Answer");
		but4.setText("Rate");
		but3.setText("Options");
		but8.setText("Privacy Policy");
		but5.setText("Exit");
		if(timeFlag==1){but2.setText("Time +");}
		if(answerFlag==1){but7.setText("Answer +");}
		db = dbHelper.getWritableDatabase();
		cv1 = new ContentValues();
		// The field is set before the write so later toggles pick English labels at once.
		language=2;
		cv1.put("count", language);
		db.update("mytable", cv1, "id=4", null);
		db.close();
		break;
		
		
		case R.id.imageButton3: sounds.play(clickSound, 1, 1, 0, 0, 1);
		// Switches the UI to Russian. Like the English switch, this keeps the "+" markers.
		but1.setText("Играть");
				but6.setText("Тест");
				but10.setText("Онлайн");
				but2.setText("Время");
				but7.setText("Ответ");
				but4.setText("Оценить");
				but3.setText("Параметры");
				but8.setText("Privacy Policy");
				but5.setText("Выход");
				if(timeFlag==1){but2.setText("Время +");}
				if(answerFlag==1){but7.setText("Ответ +");}
				db = dbHelper.getWritableDatabase();
				cv1 = new ContentValues();
				// Russian is language 1, written to the same id 4 row as the English switch.
				language=1;
				cv1.put("count", language);
				db.update("mytable", cv1, "id=4", null);
				db.close();
		break;
		
		case R.id.button4: sounds.play(clickSound, 1, 1, 0, 0, 1);
		Intent ss = new Intent(Intent.ACTION_VIEW);
		// Opens the store listing through the market: scheme. Without an app that handles it,
		// nothing opens.
		ss.setData(Uri.parse("market://details?id=com.arm.millioner1"));
		try{startActivity(ss);}catch(ActivityNotFoundException e){}
		break; 
		
		case R.id.button18:
		Intent QQ = new Intent(Intent.ACTION_VIEW);
		// Opens the privacy policy page through an ACTION_VIEW intent for a web link.
		QQ.setData(Uri.parse("https://privacy.example/p/privacy-policy.html"));
		startActivity(QQ);
		break; 
		}
    }
	
	@Override
	 public void onStart(){
		super.onStart();
		// Dims the system bars each time the menu becomes visible.
		this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		// The music is created on every onStart and released in onStop, so each visible period gets
		// its own player.
		player = MediaPlayer.create(this,getResources().getIdentifier("bard_pul1", "raw", getPackageName()));    
		player.setLooping(true);
		player.start();
		// Runs after onStop has hidden the buttons, so each return to the menu replays the reveal.
		ShowSt();
	 }
	
	 // Reveals the menu buttons one after another.
	 public void ShowSt(){
	 // Each timer does nothing on its 10 ms ticks and shows one button when it finishes. Delays
	 // start at 700 ms and grow by 200 ms, so the buttons appear in the order but1, but6, but10,
	 // but2, but7, but4, but3, but8, but5, the last at 2300 ms.
	 CountDownTimer aCounter = new CountDownTimer(700, 10) {
                    public
                            void onTick(long millisUntilFinished) {}
                    public void onFinish() {
                    but1.setVisibility(View.VISIBLE);
                    }
                };
                aCounter.start();
				
	CountDownTimer aCounter1 = new CountDownTimer(900, 10) {
                    public
                            void onTick(long millisUntilFinished) {}
                    public void onFinish() {
                    but6.setVisibility(View.VISIBLE);
                    }
                };
                aCounter1.start();
				
	CountDownTimer aCounter2 = new CountDownTimer(1100, 10) {
                    public
                            void onTick(long millisUntilFinished) {}
                    public void onFinish() {
                    but10.setVisibility(View.VISIBLE);
                    }
                };
                aCounter2.start();
				
	CountDownTimer aCounter3 = new CountDownTimer(1300, 10) {
                    public
                            void onTick(long millisUntilFinished) {}
                    public void onFinish() {
                    but2.setVisibility(View.VISIBLE);
                    }
                };
                aCounter3.start();
				
	CountDownTimer aCounter4 = new CountDownTimer(1500, 10) {
                    public
                            void onTick(long millisUntilFinished) {}
                    public void onFinish() {
                    but7.setVisibility(View.VISIBLE);
                    }
                };
                aCounter4.start();
				
	CountDownTimer aCounter5 = new CountDownTimer(1700, 10) {
                    public
                            void onTick(long millisUntilFinished) {}
                    public void onFinish() {
                    but4.setVisibility(View.VISIBLE);
                    }
                };
                aCounter5.start();
				
	CountDownTimer aCounter6 = new CountDownTimer(1900, 10) {
                    public
                            void onTick(long millisUntilFinished) {}
                    public void onFinish() {
                    but3.setVisibility(View.VISIBLE);
                    }
                };
                aCounter6.start();
				
	CountDownTimer aCounter7 = new CountDownTimer(2100, 10) {
                    public
                            void onTick(long millisUntilFinished) {}
                    public void onFinish() {
                    but8.setVisibility(View.VISIBLE);
                    }
                };
                aCounter7.start();
				
	CountDownTimer aCounter8 = new CountDownTimer(2300, 10) {
                    public
                            void onTick(long millisUntilFinished) {}
                    public void onFinish() {
                    but5.setVisibility(View.VISIBLE);
                    }
                };
                aCounter8.start();
	}
   	 
	 @Override
	 public void onBackPressed(){
    }
	
	@Override
	public void onStop() {
        super.onStop();
		// The player is stopped and released here. onStart then builds a new one.
		player.stop();
		player.release();
		// This hides the buttons so that ShowSt can reveal them again.
		but1.setVisibility(View.INVISIBLE);
		but6.setVisibility(View.INVISIBLE);
		but2.setVisibility(View.INVISIBLE);
		but7.setVisibility(View.INVISIBLE);
		but4.setVisibility(View.INVISIBLE);
		but3.setVisibility(View.INVISIBLE);
		but5.setVisibility(View.INVISIBLE);
		but8.setVisibility(View.INVISIBLE);
		but10.setVisibility(View.INVISIBLE);
		 }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The SoundPool is freed only here because it is built once in onCreate and is not touched
		// by onStart or onStop.
		sounds.release();
	}
}
