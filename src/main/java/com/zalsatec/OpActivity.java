/*
 * Runs a screen where the user submits a quiz question with four answers, sets a two-part name,
 * views fixed text lists in dialogs, opens store pages and starts an in-app purchase. onCreate
 * binds six buttons to onClick, loads a click sound, reads the saved name and a language code from
 * one local database, prepares a second database, loads an ad and opens a billing connection. A
 * question travels from onClick through a field check to the Avel confirmation dialog and then to
 * E1, which inserts it into the second database and writes a summary to one of twenty remote keys.
 * The fields anun and azganun are filled by onCreate and Grancvel and read by St and E1.
 * Background music is created in onStart and released in onStop, so the two must stay paired.
 */
package com.zalsatec;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class OpActivity extends AppCompatActivity implements View.OnClickListener {
    private Button but1,but2,but3,butbay, but4,but5;
    private TextView text,txt;
    private int language;
    private EditText ed,ed1,ed2,ed3,ed4;
    /**
     * mData backs the table holding the name (anun, txt columns) and the language code (count
     * column); mData1 backs the table that receives each submitted question as a new row.
     */
    private Data mData;private Data1 mData1;
    private MediaPlayer player;
    private SoundPool sounds;
    /**
     * Sound id returned by SoundPool.load in onCreate and played on nearly every button press.
     */
    private int Excl;
    /**
     * Set from row 0 of mData's table in onCreate, replaced by the first field of the Grancvel
     * dialog, and prefixed to every remote summary written by E1.
     */
    private String anun="";
    /**
     * Stays empty after a restart because onCreate restores only anun; it gets a value only when
     * the Grancvel dialog is saved.
     */
    private String azganun="";
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * This initial reference is replaced in E1 before anything is written, so the path "eer"
     * itself is never written here.
     */
    private DatabaseReference myRef = database.getReference("eer");
    /**
     * Created in onCreate; E1 uses it to pick which of the twenty remote keys to overwrite.
     */
    private Random rand;
    private String arcKey;
    private AdView mAdView;
    private BillingClient mBillingClient;
    /**
     * Filled asynchronously by querySkuDetails once billing setup succeeds; launchBilling reads
     * it, so it is empty until that response arrives.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    /**
     * The single product id that is both queried in querySkuDetails and passed to launchBilling by
     * the buy button.
     */
    private String mSkuId = "sku_id_1";

    @Override
    public void onClick(View view) {
        // Every case plays the click sound first and then hands off to the dialog, billing or
        // submit path for that button.
        switch(view.getId()){
            case R.id.button9:
                sounds.play(Excl, 1, 1, 0, 0, 1);
                Grancvel(); break;
            case R.id.button8:
                sounds.play(Excl, 1, 1, 0, 0, 1);
                Arachatar(); break;
            case R.id.button30:
                sounds.play(Excl, 1, 1, 0, 0, 1);
                launchBilling(mSkuId); break;
            case R.id.button10:
                sounds.play(Excl, 1, 1, 0, 0, 1);
            // The single bar evaluates all five isEmpty checks; if any field is empty the hint
            // toast is shown instead of the confirmation dialog. Only zero-length text counts, so
            // a field holding just spaces passes.
            if(ed.getText().toString().isEmpty()|ed1.getText().toString().isEmpty()|ed2.getText().toString().isEmpty()|ed3.getText().toString().isEmpty()|ed4.getText().toString().isEmpty())
            {E2();}
            else {
            Avel();} break;
            case R.id.button12:
                sounds.play(Excl, 1, 1, 0, 0, 1);
                Dialog1(); break;
            case R.id.button20:
                sounds.play(Excl, 1, 1, 0, 0, 1);
                Dialog2();break;
        }
    }
    /**
     * Shows a fixed array of eighteen strings in a list inside a dialog that only its own button
     * can close.
     */
    public void Dialog1(){
        final Dialog dialog4 = new Dialog(this, R.style.DialogSlideAnim2);
        dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, the back key and outside taps do not dismiss the dialog; the OK
        // button's cancel call is the only exit.
        dialog4.setCancelable(false);
        dialog4.setContentView(R.layout.dialog3);
        Button dialogok = (Button) dialog4.findViewById(R.id.button16);
        ListView lv = (ListView) dialog4.findViewById(R.id.listview);
        String[]Kyank={"\u0535\u0580\u056f\u0576\u0584\u0578\u0582\u0574 \u0569\u057c\u0579\u0578\u0582\u0574 \u0567 2 \u056f\u0578\u057e \u0574\u0565\u056f\u0568 \u0576\u0561\u0575\u0578\u0582\u0574 \u0567 \u0564\u0565\u057a\u056b \u0561\u057b \u0574\u0575\u0578\u0582\u057d\u0568 \u0564\u0565\u057a\u056b \u0571\u0561\u056d\u0589\u053b\u0576\u0579\u0584\u0561\u0576 \u0567 \u0561\u057d\u0586\u0561\u056c\u057f\u056b \u0570\u0561\u0580\u057d\u057f\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0568,  \u0565\u0569\u0565 \u0567\u0577\u0568 10 \u057f\u0561\u0580\u0565\u056f\u0561\u0576 \u0567\u0589\ud83d\ude02 \n 50  1000  120  500",
                "INCHI HITLER@ XNCOR CHER UTUM \n \u0531:XNCORI MEJ ASTX KAR  \u0532:TTU ER  \u0533:PCHACAC ER  XAK ER",
                "\u056b\u0546\u0549 \u0540\u0561\u0550\u0581 \u056f\u0561\u0580\u0561\u0574 \u0563\u0580\u0565\u0574  -- \u0574\u057f\u0584\u0565\u0580 \u0579\u056f\u0561\u0576  \u0563\u056b\u057f\u0565\u0574 \u0562\u0561\u0575\u0581 \u0579\u0565\u0574 \u056f\u0561\u0580\u0578\u0572 \u0578\u0582\u0572\u0561\u0580\u056f\u0565\u0574  ",
                "\u0548\u0580\u0576 \u0567 \u0561\u0574\u0565\u0576\u0561\u0584\u0561\u0572\u0581\u0580 \u0578\u0582\u057f\u0565\u056c\u056b\u0584\u0568 \n \u0531: \u054e\u0561\u0586\u056c\u056b  \u0532: \u053f\u0578\u0576\u0586\u0565\u057f  \u0533: \u054d\u0578\u0582\u0586\u056c\u0565  \u0534: \u0540\u0580\u0578\u0582\u0577\u0561\u056f\u0565\u0572\u0565\u0576",
                "\u0531\u0580\u0574\u0565\u0576\u0568 \u056b\u0576\u0579 \u0567\u0580 \u056c\u0561\u057e \u056f\u0561\u0580\u0578\u0572\u0561\u0576\u0578\u0582\u0574 \n \u0531: \u0565\u0580\u0563\u0565\u056c  \u0532: \u057a\u0561\u0580\u0565\u056c  \u0533:\u057f\u0576\u0565\u0580\u0568 \u0570\u0561\u057e\u0561\u0584\u0565\u056c  \u0534:\u0576\u057e\u0561\u0563\u0565\u056c",
                "\u053f\u0565\u0576\u0563\u0578\u0582\u057c\u0578\u0582\u056b \u057b\u0565\u0562\u0568 \u0583\u0578\u0572 \u0586\u057c\u0578\u0582\u0574\u0561? \n \u0531: \u0540\u0561  \u0532:\u0549\u0567  \u0533: \u0549\u0567 \u057b\u0565\u0562\u0568 \u056e\u0561\u056f\u0561  \u0534: \u0531\u0580\u0561 \u0561\u0575 \u0561\u056d\u057a\u0565\u0580 \u0571\u0565\u057c\u0565\u057d \u0561\u057c\u0576\u0578\u0582\u0574",
                "ardyoq bolor@ kimanan mer masi ev inch klini mez het \n khiastapven  kimanan ev amen inch shat vat klini  voxj kyanqum chen neri ayd ararq@  kimanan baic chen zayrana",
                "esor inchem kerel \n \u0531:dzu  \u0532:kat  \u0533:xorovac  \u0534:vochmi ban",
                "\u0548\u057e \u0567 \u0574\u0565\u0580 \u0564\u0561\u057d\u0561\u0580\u0561\u0576\u056b (\u0531\u0562\u056b\u056a\u0576\u056b\u056f\u0568) \n \u0531:\u054d.\u0534\u0561\u057e\u056b\u0569  \u0532:\u053f.\u0531\u0580\u0574\u0565\u0576  \u0533:\u054f.\u0531\u0576\u056b  \u0534:\u0532\u0578\u056c\u0578\u0580\u0568\"\n",
                "\u0578\u0580\u0576\u0565 \u0565\u0572\u0565\u056c \u0561\u057c\u0561\u057b\u056b\u0576\u0568 \u0570\u0561\u057e\u0568 \u057f\u0565 \u0571\u0578\u0582\u0576\u055e \n \u0570\u0561\u057e  \u0571\u0578\u0582  \u0565\u0577  \u056f\u0578\u057e",
                "\u054d\u0565\u057c\u0561\u056f\u0561\u0576 \u0585\u0580\u0563\u0561\u0576\u0589 \n \u0531:\u0531\u0579\u0584  \u0532:\u0531\u057c\u0576\u0561\u0576\u0564\u0561\u0574  \u0533:\u0541\u0565\u057c\u0584  \u0534:\u053c\u0575\u0561\u0580\u0564",
                "\u0546\u0577\u057e\u0561\u056e\u0576\u0565\u0580\u056b\u0581 \u0548\u0580\u0576\u0567 \u0531\u0575\u057d \u054a\u0561\u0570\u056b\u0576 \u0532\u0561\u0576\u0561\u056f\u0578\u0582\u0574 \n \u0531:\u0574\u0561\u0580\u056b\u0561\u0574  \u0532:\u0561\u0580\u0561\u0574  \u0533:\u054f\u056b\u0563\u0580\u0561\u0576   \u0534\u0589 \u0533\u0561\u0575\u0561\u0576\u0565",
                "\u0564\u0578\u0582\u0584 \u057f\u056d\u0574\u0561\u0580\u0565\u0584 \n \u0531:\u0561\u0575\u0578  \u0532\u0589\u0563 \u057f\u0561\u0580\u0562\u0565\u0580\u0561\u056f  \u0533:\u0561 \u057f\u0561\u0580\u0562\u0565\u0580\u0561\u056f  \u0534:\u0562 \u057f\u0561\u0580\u0562\u0565\u0580\u0561\u056f",
                "\u0535\u0580\u0562 \u0584 \u056e\u0576\u057e\u0565\u056c \u0574\u0561\u0574\u0561\u057d \n \u0531:1986  \u0532:1987  \u0533:1988  \u0534:1989",
                "\u0578\u057e \u0567 \u057d\u057f\u0565\u0572\u056e\u0565\u056c \u0575\u0578\u0563\u0578\u0582\u0580\u057f\u0568 -- \u054c\u0578\u0566\u0561 \u0587 \u054d\u0561\u0580\u0563\u056b\u057d \u056f\u0578\u056c\u0578\u0582\u0574\u0562\u0578\u057d\u0575\u0561\u0576\u0576\u0565\u0580  \u0532:\u0537\u057e\u0565\u0576\u057b\u0561\u056c\u056b\u057d\u057f\u0561 \u054f\u0578\u0580\u056b\u0579\u0565\u056c\u056b  \u0533:\u0544\u0565\u0576\u0564\u0565\u056c\u0565\u0587  \u0534:\u0551\u0565\u056c\u057d\u056b\u0578\u0582\u057d",
                "\u0531\u057a\u0561\u0563\u0561 \u057a\u0561\u057f\u0563\u0561\u0574\u0561\u057e\u0578\u0580 \u0546\u0561\u0580\u0565\u056f\u055d \n \u0531:\u0532\u0561\u056c\u0561\u0575\u0561\u0576  \u0532:\u0531\u057d\u0580\u0575\u0561\u0576  \u0533:\u0533\u0561\u057d\u057a\u0561\u0580\u0575\u0561\u0576  \u0534:\u054d\u0561\u0580\u0563\u057d\u0575\u0561\u0576",
                "qani tokosov e arton debil \n 100  10  80  30",
                " jrum chaxrum ein 2 uxt meky aj meky mars vorqane voznu qashy ete mahchakali laynutyuny 90 sm e -- 6litr  3kg  92cent  10dolat"};
        // Each string becomes one row, rendered into textView19 of the layout2 row layout.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(dialog4.getContext(), R.layout.layout2, R.id.textView19, Kyank);
        lv.setAdapter(adapter2);
        dialogok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sounds.play(Excl, 1, 1, 0, 0, 1);
                dialog4.cancel();
            }
        });
        dialog4.show();
    }
    /**
     * Builds a dialog whose five buttons each play the click, open a different store details page
     * with ACTION_VIEW and then close the dialog.
     */
    public void Dialog2(){
        final Dialog dialog5 = new Dialog(this,R.style.DialogSlideAnim2);
        dialog5.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog5.setCancelable (false);
        dialog5.setContentView (R.layout.dialog4);
        Button dialogok = (Button)dialog5.findViewById (R.id.button26);
        Button mar = (Button)dialog5.findViewById (R.id.button25);
        Button eq = (Button)dialog5.findViewById (R.id.button23);
        Button mur = (Button)dialog5.findViewById (R.id.button22);
        Button lie = (Button)dialog5.findViewById (R.id.button21);
        dialogok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {sounds.play(Excl, 1, 1, 0, 0, 1);
                Intent qq=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.app1"));
                // If no installed app can handle the store URI, the exception is swallowed and the
                // dialog still closes on the next line.
                try{startActivity(qq);}catch(ActivityNotFoundException e){}
                dialog5.cancel ();}});
        mar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {sounds.play(Excl, 1, 1, 0, 0, 1);
                Intent qq=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.app2"));
                try{startActivity(qq);}catch(ActivityNotFoundException e){}
                dialog5.cancel ();}});
        eq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {sounds.play(Excl, 1, 1, 0, 0, 1);
                Intent qq=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.app3"));
                try{startActivity(qq);}catch(ActivityNotFoundException e){}
                dialog5.cancel ();}});
        mur.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {sounds.play(Excl, 1, 1, 0, 0, 1);
                Intent qq=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.app4"));
                try{startActivity(qq);}catch(ActivityNotFoundException e){}
                dialog5.cancel ();}});
        lie.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {sounds.play(Excl, 1, 1, 0, 0, 1);
                Intent qq=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.app5"));
                try{startActivity(qq);}catch(ActivityNotFoundException e){}
                dialog5.cancel ();}});
        dialog5.show();
    }

    /**
     * Shows a fixed ten-entry list with the rawlayout row layout; unlike the other dialogs, its OK
     * button closes without the click sound.
     */
    public void Arachatar(){
        final Dialog dialog1 = new Dialog(this, R.style.DialogSlideAnim2);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        dialog1.setContentView(R.layout.dialog3);
        Button dialogok = (Button) dialog1.findViewById(R.id.button16);
        ListView lv = (ListView) dialog1.findViewById(R.id.listview);
        String[]Kyank={"Игорь 5000000","Татяна 3000000","Артур 3000000","Надежда 1000000","Ирина 250000","Анна 250000","Сергей 125000","Алла 125000","Мурад 125000","Маша 125000"};
        // Rows are bound to the label view of rawlayout instead of the layout used by Dialog1, so
        // both list dialogs share dialog3 but style rows differently.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(dialog1.getContext(), R.layout.rawlayout, R.id.label, Kyank);
        lv.setAdapter(adapter2);
        dialogok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog1.cancel();
            }
        });
        dialog1.show();
    }
    /**
     * Asks for two strings; the save button copies them into anun and azganun and persists them
     * through St, while the other button closes without changing anything.
     */
    public void Grancvel(){
        final Dialog dialog2 = new Dialog(this, R.style.DialogSlideAnim2);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.layout);
        Button btn = (Button) dialog2.findViewById(R.id.button15);
        Button btn2 = (Button) dialog2.findViewById(R.id.button17);
        // These locals shadow the activity's ed1 and ed2, so the listeners below read the dialog's
        // fields, not the question form.
        EditText ed1 = (EditText)dialog2.findViewById(R.id.editText3);
        EditText ed2 = (EditText)dialog2.findViewById(R.id.editText4);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sounds.play(Excl, 1, 1, 0, 0, 1);
                anun = ed1.getText().toString();
                azganun = ed2.getText().toString();
                St();
                dialog2.cancel();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sounds.play(Excl, 1, 1, 0, 0, 1);
                dialog2.cancel();
            }
        });
        dialog2.show();
    }
    /**
     * Shows "anun azganun" in the header and stores both values in row id 1; for example, entries
     * "A" and "B" display as "A B".
     */
    public void St(){
        text.setText(anun+" "+azganun);
        SQLiteDatabase db = mData.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("anun", anun);
        // The first update writes only the anun column; the same ContentValues then gains txt, so
        // the second update writes both and the row ends with both values.
        db.update("mytable", cv, "id=" + 1, null);
        cv.put("txt", azganun);
        db.update("mytable", cv, "id=" + 1, null);
        db.close();
    }

    /**
     * Saves the current form as a new question row, announces it with a toast, mirrors a one-line
     * summary remotely and clears the form; Avel's Yes button is its only caller.
     */
    public void E1() {
        SQLiteDatabase db = mData1.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("apc", ed.getText().toString());
        cv.put("pat1", ed1.getText().toString());
        cv.put("pat2", ed2.getText().toString());
        cv.put("pat3", ed3.getText().toString());
        cv.put("pat4", ed4.getText().toString());
        // Summary line, for example question "Q" with answers a, b, c, d becomes "Q -- a  b  c
        // d".
        String zxc=ed.getText().toString()+" -- "+ed1.getText().toString()+"  "+ed2.getText().toString()+"  "+ed3.getText().toString()+"  "+ed4.getText().toString();
               db.insert("mytable", null, cv);
               db.close();
        Toast toast = Toast.makeText(this, "Добавлен новый вопрос", Toast.LENGTH_LONG);
        toast.show();
        // nextInt(20) yields 0 to 19, so keys run from "arc0" to "arc19"; setValue replaces
        // whatever was stored at the chosen key, so at most twenty summaries are kept remotely and
        // a new one can overwrite any earlier one.
        arcKey="arc"+rand.nextInt(20);
        myRef = database.getReference(arcKey);
        // Stored value is the current name pair followed by "----" and the summary, for example "A
        // B----Q -- a  b  c  d".
        myRef.setValue(anun+" "+azganun+"----"+zxc);
               // Clearing happens only after the row and summary were built from the field text,
               // so moving it earlier would save empty strings.
               ed.setText(""); ed1.setText("");      ed2.setText("");        ed3.setText("");        ed4.setText("");
    }
    /**
     * Shows the question and its four answers (answers joined by "-") with a fixed note, and asks
     * for confirmation; Yes saves through E1, No closes without saving.
     */
    public void Avel(){
        final Dialog dialog3 = new Dialog(this, R.style.DialogSlideAnim2);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(false);
        // The transparent window background lets the dialog2 layout supply its own visible shape.
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog3.setContentView(R.layout.dialog2);
        // The local text declared next shadows the activity's header TextView, so the message is
        // written into the dialog only.
        Button dialogok = (Button)dialog3.findViewById(R.id.button1);Button dialoknet = (Button)dialog3.findViewById(R.id.button24);
        TextView text = (TextView)dialog3.findViewById(R.id.textView1);
        text.setText(ed.getText().toString()+"\n"+ed1.getText().toString()+"-"+
                ed2.getText().toString()+"-"+ed3.getText().toString()+"-"+ed4.getText().toString()+"\n\n\u0570\u0561\u0580\u0581\u0576 \u0561\u057e\u0565\u056c\u0561\u0581\u057e\u0565\u056c\u0578\u0582 \u0567 \u00ab\u0540\u0565\u0577\u057f \u0570\u0561\u0580\u0581\u0565\u0580\u00bb \u0577\u0561\u0580\u0584\u056b\u0576:");
        // Labels are set in code to Russian yes and no, replacing whatever text the layout
        // defines.
        dialogok.setText("Да");dialoknet.setText("Нет");
        dialogok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                E1();
                dialog3.cancel();
            }
        });
        dialoknet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog3.cancel();
            }
        });
        dialog3.show();
    }
    /**
     * Shown by onClick when any of the five form fields is empty; nothing is saved.
     */
    public void E2() {
        Toast toast = Toast.makeText(this, "Заполните все поля", Toast.LENGTH_LONG);
        toast.show();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Resolves the raw resource named w1 at run time and makes a fresh player for every start
        // of the activity.
        int id = getResources().getIdentifier("w1", "raw", getPackageName());
        player = MediaPlayer.create(OpActivity.this, id);
        player.start();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the music only if it is still playing, then releases the player; onStart makes a
        // new one.
        if(player.isPlaying())
        {
            player.stop();
        }
        player.release();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The click sounds and the billing connection live for the whole activity, so they are
        // released here and not in onStop.
        sounds.release();
        mBillingClient.endConnection();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_op);

        // Ads are initialised before the banner is found and asked to load.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override public void
                    onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                    }
                }).build();
        // Setup completes asynchronously; only an OK result leads to the product query, so any
        // other result leaves the product map empty.
        mBillingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void
            onBillingSetupFinished(int resultCode) {
                if (resultCode == BillingClient.BillingResponse.OK) {
                    querySkuDetails();
                }
            }
            @Override
            public void
            onBillingServiceDisconnected() {}
        });
        // Must be created before any submission, since E1 calls nextInt on it.
        rand=new Random();
        text=(TextView) findViewById(R.id.textView16);
        txt =(TextView) findViewById(R.id.textView18);
        but1 =(Button) findViewById(R.id.button9);  but1.setOnClickListener(this);
        but2 =(Button) findViewById(R.id.button8);  but2.setOnClickListener(this);
        but3 =(Button) findViewById(R.id.button10);  but3.setOnClickListener(this);
        butbay =(Button) findViewById(R.id.button30); butbay.setOnClickListener(this);
        but4 =(Button) findViewById(R.id.button12);  but4.setOnClickListener(this);
        but5 =(Button) findViewById(R.id.button20);  but5.setOnClickListener(this);
        // The question itself comes from editText7 (ed), and the four answers from ed1 to ed4; the
        // view ids do not follow that order.
        ed1=(EditText)findViewById(R.id.editText2); ed2=(EditText)findViewById(R.id.editText);
        ed3=(EditText)findViewById(R.id.editText6); ed4=(EditText)findViewById(R.id.editText5);
        ed=(EditText)findViewById(R.id.editText7);

        // Up to ten click sounds can overlap, all on the music stream.
        sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads asynchronously, so presses made right after start may play nothing until
        // loading ends.
        Excl = sounds.load(this, R.raw.kn1, 1);

        // Both helpers follow the same create-then-open sequence before any query runs.
        mData = new Data(this);

        try {
            mData.createDataBase();
        } catch (IOException mIOException) {
            // A copy failure is turned into an Error so the activity stops instead of running
            // without its tables.
            throw new Error("Unable to create database");
        } try {
            mData.openDataBase();
        }

        catch (SQLException mSQLException)
        {
            throw mSQLException;
        }

        // Needs at least four rows with anun and count columns; row 0 gives the saved name and row
        // 3 the language code, in the order the unordered query returns them.
        SQLiteDatabase db = mData.getWritableDatabase();
        Cursor cursor = db.query("mytable", null, null, null, null, null, null);
        cursor.moveToPosition(0);
        anun = cursor.getString(cursor.getColumnIndex("anun"));
        cursor.moveToPosition(3);
        language=cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();
        db.close();
        // Only the first name part is restored at start, so the header shows anun without azganun.
        text.setText(anun);

        // The question database is prepared here so that E1 can insert into it later.
        mData1 = new Data1(this);

        try {
            mData1.createDataBase();
        } catch (IOException mIOException) {
            throw new Error("Unable to create database");
        } try {
            mData1.openDataBase();
        }

        catch (SQLException mSQLException)
        {
            throw mSQLException;
        }
        // interface language stored in the settings table: 1 = Russian, 2 = English
        switch (language) {
            case 1:
                txt.setText("Введите вопрос и ответы. Отметьте правильный ответ в первом поле (A:).");
                break;
            case 2:
                txt.setText("Enter the question and answer. Submit the correct answer in the first field (A :).");
                break;
        }
    }

    /**
     * Starts the purchase screen using details cached by querySkuDetails for the given id; the
     * result is delivered to the listener set in onCreate.
     */
    public void launchBilling(String skuId){
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(mSkuDetailsMap.get(skuId))
                .build();
        mBillingClient.launchBillingFlow(this, billingFlowParams);
    }


    /**
     * Asks the billing service for details of mSkuId as an in-app product; on an OK reply each
     * returned entry is stored under its own product id, and any other reply leaves the map
     * unchanged.
     */
    private void querySkuDetails() {
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        skuList.add(mSkuId);
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                            }
                        }
                    }
                });
    }


}
