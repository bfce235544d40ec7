/*
 * Runs a ten-question quiz round with four answer buttons, adding 1000 points per correct pick and
 * saving the best count of correct answers. onCreate reads the best result and language from a
 * settings database, then opens the pair of question databases for that language and records the
 * row count of each question table. The first onStart waits 6 s, then First draws distinct random
 * row indexes and resets the round. Play then loops through ShowQuestion, a press in onClick,
 * Check's delayed reveal and Go's pause, until Go calls End after question 10 and Dialog2 offers a
 * replay or an exit. Every delay runs through the one shared timer field, which onStop cancels and
 * onStart restarts while the round is still running.
 */
package com.zalsatec;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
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
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * One instance serves as the click listener for all six buttons, and onClick tells them apart by
 * view id.
 */
public class Game1Activity extends Activity implements View.OnClickListener{

    private Button but1;
	private Button but2;
	private Button but3;
	private Button but4;
	/**
	 * Plays on the question text each time ShowQuestion puts a new question there.
	 */
	private Animation anim1;
	private Data mData;
	private DataRus1 mDatarus1;
	private Data1 mData1;
	private DataRus2 mDatarus2;
	private Data2 mData2;
	/**
	 * text shows the question, text1 shows progress as "n/10" and text2 shows the score.
	 */
	private TextView text;
	private TextView text1;
	private TextView text2;
	private Random rand;
	/**
	 * Cursor position of the current question in its table, taken by position from easyIndices or
	 * hardIndices.
	 */
	private int questionRow = 0;
	/**
	 * correctChoice is the button (1 to 4) that holds the correct answer, selectedChoice the one the player
	 * pressed. Check compares the two.
	 */
	private int correctChoice=1;
	private int selectedChoice; 
	private CountDownTimer timer;
	/**
	 * questionNumber runs from 1 to 10. Questions 1 to 5 come from the first
	 * question table and questions 6 to 10 from the second.
	 */
	private int questionNumber=1;
	/**
	 * Stays 1 until the first onStart runs. After that, onStart only resumes the paused timer
	 * instead of starting a new round.
	 */
	private int first = 1;
	/**
	 * This is 1 while the end-of-round dialog is up. The timer that led to it has already run out,
	 * so onStart does not start it again.
	 */
	private int ended = 0;
	/**
	 * onCreate overwrites both counts with the real row counts of the two question tables before
	 * First passes them to rand.nextInt.
	 */
	private int easyCount = 375;
	private int hardCount = 327;
	private int language;
	/**
	 * Holds the short sound effects. Each id that load returns is later passed to play.
	 */
	private SoundPool sounds;
	private int wrongSoundId;
	private int otPrSoundId;
	private int trueSoundId;
	private int nextSoundId;
	/**
	 * but5 opens the exit dialog and but6 opens the store page. Neither takes part in the quiz
	 * itself.
	 */
	private Button but5;
	private Button but6;
	/**
	 * Background music. onCreate starts it with the intro track, FirstQuestion replaces it with a
	 * looping round track, and ShowQuestion replaces it again at question 6.
	 */
	private MediaPlayer player;
	/**
	 * The answer texts for buttons 1 to 4 are kept in fields because the delayed timer callbacks
	 * read them after ShowQuestion has returned.
	 */
	private String str1;
	private String str2;
	private String str3;
	private String str4;
	
	/**
	 * The best count of correct answers. It is read from the settings table and written back by
	 * Dialog2.
	 */
	private int bestLevel;
	/**
	 * Grows by 1000 per correct answer, so score/1000 is the number correct. For example, 7
	 * correct answers give 7000.
	 */
	private int score = 0;
	/**
	 * This is the delay in ms between a button press and the reveal of the result. It is 2000 for
	 * questions 1 to 5, and ShowQuestion raises it to 4000 from question 6.
	 */
	private int time = 2000;
	
	/**
	 * Shown as soon as it loads. It is only requested from the Yes button of the exit dialog.
	 */
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game1);
		
		overridePendingTransition(R.anim.anim11, R.anim.anim4);
		
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.setAdListener(new AdListener() {
		@Override
		public void onAdLoaded() {
			mInterstitialAd.show();
		}
		});
		
		// Up to 10 effects can play at once on the music stream.
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
		wrongSoundId = sounds.load(this, R.raw.wrong, 1);
		otPrSoundId = sounds.load(this, R.raw.ot_pr, 1);
		trueSoundId = sounds.load(this, R.raw.chisht, 1);
		nextSoundId = sounds.load(this, R.raw.next, 1);
		int resIDs = getResources().getIdentifier("skizb", "raw", getPackageName()); 
   	    player = MediaPlayer.create(this, resIDs);  
		
		but1 =(Button)findViewById(R.id.button11);
		but2 =(Button)findViewById(R.id.button24);
		but3 =(Button)findViewById(R.id.button3);
		but4 =(Button)findViewById(R.id.button4);
		but5 =(Button)findViewById(R.id.button14);
		 but6 =(Button)findViewById(R.id.button5);
		text = (TextView)findViewById(R.id.textView4);
		text1 = (TextView)findViewById(R.id.textView3);
		text2 = (TextView)findViewById(R.id.textView5);
		anim1 = AnimationUtils.loadAnimation(this,R.anim.anim1);
		
		but1.setTextColor(Color.WHITE);
		but2.setTextColor(Color.WHITE);
		but3.setTextColor(Color.WHITE);
		but4.setTextColor(Color.WHITE);
		text.setTextColor(Color.WHITE);
		text1.setTextColor(Color.WHITE);
		text2.setTextColor(Color.GREEN);
		
		// All six buttons share this activity's onClick.
		but1.setOnClickListener(this);  
		but2.setOnClickListener(this);   
		but3.setOnClickListener(this);   
		but4.setOnClickListener(this);
		but5.setOnClickListener(this);
		but6.setOnClickListener(this);
		
		rand = new Random();
		   
		// Unlike the question databases, the settings database is opened without a createDataBase
		// call.
		mData = new Data(this);
        try {
        	mData.openDataBase();
    	    }catch(SQLException sqle) {
    	    	throw sqle;
    	}
        SQLiteDatabase db = mData.getWritableDatabase();
        Cursor data = db.query("mytable", null, null, null, null, null, null);
        // Settings are kept by row position in mytable. Row 2 holds the best result and row
        // 3 holds the language choice. Dialog2 writes the best result back with "id=3", so
        // that row order must stay in step with the ids.
        data.moveToPosition(2);
        bestLevel = data.getInt(data.getColumnIndex("count"));
       
        data.moveToPosition(3);
        language = data.getInt(data.getColumnIndex("count"));
        data.close(); 
        db.close(); 
        
        // language picks the question database pair. 1 uses DataRus1 and DataRus2, and 2 uses Data1
        // and Data2. Only these two values are handled here, in ShowQuestion and in the dialogs.
        switch(language){  
		case 1:
		mDatarus1 = new DataRus1(this);
		try {
			mDatarus1.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			mDatarus1.openDataBase();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		// db now points at the first question database, and the query below counts its rows.
		db = mDatarus1.getWritableDatabase();
		break;
		case 2:
		mData1 = new Data1(this);
		try {
			mData1.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			mData1.openDataBase();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		db = mData1.getWritableDatabase();
		break;
			}

		Cursor d = db.query("mytable", null, null, null, null, null, null);
		// This is the row count of the first question table. First draws indexes in the range 0 to
		// easyCount-1.
		easyCount = d.getCount();
		d.close(); 
		db.close();
		
		
		// A second switch on the same value opens the second question table, whose rows serve
		// questions 6 to 10.
		switch(language){     
			case 1:
			mDatarus2 = new DataRus2(this);
			try {
				mDatarus2.createDataBase();
		} catch (IOException ioe) {
				throw new Error("Unable to create database");
		}
		try {
				mDatarus2.openDataBase();
			}
			catch(SQLException sqle) {
				throw sqle;
			}break;
			case 2:
			mData2 = new Data2(this);
			try {
				mData2.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			try {
				mData2.openDataBase();
			}
			catch(SQLException sqle) {
				throw sqle;
			}break;}  
		if(language==1){db = mDatarus2.getWritableDatabase();}
		if(language==2){db = mData2.getWritableDatabase();}
		 Cursor data2 = db.query("mytable", null, null, null, null, null, null);
	     // First draws hard indexes from 0 to hardCount-1.
	     hardCount = data2.getCount();
	     data2.close();
	     db.close();
  		 
}

	@Override
	public void onStart() {
		super.onStart();
		View v = getWindow().getDecorView();
        // Low-profile mode dims the system bars while the quiz runs.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        
		// On the first start, the intro music plays and the answer buttons stay disabled for 6 s.
		// Then First sets up the round. The 10 ms tick with an empty onTick means the timer is
		// used only as a delay.
		if(first==1){first = 0;player.start();
    	
    	but1.setEnabled(false);
        but2.setEnabled(false);  
        but3.setEnabled(false);   
        but4.setEnabled(false); 
    	timer = new CountDownTimer(6000,10) {
    		 
			public void onTick(long millisUntilFinished) {
			}
			public void onFinish() {
				First();
			}};timer.start();     
			}
		// The timer that onStop cancelled starts again, so the round goes on.
		else if(ended==0){timer.start();}

	}

	/**
	 * Starts or restarts a round. It draws the question rows, resets the count, delay, score and
	 * button states, and then shows the first question.
	 */
	public void First(){       
		   easyIndices.clear();
		   hardIndices.clear();
		    // Distinct indexes are drawn by rejection: a repeat is thrown away and redrawn. So the
		    // easy table needs at least 6 rows and the hard table at least 11, or these loops
		    // never finish.
		    while(easyIndices.size()<6){     		
				     int num = rand.nextInt(easyCount);
				     if (!easyIndices.contains(num))  easyIndices.add(num); }  


		   while(hardIndices.size()<11)	    {
		    int num = rand.nextInt(hardCount);
		    if (!hardIndices.contains(num))  hardIndices.add(num);}
		   
		 	player.start();
			questionNumber=1;
		   time = 2000;
		    text1.setText(questionNumber+"/"+10);     

	          but1.setEnabled(true);
	  		  but2.setEnabled(true);    
	  		  but3.setEnabled(true);   
	  		  but4.setEnabled(true);
	  		 
	  		  but1.setBackgroundResource(R.drawable.but1a);
	  	      but2.setBackgroundResource(R.drawable.but1a);
	  	      but3.setBackgroundResource(R.drawable.but1a);  
	  	      but4.setBackgroundResource(R.drawable.but1a);
	  	      
	  	    // ShowQuestion swaps this sound for wrong1 at question 6, so a restart reloads the normal
	  	    // one.
	  	    wrongSoundId = sounds.load(this, R.raw.wrong, 1);
	  		// ended goes back to 0, so onStart will again restart a paused timer during this
	  		// round.
	  		score = 0;ended = 0;
	  		text2.setText(""+score);
		   FirstQuestion();}	    
			   	   

		   /**
		    * First fills these lists and ShowQuestion reads them by position.
		    */
		   ArrayList<Integer> easyIndices =new  ArrayList<Integer>(); 
		   ArrayList<Integer> hardIndices =new  ArrayList<Integer>(); 
		   
		    /**
		     * Swaps the current music for the looping round track, then shows question 1.
		     */
		    public void FirstQuestion(){
		    player.stop();player.release();
   	        int resIDs = getResources().getIdentifier("zas", "raw", getPackageName());  
	        player = MediaPlayer.create(this, resIDs);   
	        player.setLooping(true);
	        player.start();    
			ShowQuestion();  
			
			}
	
		    /**
		     * Loads the row for questionNumber, puts the correct answer on a random button and
		     * reveals the answer texts one after another. At question 6 it also switches to the
		     * harder stage settings.
		     */
		    public void ShowQuestion(){ 
		    
		    // Question 6 starts the harder stage. The reveal delay doubles, a different
		    // wrong-answer sound is loaded, and the new music begins after a 2 s timer so the cue
		    // sound is heard first.
		    if(questionNumber==6){time = 4000;
		  	wrongSoundId = sounds.load(this, R.raw.wrong1, 1);
		    int resIDs = getResources().getIdentifier("berd_pul", "raw", getPackageName());
		    sounds.play(nextSoundId, 1, 1, 0, 0, 1f);
		    player.release();
		    player = MediaPlayer.create(this, resIDs);
		    
		    // This timer is overwritten in the field by the answer timers below, but it still runs
		    // to its end.
		    timer = new CountDownTimer(2000,10) {
				 
				public void onTick(long millisUntilFinished) {
				}
				public void onFinish() {
					player.setLooping(true);
			        player.start(); 
				}};timer.start();    
				}
		  	// The buttons go blank until the staggered timers fill them in.
		  	str1 = " ";
			str2 = " ";
			str3 = " ";
			str4 = " ";
		    
			    but1.setText(str1);
			 	but2.setText(str2);    
			 	but3.setText(str3);   
			 	but4.setText(str4);
			 	SQLiteDatabase db = null;
			 	
			 	if(questionNumber<6){                               
			    // For example, question 3 takes its row from easyIndices.get(2), and question 7
			    // from hardIndices.get(1).
			    questionRow = easyIndices.get(questionNumber-1); 
			    switch(language){              
				case 1:
				db = mDatarus1.getWritableDatabase();
				break;
				case 2:
				db = mData1.getWritableDatabase();
				break;
					}
	   
		 		}else{                                                        
		    questionRow = hardIndices.get(questionNumber-6);
		    switch(language){        
			case 1:
			db = mDatarus2.getWritableDatabase();
			break;
			case 2:
			db = mData2.getWritableDatabase();
			break;
				}	
		}
		   
		   // The whole table is read and the cursor moves to questionRow. apc holds the question,
		   // pat1 the correct answer and pat2 to pat4 the other choices.
		   Cursor data = db.query("mytable", null, null, null, null, null, null);
		   data.moveToPosition(questionRow);
		   String question = data.getString(data.getColumnIndex("apc"));
		   
		   data.moveToPosition(questionRow);
		   String s = data.getString(data.getColumnIndex("pat1"));
		   data.moveToPosition(questionRow);
		   String s1 = data.getString(data.getColumnIndex("pat2"));
		   data.moveToPosition(questionRow);
		   String s2 = data.getString(data.getColumnIndex("pat3"));
		   data.moveToPosition(questionRow);
		   String s3 = data.getString(data.getColumnIndex("pat4"));
		 
		   // The strings have already been copied out, so closing the database before the cursor
		   // loses nothing.
		   db.close();
		   data.close();
		   
		   
		   
			  // the correct answer (pat1) goes to a random button; correctChoice remembers which
			  int ty = rand.nextInt(4);              
			   // Example: when ty is 2, correctChoice becomes 3. Button 3 gets pat1, button 4 gets
			   // pat2, button 1 gets pat3 and button 2 gets pat4.
			   switch (ty) {
				case 0:
				    correctChoice=1; str1 = s; str2 = s1; str3 = s2; str4 = s3;
				    break;
				 case 1:
					 correctChoice=2; str2 = s; str1 = s1; str3 = s2; str4 = s3;			    
				    break;
				 case 2:
					 correctChoice=3; str3 = s; str4 = s1; str1 = s2; str2 = s3;
				    break;
				 case 3:
					 correctChoice=4; str4 = s; str3 = s1; str1 = s2; str2 = s3;
				    break;  }
			   
			    text.setText(question);
			    text.startAnimation(anim1);   
			    
			   // The answers appear in a staggered sequence at 700, 1000, 1200 and 1500 ms after
			   // the question. Each one replaces the last in timer, so onStop cancels only the last one
			   // started.
			   timer = new CountDownTimer(700,10) {
				public void onTick(long millisUntilFinished) {
				}
				public void onFinish() {
					// The span covers characters 0 and 1, so in "A: Paris" only "A:" turns green.
					Spannable spa = new SpannableString("A: "+str1); spa.setSpan(new ForegroundColorSpan(Color.GREEN), 0,2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				    but1.setText(spa);  
				}}; timer.start(); 

			    
			    timer = new CountDownTimer(1000,10) {
				 
					public void onTick(long millisUntilFinished) {
					}
					public void onFinish() {
						Spannable spb = new SpannableString("B: "+str2); spb.setSpan(new ForegroundColorSpan(Color.GREEN), 0,2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						but2.setText(spb);	   
					}
				}; timer.start(); 


				timer = new CountDownTimer(1200,10) {
				 
				public void onTick(long millisUntilFinished) {
				}
				public void onFinish() {
					Spannable spc = new SpannableString("C: "+str3); spc.setSpan(new ForegroundColorSpan(Color.GREEN), 0,2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					but3.setText(spc);
						    
				}}; timer.start(); 
				
				
				timer = new CountDownTimer(1500,10) {
				 
					public void onTick(long millisUntilFinished) {
					}
					public void onFinish() {
						Spannable spd = new SpannableString("D: "+str4); spd.setSpan(new ForegroundColorSpan(Color.GREEN), 0,2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					    but4.setText(spd);    
					}}; timer.start();  				
		   };          
	

		   
		   
		@Override
		public void onStop() {
		  super.onStop();
		  player.pause();
		  timer.cancel();
		}

		@Override
		public void onDestroy() {
		  super.onDestroy();
		  // The sound effects are released only here, so they stay loaded across replays.
		  sounds.release();
		}
	
		/**
		 * Judges the pressed answer after a delay of time ms, which is 2000 or 4000. The buttons
		 * are disabled first so only one answer counts per question.
		 */
		public void Check(){
			
			but1.setEnabled(false);
	        but2.setEnabled(false);  
	        but3.setEnabled(false);   
	        but4.setEnabled(false); 
			
		 sounds.play(otPrSoundId, 1, 1, 0, 0, 1f);
		 
		 timer = new CountDownTimer(time,10) {
			 
				public void onTick(long millisUntilFinished) {
				}
				public void onFinish() {
				// On a correct answer, only that button gets the but_tr background and the score
				// gains 1000.
				if(correctChoice==selectedChoice) {sounds.play(trueSoundId, 1, 1, 0, 0, 1f); 
				score = score + 1000;
				text2.setText(""+score);
					switch(correctChoice){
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
					break;}}
				else{switch(selectedChoice){
					case 1:     
					but1.setBackgroundResource(R.drawable.but_wr);    
					break;
					case 2:     
					but2.setBackgroundResource(R.drawable.but_wr);    
					break;
					case 3:     
					but3.setBackgroundResource(R.drawable.but_wr);    
					break;
					case 4:     
					but4.setBackgroundResource(R.drawable.but_wr);    
					break;}
		
				
				switch(correctChoice){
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
					break;}
				sounds.play(wrongSoundId, 1, 1, 0, 0, 1f);}
				    // Go runs in both cases, so the round always moves on.
				    Go();
				}}; timer.start(); 
		 
		}
		public void End(){
		// Setting ended to 1 stops onStart from restarting the finished timer while the dialog is
		// up.
		player.stop();ended = 1;
		Dialog2();                         
	}

	/**
	 * The end-of-round dialog. It shows the result in the chosen language, saves the best count
	 * and offers a replay or a return to the menu.
	 */
	public void Dialog2(){
		final Dialog dialog = new Dialog(Game1Activity.this);  
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
        dialog.setCancelable(false); 
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog2);  
        
        Button butExit = (Button)dialog.findViewById(R.id.button1);
        Button butcon = (Button)dialog.findViewById(R.id.button24);
        TextView textr = (TextView)dialog.findViewById(R.id.textView1);
        
        // The best count only rises. For example, a score of 8000 with bestLevel 6 makes it 8,
        // while a score of 4000 leaves it at 6. The row is written back in either case.
        if((score/1000)>bestLevel){bestLevel= score/1000; }
	        SQLiteDatabase db = mData.getWritableDatabase();
	        ContentValues cv = new ContentValues();
	        cv.put("count", bestLevel);
	        db.update("mytable", cv, "id=3", null);
	        db.close();                                


		// The dialog text follows the same language value as the question tables.
		switch(language){	
		 case 1:  textr.setText("\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u0432\u043e\u043f\u0440\u043e\u0441\u043e\u0432 10\n  \u041f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442  "+ (score/1000)+"\n \u041b\u0443\u0447\u0448\u0438\u0439 \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442  "+bestLevel);
		 break;
		 case 2:  textr.setText("Number of questions 10\n "+" Correct answers "+(score/1000)+"\n Best result  "+bestLevel);  
		 break;
		}
			
		// This button closes the dialog and finishes the activity.
		butcon.setOnClickListener(new View.OnClickListener() {
	       	public void onClick(View view) { 
	       		dialog.cancel();
	       		Exit1();
	      	}
	      	});
		        
		butExit.setOnClickListener(new View.OnClickListener(){
	        public void onClick(View view) { 
	        // "Play again" restarts the round in this same activity. It resets the score, the count and
	        // the question picks.
	        First();                          
	        dialog.cancel();}
	        });     
		 dialog.show();
		
		
	}
	
		/**
		 * Closing the activity returns to whatever screen started it.
		 */
		public void Exit1(){
			finish();
			
		}
		
		/**
		 * questionNumber > 9 means the 10th question has just been judged, so the round ends instead of
		 * advancing.
		 */
		public void Go(){if(questionNumber>9){End();}                      
	    else{
	    // There is a 3 s pause to show the result colors. After it, the backgrounds are reset, the count
	    // is advanced and the next question is shown.
	    timer = new CountDownTimer(3000,10) {
				 
					public void onTick(long millisUntilFinished) {
					}
					// When the pause ends, the backgrounds are reset to but1a, the next question
					// is shown and the answer buttons are enabled again.
					public void onFinish() {
				        but1.setBackgroundResource(R.drawable.but1a);
			        	but2.setBackgroundResource(R.drawable.but1a);    
				        but3.setBackgroundResource(R.drawable.but1a);  
				        but4.setBackgroundResource(R.drawable.but1a);		    
				        // The count is raised before ShowQuestion reads it. For example, after
				        // question 5 is judged it becomes 6, so ShowQuestion switches to the hard
				        // table and the harder stage.
				        questionNumber++;  
				        // The music goes on before ShowQuestion, so at question 6 the new track still
				        // waits for its own timer.
				        player.start();     
						ShowQuestion();

			   	        // The buttons become active at once, while their texts are still blank
			   	        // until ShowQuestion's staggered timers fire.
			   	        but1.setEnabled(true);
			    		but2.setEnabled(true);    
			    		but3.setEnabled(true);   
			    		but4.setEnabled(true); 
			    		 
						text1.setText(questionNumber+"/"+10);   
					}
				}; timer.start(); 
	    }	                      		
		}
	    
	@Override
	public void onClick(View v) {
	// Pressing an answer pauses the music and marks the pressed button. The result comes later,
	// from Check's timer.
	switch (v.getId()) {		
	// button11 is the first answer button. The four answer cases differ only in the button and the
	// choice number they set.
	case R.id.button11:
	player.pause();
	but1.setBackgroundResource(R.drawable.but_s);
	selectedChoice=1;
	Check();
		break;

	case R.id.button24:
	player.pause();
	but2.setBackgroundResource(R.drawable.but_s);
	selectedChoice=2;
	Check();
		break;
		
	case R.id.button3:
	player.pause();
	but3.setBackgroundResource(R.drawable.but_s);
	selectedChoice=3;
	Check();
		break;
		
	case R.id.button4:
	player.pause();
	but4.setBackgroundResource(R.drawable.but_s);
	selectedChoice=4;
	Check();
		break;
		
	// button14 asks, through a dialog, whether to go to the main menu.
	case R.id.button14:
		Exit();
		break;
		
	case R.id.button5:					// open the store page to rate the app
		final Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse("market://details?id=com.zalsatec"));
        // If no app can handle the market: link, the exception is caught and nothing happens.
        try {startActivity(in);} catch (ActivityNotFoundException e) {}
	break;
        }
		}


	/**
	 * A confirmation dialog for leaving the quiz. Its picture and texts depend on language.
	 */
	public void Exit(){
	final Dialog dialog = new Dialog(Game1Activity.this);  
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
    dialog.setCancelable(false); 
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setContentView(R.layout.dialog1);  

     Button aa = (Button)dialog.findViewById(R.id.buttona);
     Button bb = (Button)dialog.findViewById(R.id.button2);
     ImageView i = (ImageView)dialog.findViewById(R.id.imageView1);
     TextView te = (TextView)dialog.findViewById(R.id.textView1);
     
    
     // The two cases load different raw images, a2 and a1, and set their texts in matching
     // languages.
     switch(language){
	 case 1:
	 int resIDs = getResources().getIdentifier("a2", "raw", getPackageName());
	 Bitmap bitmap = BitmapFactory.decodeResource(getResources(),resIDs);
	 i.setImageBitmap(bitmap);
	 te.setText("\u041f\u0435\u0440\u0435\u0439\u0442\u0438 \u0432 \u0433\u043b\u0430\u0432\u043d\u043e\u0435 \u043c\u0435\u043d\u044e?");
	 aa.setText("\u0414\u0430");
	 bb.setText("\u041d\u0435\u0442");
	 break;
     case 2:  
     te.setText("Go to the main menu?");  
     resIDs = getResources().getIdentifier("a1", "raw", getPackageName());
	 bitmap = BitmapFactory.decodeResource(getResources(),resIDs);   
     i.setImageBitmap(bitmap);             
     aa.setText("Yes");
     bb.setText("No");  
	 break;}
       
    // Yes requests the interstitial ad before finishing. The listener set in onCreate shows the ad
    // once it loads.
    aa.setOnClickListener(new View.OnClickListener() {
   	public void onClick(View view) {
   		mInterstitialAd.loadAd(new AdRequest.Builder().build());
   		dialog.cancel();
   		Exit1();
	}
  	});
        
    // No only closes the dialog. The round's timers were not paused, so play carries on.
    bb.setOnClickListener(new View.OnClickListener(){
    public void onClick(View view) {
    dialog.cancel();}
    });
    dialog.show();
	}
	    
	/**
	 * The empty body makes the back key do nothing. Leaving goes through the exit dialog or the
	 * end-of-round dialog instead.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	
   
	}
