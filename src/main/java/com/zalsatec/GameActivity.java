/*
 * Runs one fifteen-question quiz game with lifelines, sounds and rewarded video ads. onCreate
 * reads settings from the table behind Data and counts the rows of an easy and a hard question
 * database chosen by language. The first onStart calls First, which draws random rows for one
 * game; after a six-second intro, FirstQuestion and ShowQuestion load and show a question. A click
 * on an answer goes through AskFinalAnswer or straight to Check, which leads to ShowResult on a
 * right answer and to End on a wrong one or a timeout. Game state lives in int fields used as
 * flags and counters, shared by these methods, the click handler and the ad callbacks.
 */
package com.zalsatec;

import android.app.Activity;
import android.app.Dialog;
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
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own click listener for every game button and image, and its own listener for
 * the rewarded video ad.
 */
public class GameActivity extends Activity implements View.OnClickListener,RewardedVideoAdListener {
	private AdView mAdView;
	/**
	 * Rewarded video ad, loaded in onCreate and again after each close so that a video can be
	 * ready for the next request.
	 */
	private RewardedVideoAd mAd;
	/**
	 * Read from row 3 of the settings table: 1 selects the DataRus question databases and Russian
	 * texts, 2 selects the Data1/Data2 databases and English texts; the switches handle no other
	 * value.
	 */
	int language;
	private MediaPlayer player;
	/**
	 * anim1 plays on the question text, anim2 on the prize label.
	 */
	private Animation anim1,anim2;
	/**
	 * Sound ids returned by SoundPool.load in onCreate and later passed to sounds.play.
	 */
	private int wrongSoundId,otPrSoundId,nextSoundId,trueSoundId,hintSoundId,clapsSoundId,endSoundId;
	/**
	 * mData holds the settings table and the rows End shows. The other four are question
	 * databases: DataRus1/Data1 for questions 1–5 and DataRus2/Data2 for questions 6–15, and only
	 * the pair for the chosen language is created.
	 */
	private Data mData;
	private DataRus1 mDatarus1;
	private DataRus2 mDatarus2;
	private Data1 mData1;
	private Data2 mData2;
	/**
	 * str1–str4 are the answer texts on buttons A–D after shuffling. correctAnswerText is the
	 * correct answer, quoted by the call-a-friend dialog, and explanationText is shown in
	 * ShowResult.
	 */
	private String str1,str2,str3,str4,correctAnswerText,explanationText;
	private SoundPool sounds;
	/**
	 * but1–but4 are answers A–D, but5 opens the exit dialog and but6 stops the game with the
	 * current winnings.
	 */
	private Button but1,but2,but3,but4,but5,but6;
	/**
	 * timer always refers to the most recently created one-shot timer, so onStop and onStart act
	 * only on that one; tickTimer is the 30-second answer countdown.
	 */
	private CountDownTimer tickTimer,timer;
	/**
	 * time is 1 when the countdown is switched on in settings, selectedChoice is the clicked
	 * answer (1–4), and finalAnswerConfirm set to 1 asks for confirmation before checking.
	 */
	private int time,selectedChoice,finalAnswerConfirm;
	/**
	 * img1–img4 are the four lifelines, img5 opens the prize list and img6 stops the music.
	 */
	private ImageView img1,img2,img3,img4,img5,img6;
	private Random rand;
	private TextView text,text1,text4,text6;
	/**
	 * correctChoice is the button (1–4) holding the correct answer, and replaceFlag 1 makes the
	 * next ShowQuestion take the spare row. The four Used flags mark spent lifelines. resultMode
	 * picks the winnings End shows: 1 means the guaranteed score, 0 the current prize and 2 the
	 * previous prize.
	 */
	private int questionRow=0,correctChoice=1,questionNumber=1,first=1,replaceFlag=0,easyCount=0,hardCount=0,rowCount=0,easyOffset=0,hardOffset=0,score=0,resultMode=1,callFriendUsed=0,fiftyFiftyUsed=0,skipUsed=0,audienceUsed=0;
	/**
	 * Prize for each question, indexed by questionNumber-1: question 1 pays 500, question 5 pays
	 * 8000 and question 15 pays 5000000.
	 */
	private int[] prizeLevels={500,1000,2000,4000,8000,16000,32000,64000,125000,250000,500000,1000000,2000000,3000000,5000000};
	/**
	 * rewardAmount is set by onRewarded and read when the video closes, gameLost is 1 after a
	 * wrong answer, and delayMs is added to the pause in Check.
	 */
	int rewardAmount =0,gameLost=0,delayMs=0;
	// 1 while a result or end dialog waits: its timer has run out, so onStart does not start it again
	int resultShown=0;
	/**
	 * Six distinct row positions in the easy table: five for questions 1–5 and a spare at index 5
	 * for the replace lifeline. hardIndices holds ten positions for questions 6–15 and a spare at
	 * index 10.
	 */
	ArrayList<Integer> easyIndices = new ArrayList<Integer>();
	 ArrayList<Integer> hardIndices = new ArrayList<Integer>();
	@Override
	public void onRewardedVideoAdClosed() {
		// A new video is requested at once, so one can be ready the next time a video is asked
		// for.
		mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
		// rewardAmount stays 0 unless onRewarded ran for this video.
		if(rewardAmount==0){
		// a video closed before its reward ends only a lost game
		if(gameLost==1){finish();}}
		else{
			// a watched video lets the game go on with the next question
			 rewardAmount=0;gameLost=0;
		     // Every rewarded close advances the question, so a video watched for a spent lifeline
		     // also moves on to the next question; once questionNumber passes 15, Go ends the game
		     // with claps.
		     questionNumber++;
			 Go();
		}
		// callFriendUsed 1 means the lifeline was used once. The next video close, rewarded or
		// not, shows the friend's hint again and sets the flag to 2, after which no further hint
		// appears until First resets it.
		if(callFriendUsed==1){
			callFriendUsed=2;
			sounds.play(hintSoundId, 1, 1, 0, 0, 1);
			Zang();
			
		}
	}


	@Override
	public void onRewarded(RewardItem reward) {
		    // Only the amount is kept; any positive amount counts as a reward.
		    rewardAmount =reward.getAmount();
	}



	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		
	}


	@Override
	public void onRewardedVideoAdLoaded() {
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {
	}
	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	  
	    setContentView(R.layout.activ_game);
	    MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
	    mAdView = (AdView) findViewById(R.id.adView);

	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder()
	            
	           .build();

	    // Start loading the ad in the background.
	    mAdView.loadAd(adRequest);
	    mAd = MobileAds.getRewardedVideoAdInstance(this);
		mAd.setRewardedVideoAdListener(this);
		mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
		// Up to ten sounds can play at once on the music stream.
		sounds=new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		wrongSoundId=sounds.load(this, R.raw.wrong2, 1);
		otPrSoundId=sounds.load(this, R.raw.ot_pr, 1);
		trueSoundId=sounds.load(this, R.raw.chisht, 1);
		nextSoundId=sounds.load(this, R.raw.next, 1);
		hintSoundId=sounds.load(this, R.raw.ognutjun, 1);
		clapsSoundId=sounds.load(this, R.raw.claps, 1);
		endSoundId=sounds.load(this, R.raw.end, 1);
		// An empty player is created here so that First can stop and release it before creating
		// the intro track.
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		but1 = (Button)findViewById(R.id.button11);
		but2 = (Button)findViewById(R.id.button24);
		but3 = (Button)findViewById(R.id.button3);
		but4 = (Button)findViewById(R.id.button4);
		but5 = (Button)findViewById(R.id.button1);
		but6 = (Button)findViewById(R.id.button5);
		img1 = (ImageView)findViewById(R.id.imageView1);
		img2 = (ImageView)findViewById(R.id.imageView2);
		img3 = (ImageView)findViewById(R.id.imageView3);
		img4 = (ImageView)findViewById(R.id.imageView4);
		img5 = (ImageView)findViewById(R.id.imageView5);
		img6 = (ImageView)findViewById(R.id.imageView6);
		text = (TextView)findViewById(R.id.textView4);
		text1 = (TextView)findViewById(R.id.textView1);
		text4 = (TextView)findViewById(R.id.textView2);
		text6 = (TextView)findViewById(R.id.textView6);
		anim1= AnimationUtils.loadAnimation(this, R.anim.anim1);
		anim2= AnimationUtils.loadAnimation(this, R.anim.anim2);	
		but1.setTextColor(Color.WHITE);but2.setTextColor(Color.WHITE);but3.setTextColor(Color.WHITE);but4.setTextColor(Color.WHITE);
		text.setTextColor(Color.WHITE);text1.setTextColor(Color.WHITE);text6.setTextColor(Color.GREEN);
		but1.setOnClickListener(this);but2.setOnClickListener(this);but3.setOnClickListener(this);but4.setOnClickListener(this);
		img1.setOnClickListener(this);img2.setOnClickListener(this);img3.setOnClickListener(this);img4.setOnClickListener(this);
		img5.setOnClickListener(this);img6.setOnClickListener(this);but5.setOnClickListener(this);but6.setOnClickListener(this);
		rand=new Random();
		// A short countdown that does nothing, started so that tickTimer is not null when onStop,
		// Check or Timer cancel it before the first real countdown.
		tickTimer=new CountDownTimer(300, 10) {
			public void onTick(long millisUntilFinished) {
			}
			public void onFinish() {
			}
			}.start();
		mData = new Data(this);
		try {mData.openDataBase();
		} catch(SQLException sqle){	throw sqle;}
		// In the settings table, column count of row 0 is the timer switch, of row 1 the
		// final-answer confirmation and of row 3 the language; rowCount also bounds the random row
		// End shows.
		SQLiteDatabase db1 = mData.getWritableDatabase();
		Cursor cursor = db1.query("mytable", null, null, null, null, null, null);
		    rowCount = cursor.getCount();
			// The moveToPosition results are not checked, so the table needs at least four rows.
			cursor.moveToPosition(0);time=cursor.getInt(cursor.getColumnIndex("count"));
	        cursor.moveToPosition(1);finalAnswerConfirm=cursor.getInt(cursor.getColumnIndex("count"));
	        cursor.moveToPosition(3);language=cursor.getInt(cursor.getColumnIndex("count"));
		    cursor.close();
	        db1.close();
	        // Opens the easy database for language 1 (DataRus1) or language 2 (Data1); an
	        // IOException from createDataBase stops the app with an Error.
	        switch(language){
	        case 1:	   	    
	        	mDatarus1 = new DataRus1(this);
			try {mDatarus1.createDataBase();} catch (IOException ioe) {throw new Error("Unable to create database");}
			try {mDatarus1.openDataBase();}catch(SQLException sqle){throw sqle;}
			db1 = mDatarus1.getWritableDatabase();
	        	break;
	        case 2:
	        	mData1 = new Data1(this);
				try {mData1.createDataBase();} catch (IOException ioe) {throw new Error("Unable to create database");}
				try {mData1.openDataBase();}catch(SQLException sqle){throw sqle;}
				db1 = mData1.getWritableDatabase();
	        	break;
	  }
	    // easyCount is the number of easy rows and bounds the random positions drawn in First.
	    cursor = db1.query("mytable", null, null, null, null, null, null);
        easyCount = cursor.getCount();
        cursor.close();
        db1.close();    
          // The same steps for the hard database, giving hardCount.
          switch(language){
	        case 1:	   	    
	        	mDatarus2 = new DataRus2(this);
			try {mDatarus2.createDataBase();	} catch (IOException ioe) {throw new Error("Unable to create database");}
			try {mDatarus2.openDataBase();}catch(SQLException sqle){throw sqle;}
			db1 = mDatarus2.getWritableDatabase();
	        	break;
	        case 2:
	        	mData2 = new Data2(this);
				try {mData2.createDataBase();} catch (IOException ioe) {throw new Error("Unable to create database");}
				try {mData2.openDataBase();}catch(SQLException sqle){throw sqle;}
				db1 = mData2.getWritableDatabase();
	        	break;
	  }
		cursor = db1.query("mytable", null, null, null, null, null, null);
        hardCount = cursor.getCount();
        cursor.close();
        db1.close();       
	 }	
	@Override
	public void onStart() {
		super.onStart();
		// Low-profile mode dims the system bars each time the screen comes back.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		// First runs only on the first start; later starts resume the game instead of beginning a
		// new one.
		if (first==1) 	{	First();	first=0;	replaceFlag=0;resultMode=1;		}
		// the timers that onStop cancelled start again, and the countdown starts anew if it was running
		else if (resultShown==0) { timer.start(); if (time==1&&text4.getVisibility()==View.VISIBLE) {Timer();} }
	}
		
	/**
	 * Starts a new game: draws the rows, resets the lifelines, score and flags, plays the intro
	 * music and, after 6 seconds, shows question 1 and enables the buttons.
	 */
	public void First() {
	    easyIndices.clear();
	     hardIndices.clear();
	       // Distinct positions are drawn by rejecting repeats. This needs easyCount of at least 6
	       // and hardCount of at least 11, or the loops cannot end. Example: with easyCount 20,
	       // nextInt gives 0–19, a repeated 7 is skipped, and drawing goes on until six positions
	       // differ.
	       while (easyIndices.size() < 6) {
	        	int random = rand.nextInt(easyCount);
	            if (!easyIndices.contains(random)) {
	                easyIndices.add(random);
	            }
	        }
	       while (hardIndices.size() < 11) {
	    	   int random = rand.nextInt(hardCount);
	            if (!hardIndices.contains(random)) {
	                hardIndices.add(random);
	            }
	        }
	 
	      callFriendUsed=0;fiftyFiftyUsed=0;skipUsed=0;audienceUsed=0;text6.setVisibility(View.INVISIBLE);
		// The previous track is released before a new one is created, so only one player is held
		// at a time.
		player.stop();player.release();
		// Raw audio is found by name at runtime; getIdentifier returns 0 if no such resource
		// exists.
		player=MediaPlayer.create(this,getResources().getIdentifier("skizb", "raw", getPackageName()));
		player.start();
		 score=0;questionNumber=1;resultMode=1;gameLost=0;rewardAmount =0;delayMs=0;resultShown=0;text6.setText("");
		 but1.setBackgroundResource(R.drawable.but1a); but2.setBackgroundResource(R.drawable.but1a);
		 but3.setBackgroundResource(R.drawable.but1a); but4.setBackgroundResource(R.drawable.but1a);
		 but1.setVisibility(View.VISIBLE); but2.setVisibility(View.VISIBLE);
		 but3.setVisibility(View.VISIBLE); but4.setVisibility(View.VISIBLE);
		 text.setText("");but1.setText("");but2.setText("");but3.setText("");but4.setText("");
		 // Answer buttons and lifelines stay disabled through the intro, so nothing can be clicked
		 // before a question is loaded.
		 but1.setEnabled(false);but2.setEnabled(false);but3.setEnabled(false);but4.setEnabled(false);
		 img1.setVisibility(View.VISIBLE);img2.setVisibility(View.VISIBLE);img3.setVisibility(View.VISIBLE);img4.setVisibility(View.VISIBLE);		
		 img1.setEnabled(false);img2.setEnabled(false);img3.setEnabled(false);img4.setEnabled(false);
		 img1.setBackgroundResource(R.drawable.ic_launcher_50);img2.setBackgroundResource(R.drawable.ic_launcher_z);
		 img3.setBackgroundResource(R.drawable.ic_launcher_en);img4.setBackgroundResource(R.drawable.ic_launcher_pox);
		 // Stored in timer, so onStop cancels it and onStart restarts it for the full six seconds.
		 timer=new CountDownTimer(6000, 10) {
	         public void onTick(long millisUntilFinished) {
	         }
	         public void onFinish() {
	        	     FirstQuestion(); 	
	        	     but1.setEnabled(true);but2.setEnabled(true);but3.setEnabled(true);but4.setEnabled(true);
	        	     img1.setEnabled(true);img2.setEnabled(true);img3.setEnabled(true);img4.setEnabled(true);	
	        	     text6.setVisibility(View.VISIBLE);	
	         }
	      }.start();
		}
	
	/**
	 * Swaps the intro music for a looping background track, then shows the first question.
	 */
	public void FirstQuestion() {
		player.stop();player.release();
		player=MediaPlayer.create(this,getResources().getIdentifier("zas", "raw", getPackageName()));
		player.setLooping(true);
		player.start();
		 ShowQuestion();
		 
	     }
	
    /**
     * Loads the question for questionNumber, shuffles its answers onto A–D and reveals them one by
     * one. It is reached from FirstQuestion and from Go, that is after each Continue, video reward
     * or replace.
     */
    public void ShowQuestion() {
		// Setting resultShown back to 0 lets onStart restart the timers for this question.
		player.start();resultShown=0;
		if (time==1) {	Timer();	}
		// For example, questionNumber 6 shows 16000.
		text6.setText(""+prizeLevels[questionNumber-1]);
		text6.animate().cancel();
	    text6.startAnimation(anim2);
	    // From question 6, the background changes to one of two looping tracks, and Check's pause
	    // grows by 1800 ms to 3300 ms; delayMs keeps that value until First resets it.
	    if (questionNumber==6) {
	    	player.stop();player.release();
	    	delayMs=1800;
	        sounds.play(nextSoundId, 1, 1, 0, 0, 1);	        	
	        int resourceId = 0;
	        switch (rand.nextInt(2)) {
	        case 0: resourceId=getResources().getIdentifier("berd_pul", "raw", getPackageName());;break;
	        case 1:resourceId=getResources().getIdentifier("bard_pul1", "raw", getPackageName()); break;
	    }
	        	player= MediaPlayer.create(this, resourceId); 
	        	player.setLooping(true);
				player.start();   
	     }
	    if (questionNumber==11) {	sounds.play(nextSoundId, 1, 1, 0, 0, 1); }
	    text1.setText(""+questionNumber+"/15");
	    str1 =" ";str2=" ";str3=" ";str4=" ";
	    but1.setText(str1);
	    but2.setText(str2);
	    but3.setText(str3);
	    but4.setText(str4);
	    SQLiteDatabase db1 = null;
		// Questions 1–5 take easyIndices[0..4] from the easy table and questions 6–15 take
		// hardIndices[0..9] from the hard table; for example, question 8 uses hardIndices.get(2).
		// After the replace lifeline, the spare slot is used once and the flag is cleared.
		if (questionNumber<6) {
			if (replaceFlag==1) {
				questionRow=easyIndices.get(5);
				replaceFlag=0;
			}
			else {
				questionRow=easyIndices.get(questionNumber-1);
			}
	        switch(language){
	          case 1: db1=mDatarus1.getWritableDatabase(); break;
	           case 2: db1 = mData1.getWritableDatabase();break;	        
	        }		      
		   }
		else {
			if (replaceFlag==1) {
				questionRow=hardIndices.get(10);
				replaceFlag=0;
			} else {
				questionRow=hardIndices.get(questionNumber-6);
			}
            switch(language){
	        case 1: db1=mDatarus2.getWritableDatabase(); break;
	        case 2: db1 = mData2.getWritableDatabase();break;
	        }		      
		    }
		 // All rows are queried and the cursor is moved to the chosen position. Column apc holds
		 // the question, pat1–pat4 the answers (pat1 is the correct one) and kaz the explanation.
		 Cursor cursor = db1.query("mytable", null, null, null, null, null, null);
	    	cursor.moveToPosition(questionRow);String question = cursor.getString(cursor.getColumnIndex("apc"));
	    	cursor.moveToPosition(questionRow);String ANSWER1 = cursor.getString(cursor.getColumnIndex("pat1"));
	    	correctAnswerText=ANSWER1;
	    	cursor.moveToPosition(questionRow);String ANSWER2 = cursor.getString(cursor.getColumnIndex("pat2"));
	    	cursor.moveToPosition(questionRow);String ANSWER3 = cursor.getString(cursor.getColumnIndex("pat3"));
	    	cursor.moveToPosition(questionRow);String ANSWER4 = cursor.getString(cursor.getColumnIndex("pat4"));
	    	cursor.moveToPosition(questionRow);explanationText=cursor.getString(cursor.getColumnIndex("kaz"));
	    	db1.close();cursor.close();
	    	// the first answer in the table is the correct one; place it on a random button
	    	switch(rand.nextInt(4)){
	            // Example: rand gives 2, so correctChoice is 3, C shows pat1, D pat2, A pat3 and B
	            // pat4; the other three answers fill the remaining buttons in an order fixed by
	            // each case.
	            case 0: correctChoice=1;str1=ANSWER1;str2=ANSWER2;str3=ANSWER3;str4=ANSWER4;break;
	            case 1: correctChoice=2;str2=ANSWER1;str1=ANSWER2;str3=ANSWER3;str4=ANSWER4;break;
	            case 2: correctChoice=3;str3=ANSWER1;str4=ANSWER2;str1=ANSWER3;str2=ANSWER4;break;
	            case 3: correctChoice=4;str4=ANSWER1;str3=ANSWER2;str1=ANSWER3;str2=ANSWER4;break;
	        }			
	       text.setText (question);
	       text.startAnimation(anim1);	        	
	       // The four answers appear at 700, 1000, 1200 and 1500 ms. Each timer is stored in timer
	       // in turn, so after this method timer holds the 1500 ms one. The green span covers the
	       // first two characters of "A: ", the letter and the colon.
	       timer=new CountDownTimer(700, 10) {
	         public void onTick(long millisUntilFinished){
	         }
	         public void onFinish(){
         	 Spannable wordtoSpan = new SpannableString("A: "+str1);  
         	 wordtoSpan.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  
         	 but1.setText (wordtoSpan); 
	                }
	      }.start();
         timer=new CountDownTimer(1000, 10) {
         public void onTick(long millisUntilFinished) {
         }
            public void onFinish() {
        	 Spannable wordtoSpan = new SpannableString("B: "+str2);  
        	 wordtoSpan.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  
        	 but2.setText (wordtoSpan); 
            }
         }.start();
         timer=new CountDownTimer(1200, 10) {
         public void onTick(long millisUntilFinished) {
         }
            public void onFinish() {
            	Spannable wordtoSpan = new SpannableString("C: "+str3);  
            	wordtoSpan.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  
            	but3.setText (wordtoSpan);
            }
    	 }.start();
    	 timer=new CountDownTimer(1500, 10) {
    		 public void onTick(long millisUntilFinished) {
    		 }
    		 public void onFinish() {
    			Spannable wordtoSpan = new SpannableString("D: "+str4);  
    			wordtoSpan.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  
                but4.setText (wordtoSpan);
    		 }
    	 }.start();	        	
    }
	
    /**
     * On stop, the music pauses and the latest timer and the countdown are cancelled; onStart
     * starts them again.
     */
    @Override
    public void onStop() {
	      super.onStop();
	      player.pause();
	      timer.cancel();
	      tickTimer.cancel();
	     }
	     
	  /**
	   * Shows a countdown from 30 in text4; when it runs out, it plays the wrong sound and ends
	   * the game through End.
	   */
	  public void Timer() {
	    	text4.setVisibility(View.VISIBLE); 
	    	tickTimer.cancel();
	    	// Each one-second tick shows seconds and then lowers it by one, so the first tick
	    	// shows 30.
	    	tickTimer=new CountDownTimer(32000, 1000) {
	        	int seconds=30;
	         public void onTick(long millisUntilFinished) {
	        	 text4.setText(""+seconds); seconds--;
	         }
	         public void onFinish() {
	        	     sounds.play(wrongSoundId, 1, 1, 0, 0, 1);
	        		 // Unlike a wrong answer, a timeout does not set gameLost here.
	        		 End(); text4.setVisibility(View.INVISIBLE);
	         }
	      }.start();
	    }
	  
	  /**
	   * Stops the countdown, locks the answers and, after a pause, marks the answer right or
	   * wrong.
	   */
	  public void Check(){
		  text4.setVisibility(View.INVISIBLE);tickTimer.cancel();
		  but1.setEnabled(false);but2.setEnabled(false);but3.setEnabled(false);but4.setEnabled(false);
		  sounds.play(otPrSoundId, 1, 1, 0, 0, 1);
		 // The pause is 1500 ms plus delayMs, that is 1500 ms for questions 1–5 and 3300 ms from
		 // question 6 on.
		 timer=new CountDownTimer(1500+delayMs, 10) {
         public void onTick(long millisUntilFinished) {
         }
             public void onFinish() {
            	   if(correctChoice==selectedChoice){
                       // Right answers at questions 5, 10 and 15 lock in the guaranteed score,
                       // equal to prizeLevels[4], [9] and [14]; End shows it when resultMode is 1.
                       if (questionNumber==5) {score=8000;} if (questionNumber==10) {score=250000;} if (questionNumber==15) {score=5000000;}
                       sounds.play(trueSoundId, 1, 1, 0, 0, 1);
                       switch(correctChoice) {
                           case 1: but1.setBackgroundResource(R.drawable.but_tr);break;
                           case 2: but2.setBackgroundResource(R.drawable.but_tr);break;
                           case 3: but3.setBackgroundResource(R.drawable.but_tr);break;
                           case 4: but4.setBackgroundResource(R.drawable.but_tr);break;
                       }
            		ShowResult(); }
            	 else { 
            	     // The chosen button gets the wrong-answer background and the correct one the
            	     // right-answer background. 1500 ms later the game ends as lost, which lets
            	     // End offer a video.
            	     switch(selectedChoice) {
            	        case 1: but1.setBackgroundResource(R.drawable.but_wr);break;
                        case 2: but2.setBackgroundResource(R.drawable.but_wr);break;
                        case 3: but3.setBackgroundResource(R.drawable.but_wr);break;
                        case 4: but4.setBackgroundResource(R.drawable.but_wr);break;
            	        }
            	     switch(correctChoice) {
	                        case 1: but1.setBackgroundResource(R.drawable.but_tr);break;
	                        case 2: but2.setBackgroundResource(R.drawable.but_tr);break;
	                        case 3: but3.setBackgroundResource(R.drawable.but_tr);break;
	                        case 4: but4.setBackgroundResource(R.drawable.but_tr);break;
	                    }
            	     sounds.play(wrongSoundId, 1, 1, 0, 0, 1);
            	     timer=new CountDownTimer(1500, 10) {
                         public void onTick(long millisUntilFinished) {
                         }
                             public void onFinish() {
                                 
                                 gameLost=1;End();
                             }
                         }.start();
            		  
            	     }        	     
             }
              }.start();
	      }
	  /**
	   * Shows the game-over dialog with the winnings, a random text row from the settings table,
	   * and buttons for the main menu and a new game, plus a video button after a lost game.
	   */
	  public void End(){
		// resultShown 1 keeps onStart from restarting a timer while this dialog is open.
		player.stop();resultShown=1;
		final Dialog dialog=new Dialog(this,R.style.DialogSlideAnim2);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog is not cancelable, so it can be left only through its buttons.
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog1);
		Button but1= (Button)dialog.findViewById(R.id.buttona);
		Button but2= (Button)dialog.findViewById(R.id.button2);
		ImageView imgView=(ImageView)dialog.findViewById(R.id.imageView1);
		Button bt3= (Button)dialog.findViewById(R.id.button7);
		if (gameLost==1) {bt3.setVisibility(View.VISIBLE);}
		TextView txtview=(TextView)dialog.findViewById(R.id.textView1);
		SQLiteDatabase db1 =mData.getWritableDatabase();
		Cursor cursor = db1.query("mytable", null, null, null, null, null, null);
		// The position runs from 1 to rowCount-1, so row 0 is never shown; for example, rowCount
		// 10 gives 1–9. This needs rowCount of at least 2.
		cursor.moveToPosition(rand.nextInt(rowCount-1)+1);
		String txt1 = cursor.getString(cursor.getColumnIndex("anun"));
		String txt2 = cursor.getString(cursor.getColumnIndex("txt"));	
		String txt=txt1+"\n"+txt2;
		db1.close();cursor.close();
		
		switch(language){
		case 1:	
		int resId=getResources().getIdentifier("a2", "raw", getPackageName());
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		imgView.setImageBitmap(bitmap);
		bt3.setText("Посмотреть видео и продолжить");
			break;
		case 2:
			int resId1=getResources().getIdentifier("a1", "raw", getPackageName());
			Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), resId1);
			imgView.setImageBitmap(bitmap1);
			bt3.setText("Watch the video and continue");
			break;
		}
		// resultMode 1 shows score, the last guaranteed level reached (0 before question 5 is
		// passed). resultMode 0 (Go1) shows the prize of the question just answered, for example
		// 4000 after question 4. resultMode 2 (the stop button) overwrites that with the prize of
		// the last answered question, for example 2000 when stopping on question 4.
		if (resultMode==1) {
			switch(language){
	        case 1:	 txtview.setText("\n"+"Ваш выигрыш "+" " +score);
	        	break;
	        case 2: txtview.setText("\n"+"Your winnings " +score);
	         	break;
			}
		}
			else {
				switch(language){
		        case 1: txtview.setText("\n"+"Ваш выигрыш "+" " +prizeLevels[questionNumber-1]);
		        	break;
		        case 2: txtview.setText("\n"+"Your winnings " +prizeLevels[questionNumber-1]);
		         	break;
				}
			}
		if (resultMode==2) { switch(language){
		case 1: txtview.setText("\n"+"Ваш выигрыш "+" " +prizeLevels[questionNumber-2]);
    	break;
        case 2: txtview.setText("\n"+"Your winnings " +prizeLevels[questionNumber-2]);
     	break;
}
			}
		switch(language){
		case 1:	 but1.setText("Главное меню");but2.setText("Новая игра");
			break;
		case 2: but1.setText("Main menu");but2.setText("New game");
			break;
		}
		but1.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {
	        	dialog.cancel();finish(); 
	        }
	    });
		but2.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {
	        	dialog.cancel();
	        	// easyOffset advances by 6 and hardOffset by 11, each going back to 0 once it
	        	// would pass its count minus one game's rows; for example, with easyCount 20 it
	        	// goes 0, 6, 12, then 18 > 14 gives 0.
	        	easyOffset = easyOffset + 6;
	        	if (easyOffset>easyCount-6) {easyOffset=0;}
	        	hardOffset = hardOffset + 11;
	        	if (hardOffset>hardCount-11) {hardOffset=0;}
	        	First(); 
	        }
	    });
		bt3.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {
	        	// The music stops before the video, and onRewardedVideoAdClosed later decides
	        	// whether the game goes on or the activity finishes. If no video is loaded, a
	        	// toast shows and the button hides, leaving the menu and new-game buttons.
	        	player.stop();
	        	if(mAd.isLoaded()){
	        		mAd.show();
		        	dialog.cancel();
	        	}
	        	else {Tos();  
		        bt3.setVisibility(View.INVISIBLE);}
	        	
	        }
	    });
		dialog.show();
		// Only a lost game gets the closing track, created after the stopped player is released.
		if (gameLost==1) {
		player.release();
		player = MediaPlayer.create(this, getResources().getIdentifier("end", "raw", getPackageName()));
		player.start();
		}
		
	}
	 
	/**
	 * Shows a toast asking to try again later, in the game's language, when no video is ready.
	 */
	public void Tos(){
    	switch(language){
		case 1:
			Toast.makeText(this, "Повторите попытку позже", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this, "Please try again later", Toast.LENGTH_LONG).show();
			break;
		}
    }
	
	/**
	 * Moves to the current questionNumber. Past 15 the game is won, and End shows score, which
	 * question 15 set to 5000000 when resultMode is 1. Otherwise, the answer buttons are reset,
	 * shown and enabled, and the question is loaded.
	 */
	public void Go(){
		 if (questionNumber >15){
			 sounds.play(clapsSoundId, 1, 1, 0, 0, 1);
			 End();
		}
		else{
	    but1.setBackgroundResource(R.drawable.but1a); but2.setBackgroundResource(R.drawable.but1a);
		but3.setBackgroundResource(R.drawable.but1a); but4.setBackgroundResource(R.drawable.but1a);
	    but1.setVisibility(View.VISIBLE); but2.setVisibility(View.VISIBLE);but3.setVisibility(View.VISIBLE); but4.setVisibility(View.VISIBLE);
	    but1.setEnabled(true);but2.setEnabled(true);but3.setEnabled(true);but4.setEnabled(true);
		ShowQuestion();
		}	
	}	
	
	/**
	 * Used for a lifeline that is already spent: plays a rewarded video if one is loaded,
	 * otherwise shows a toast. What follows the close is decided in onRewardedVideoAdClosed.
	 */
	public void ShowAd(){
		if(mAd.isLoaded()){player.stop();
		mAd.show();
		}
		else {Tos();  }
	}
	
	@Override
	public void onClick(View v) {
			// Views are matched by id, and the ids differ from the field names: button11 is A,
			// button24 B, button3 C and button4 D, while button1 is the exit button and button5
			// the stop button.
			switch (v.getId()) {
			// The music pauses and the button gets the selected background before the answer is
			// confirmed or checked.
			case R.id.button11:player.pause();but1.setBackgroundResource(R.drawable.but_s);selectedChoice=1;
			    if (finalAnswerConfirm==1) { AskFinalAnswer(); } else{Check();}; break;
			case R.id.button24:player.pause();but2.setBackgroundResource(R.drawable.but_s);selectedChoice=2;
			    if (finalAnswerConfirm==1) { AskFinalAnswer(); } else{Check();}; break;
			case R.id.button3: player.pause();but3.setBackgroundResource(R.drawable.but_s);selectedChoice=3;
			    if (finalAnswerConfirm==1) { AskFinalAnswer(); } else{Check();}; break;
			case R.id.button4: player.pause();but4.setBackgroundResource(R.drawable.but_s);selectedChoice=4;
			    if (finalAnswerConfirm==1) { AskFinalAnswer(); } else{Check();}; break;
			case R.id.button1: Exit(); break;
			case R.id.button5:
				// Stopping is allowed only after question 1; resultMode 2 makes End show the prize
				// of the last answered question.
				if (questionNumber>1) {
					player.stop();resultMode=2;sounds.play(clapsSoundId, 1, 1, 0, 0, 1);
					if (time==1){tickTimer.cancel();}
					End();
				}
				break;
			
			case R.id.imageView1:// 50:50
				if(fiftyFiftyUsed==0){
					player.pause();
					sounds.play(hintSoundId, 1, 1, 0, 0, 1);
				// Picks two different wrong buttons by redrawing 1–4 until the value is neither
				// the correct one nor the first pick; for example, correctChoice 2 and a first
				// pick of 4 leave only 1 or 3 for the second.
				int randomChoice=rand.nextInt(4)+1,selectedChoice1; 
				while (randomChoice==correctChoice){
					randomChoice=rand.nextInt(4)+1;
					}
				switch(randomChoice) {
                case 1: but1.setVisibility(View.INVISIBLE); break;
                case 2: but2.setVisibility(View.INVISIBLE); break;
                case 3: but3.setVisibility(View.INVISIBLE);break;
                case 4: but4.setVisibility(View.INVISIBLE); break;
				}
			selectedChoice1=randomChoice;
			randomChoice=rand.nextInt(4)+1;
			while (randomChoice==correctChoice||randomChoice==selectedChoice1){
				randomChoice=rand.nextInt(4)+1;
				}
			switch(randomChoice) {
            case 1: but1.setVisibility(View.INVISIBLE); break;
            case 2: but2.setVisibility(View.INVISIBLE); break;
            case 3: but3.setVisibility(View.INVISIBLE);break;
            case 4: but4.setVisibility(View.INVISIBLE); break;
			}
			img1.setBackgroundResource(R.drawable.ic_launcher_50g);
			fiftyFiftyUsed=1;
				}
				else{ ShowAd(); }
				break;
			case R.id.imageView2:// call a friend
				// Shows the friend's hint; callFriendUsed 1 lets one later video close show it
				// again.
				if(callFriendUsed==0){
					player.pause();
					sounds.play(hintSoundId, 1, 1, 0, 0, 1);
					Zang();
					img2.setBackgroundResource(R.drawable.ic_launcher_50g);
					callFriendUsed=1;
				}
				else{ ShowAd(); }
				break;
			case R.id.imageView3:// audience 
				if(audienceUsed==0){player.pause();AskAudience();
				sounds.play(hintSoundId, 1, 1, 0, 0, 1);
				img3.setBackgroundResource(R.drawable.ic_launcher_50g);
				audienceUsed=1;
				}
				else{ ShowAd(); }
				break;
			case R.id.imageView4:// replace the question
				// After 1 s the music resumes, replaceFlag is set and Go reloads the same
				// questionNumber with the spare row, which also restarts the countdown through
				// ShowQuestion.
				if (skipUsed==0) { player.pause();sounds.play(hintSoundId, 1, 1, 0, 0, 1);
				timer=new CountDownTimer(1000, 10) {
			         public void onTick(long millisUntilFinished){
			         }
			         public void onFinish(){
			        	 player.start();replaceFlag=1;Go();
			                }
			      }.start();
				img4.setBackgroundResource(R.drawable.ic_launcher_50g);skipUsed=1;
				}
				else{ ShowAd(); }
				break;
			case R.id.imageView5:// prize list
				ShowSc();
				break;
			case R.id.imageView6:// stop music
				player.stop();break;
			
			}
	}
	
	/**
	 * Shows the prize-list layout on the left. No button handlers are set here, and the dialog
	 * stays cancelable.
	 */
	public void ShowSc(){
		final Dialog dialog=new Dialog(this,R.style.DialogSlideAnim3);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.LEFT);
		dialog.setContentView(R.layout.scores);
		dialog.show();
	 
	}
	
	/**
	 * Shows the audience poll as bars, with the bar of the correct answer set to height 400.
	 */
	public void AskAudience(){
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.ognel1);
		Button but1= (Button)dialog.findViewById(R.id.button1);
		Button but5=(Button)dialog.findViewById(R.id.button5);
		Button but4=(Button)dialog.findViewById(R.id.button4);
		Button but3=(Button)dialog.findViewById(R.id.button3);
		Button but2=(Button)dialog.findViewById(R.id.button24);

		// the bar of the correct answer is drawn tall
		switch(correctChoice){
        // Bars map to answers in reverse id order: a correct A enlarges but5, B but4, C but3, and
        // D the button with id button24.
        case 1: but5.getLayoutParams().height=400; break;
        case 2: but4.getLayoutParams().height=400; break;
        case 3: but3.getLayoutParams().height=400; break;
        case 4: but2.getLayoutParams().height=400; break;}
		but5.setHeight(50);
			
		// The dialog is not cancelable, so this close button is the only way out.
		but1.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v){            	
	        	dialog.cancel();
	        }
	    });
		dialog.show();
	}	
	/**
	 * Shows a random friend picture and a hint quoting the correct answer's text in one of three
	 * phrasings for the language.
	 */
	public void Zang(){
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.zang);
		Button but1= (Button)dialog.findViewById(R.id.button1);
		// rand.nextInt(12)+1 gives 1–12; for example, 5 gives the name "b5".
		String imageName="b"+(rand.nextInt(12)+1);
		ImageView imgView=(ImageView)dialog.findViewById(R.id.imageView1);
		int resId=getResources().getIdentifier(imageName, "raw", getPackageName());
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		imgView.setImageBitmap(bitmap);
		TextView txtview=(TextView)dialog.findViewById(R.id.textView1);
		TextView txtview1=(TextView)dialog.findViewById(R.id.textView2);
		switch(language){
		case 1: txtview1.setText("Позвонить другу");
			switch (rand.nextInt(3)) {
		        case 0: txtview.setText("Я думаю что <"+correctAnswerText+"> вариант правильный");break;
		        case 1: txtview.setText("Правильный ответ <"+correctAnswerText+">");break;
		        case 2: txtview.setText("Ответ <"+correctAnswerText+"> ,хотя я не уверен");break;
		    	}			
			break;
		case 2: txtview1.setText("Call a friend");
			switch (rand.nextInt(3)) {
	        case 0: txtview.setText("I think the "+"<"+correctAnswerText+"> option is correct");break;
	        case 1: txtview.setText("Correct answer is "+" <"+correctAnswerText+">");break;
	        case 2: txtview.setText("Option "+"<"+correctAnswerText+">"+", although I'm not sure");break;
	    	}
			break;
		}	
		but1.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v){            	
	        	dialog.cancel();
	        }
	    });
		dialog.show();
	}	
	
	
	/**
	 * Asks whether to leave for the main menu, reusing End's dialog layout: yes finishes the
	 * activity, no resumes the paused music.
	 */
	public void Exit(){
		final Dialog dialog=new Dialog(this,R.style.DialogSlideAnim2);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog1);
		Button but1= (Button)dialog.findViewById(R.id.buttona);
		Button but2= (Button)dialog.findViewById(R.id.button2);
		ImageView imgView=(ImageView)dialog.findViewById(R.id.imageView1);
		switch(language){
		case 1:
		int resId=getResources().getIdentifier("a2", "raw", getPackageName());
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		imgView.setImageBitmap(bitmap);
		TextView txtview=(TextView)dialog.findViewById(R.id.textView1);
		txtview.setText("Перейти в главное меню?");
		but1.setText("Да");
		but2.setText("Нет");
		break;
		case 2:
			int resId1=getResources().getIdentifier("a1", "raw", getPackageName());
			Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), resId1);
			imgView.setImageBitmap(bitmap1);
		TextView txtview1=(TextView)dialog.findViewById(R.id.textView1);
		txtview1.setText("Go to the main menu?");
		but1.setText("Yes");
		but2.setText("No");
			break;
		}
		
		but1.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {
	        	dialog.cancel();
	        	finish();
	        }
	    });
		but2.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {
	        	dialog.cancel();
	        	player.start();
	        }
	    });
		dialog.show();
		
	}	
	/**
	 * Asks to confirm the clicked answer: yes runs Check, no clears the selection highlight so
	 * that another answer can be clicked.
	 */
	public void AskFinalAnswer(){
		final Dialog dialog=new Dialog(this,R.style.DialogSlideAnim1);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setContentView(R.layout.pndel);
		Button but1= (Button)dialog.findViewById(R.id.button1);
		Button but2= (Button)dialog.findViewById(R.id.button2);
		TextView txtview=(TextView)dialog.findViewById(R.id.textView1);
		switch(language){
		case 1: txtview.setText("Это ваш окончательный ответ?");
		but2.setText("Да");
		but1.setText("Нет");
			break;
		case 2: txtview.setText("Is this your final answer?");
		but2.setText("Yes");
		but1.setText("No");
			break;
		}
		// In this layout but2 is yes and but1 is no.
		but2.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v){            	
	        	Check();
	        	dialog.cancel();
	        }
	    });
		but1.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v){            	
	        	// GameActivity.this is needed for but1 and but2 because the dialog's local buttons
	        	// with the same names hide those fields; but3 and but4 are not hidden and refer to
	        	// the fields directly.
	        	GameActivity.this.but1.setBackgroundResource(R.drawable.but1a);
	    		GameActivity.this.but2.setBackgroundResource(R.drawable.but1a);
	    		but3.setBackgroundResource(R.drawable.but1a);
	    		but4.setBackgroundResource(R.drawable.but1a);
	        	dialog.cancel();
	        }
	    });
		dialog.show();
	}	
	/**
	 * Shows the answer's explanation, the prize just won, a random share of correct answers, and
	 * buttons to continue or to collect the winnings.
	 */
	public void ShowResult(){
		// resultShown 1 keeps onStart from restarting timers while the player decides.
		resultShown=1;
		final Dialog dialog=new Dialog(this,R.style.DialogSlideAnim);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.RIGHT);
		dialog.setContentView(R.layout.sharunakel);
		Button but1= (Button)dialog.findViewById(R.id.button1);
		Button but2= (Button)dialog.findViewById(R.id.button2);
		TextView txtview=(TextView)dialog.findViewById(R.id.textView2);
		TextView txtview1=(TextView)dialog.findViewById(R.id.textView);
		TextView txtview2=(TextView)dialog.findViewById(R.id.textView24);
		TextView txtview3=(TextView)dialog.findViewById(R.id.textView23);
		TextView txtview4=(TextView)dialog.findViewById(R.id.textView1);
		txtview2.setText(explanationText);
		txtview.setTextColor(Color.GREEN);
		// The share is random in 50–99; for example, nextInt giving 23 shows 73%.
		int randomNumber=rand.nextInt(50)+50;
		switch(language){
		case 1: txtview1.setText(""+randomNumber+"% "+"участников"+"\n"+"ответили правильно");
		but1.setText("Продолжать");
     	but2.setText("Забрать выигрыш");
		txtview3.setText("Вопрос составил");
		txtview4.setText("Забрать выигрыш");
			break;
		case 2: txtview1.setText(""+randomNumber+"% "+"participants answered correctly");
		but1.setText("Continue");
     	but2.setText("Collect winnings");
		txtview3.setText("The question was");
		txtview4.setText("Collect winnings");
			break;
		}
		txtview.setText(""+prizeLevels[questionNumber-1]);
		but1.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v){            	
	        	// Continue moves to the next question; after question 15, Go sees 16 and ends the
	        	// game as won.
	        	questionNumber++;
	            Go();
	        	dialog.cancel();
	        }
	    });
		but2.setOnClickListener(new android.view.View.OnClickListener() {
	        @Override
	        public void onClick(View v){            	
	        	dialog.cancel();Go1();
	        }
	    });
		dialog.show();
	
	}
	/**
	 * Collecting sets resultMode to 0, so End shows the prize of the question just answered, for
	 * example 32000 after question 7.
	 */
	public void Go1(){
		resultMode=0;
		End();sounds.play(clapsSoundId, 1, 1, 0, 0, 1);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the SoundPool created in onCreate.
		sounds.release();
	}
	/**
	 * The method is empty, so the back key does nothing; leaving goes through the exit dialog or
	 * End's menu button.
	 */
	@Override
    public void onBackPressed() {
		
    }
}
