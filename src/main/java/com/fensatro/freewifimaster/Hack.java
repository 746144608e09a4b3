package com.fensatro.freewifimaster;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

import java.util.Random;

/**
 * Screen that plays a timed log of fake steps for the network named in the "wifiname" extra, then
 * shows a dialog with a partly hidden password. The manifest keeps this instance, and the steps
 * that it queued, through a rotation.
 */
public class Hack extends AppCompatActivity {


    String text;
    String text2;
    TextView hackText;
    static String wifiname;

    ProgressDialog dialog;
    /**
     * Every entry needs at least four characters for the masking.
     */
    static String[] passwords = {"VZCJPDAJWQ", "WAMUQAEUPR", "@_U@~3EA", "WBWEXECHDV", "FPLLWHVWQB", "SLLRVN85D5", ")^{/9YXR{J!D_", "9KAX8MKZBM", "CE(2TR@?", "RH7ERF4MUK", "HE363H2434", "DC8KY6HNNZ"};

    static String password;
    private TextView mytext;
    TextView myCounter;
    static Context appContext;
    Context hackContext;
    /**
     * Static, so share taps keep counting down across dialogs and activity instances within one
     * process.
     */
    static int count = 5;
    Activity activity = null;
    private RelativeLayout container;
    private AdView mAdViewhack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hack);


        mAdViewhack = findViewById(R.id.adViewhack);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mAdViewhack.loadAd(adRequest);
        appContext = getApplicationContext();
        hackContext = this;
        activity = this;
        hackText = findViewById(R.id.hack_text);
        // Requires a "wifiname" extra, because getExtras() returns null when the intent carries
        // none.
        Bundle bundle = getIntent().getExtras();
        wifiname = bundle.getString("wifiname");

        text = " Processing " + wifiname + "...\n Starting bash shell...\n Getting network " + wifiname + " packets...";
        // execute() queues on AsyncTask's shared serial executor, so this five-second task runs
        // before every Task2 and TaskDialog queued below. The dialog field is assigned before its
        // first progress callback, since callbacks reach the main thread only after onCreate
        // returns.
        new Task().execute();
        dialog = new ProgressDialog(Hack.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading. Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The opening lines show at once, and the queued steps replace this text later.
        hackText.setText(text);

        // Each step shows the accumulated log text after a one-second delay
        text2 = "\n\n Analysis of data packet success.\n Analyzing...\n\n Getting Device ready for downloading response from Invalid...\n";
        text = text + text2;
        // Each task gets the text as built so far. Strings are immutable, so later appends do not
        // change earlier snapshots.
        new Task2().execute(text);
        text2 = "\n Analysing Response and sending request again(if Required)...";
        text = text + text2;
        new Task2().execute(text);

        text2 = "\n Success in getting response...";
        text = text + text2;
        new Task2().execute(text);

        text2 = "\n Performing BruiteForcing...\n";
        text = text + text2;
        new Task2().execute(text);

        text2 = "\nThis process will take some time...\n";
        text = text + text2;
        new Task2().execute(text);

        text2 = "\n\nCongratulations...\n";
        text = text + text2;
        new Task2().execute(text);
        // Queued last, so the password dialog appears only after the final log step, about eleven
        // seconds after start (5 s of Task plus six 1 s steps).
        new TaskDialog().execute();


    }


    public void showdialog(String wifiname) {

        // A Dialog needs an activity context, so appContext would not do here.
        final Dialog dialog = new Dialog(hackContext);
        dialog.setContentView(R.layout.dialog);
        dialog.setTitle("Password");
        mytext = dialog.findViewById(R.id.tvrate);
        myCounter = dialog.findViewById(R.id.counr);
        TextView tvssid = dialog.findViewById(R.id.wifissid);
        TextView pass = dialog.findViewById(R.id.password);
        Random rand = new Random();
        int n = rand.nextInt(passwords.length);
        password = passwords[n];
        // Keeps all but the last four characters, so a 10-character entry shows 6 characters
        // followed by "****".
        String hidePass=password.substring(0,password.length()-4);
        hidePass=hidePass+"****";

        Log.e("yash", "hi");

        pass.setText(hidePass);
        tvssid.setText(wifiname);
        mytext.setText("To get full password share app to 5 WhatsApp contacts.");

        final ImageView view = dialog.findViewById(R.id.image);
        container = dialog.findViewById(R.id.counter_container);
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        Button share = dialog.findViewById(R.id.dialogButtonshare);
        Button back = dialog.findViewById(R.id.dialogButtonsback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartAppAd s=new StartAppAd(hackContext);
                s.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, "This pranks seems to be so real, worth downloading.\nClick on link to download: https://play.google.com/store/apps/details?id=" + hackContext.getApplicationInfo().packageName);
                try {
                    hackContext.startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(hackContext, "WhatsApp Not Installed!", Toast.LENGTH_SHORT).show();
                }

                // Decremented on every tap, whether or not WhatsApp opened.
                count = count - 1;
                myCounter.setText("" + count);


            }
        });
        Log.e("yash", "hi2");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, opens the store page, then ends this screen.
                dialog.dismiss();

                launchMarket();
                Hack.this.finish();

            }
        });
        dialog.show();

    }

    public void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + appContext.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(appContext, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Waits one second, then shows the given text on the main thread. Instances run one after
     * another, so each step lands a second after the previous one.
     */
    class Task2 extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return strings[0];
        }

        @Override
        protected void onPostExecute(String mytext) {
            hackText.setText(mytext);
            super.onPostExecute(mytext);
        }
    }

    /**
     * Drives the progress dialog with one message per second for five seconds, then dismisses it.
     * An interrupt ends the loop early, and the dialog still closes.
     */
    class Task extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(1000);
                    publishProgress(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // i runs from 0 to 4 in doInBackground, so every published value hits a case.
            switch (values[0]) {
                case 0:
                    dialog.setMessage("Sending Packets");
                    break;
                case 1:
                    dialog.setMessage("Fetching Response");
                    break;
                case 2:
                    dialog.setMessage("Downloading Response...");
                    break;
                case 3:
                    dialog.setMessage("Decrypting Key");
                    break;
                case 4:
                    dialog.setMessage("Wait.");
                    break;

            }

        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
            dialog.dismiss();

        }
    }

    /**
     * Does no background work. It exists so showdialog runs on the main thread after the tasks
     * queued ahead of it.
     */
    class TaskDialog extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return "End";

        }

        @Override
        protected void onPostExecute(String mytext) {
            // A screen that was left, or is being recreated, can no longer show a dialog.
            if (!isFinishing() && !isChangingConfigurations()) {
                showdialog(wifiname);
            }
            super.onPostExecute(mytext);
        }
    }



    /**
     * Appends text in the given colour, then adds a newline outside the coloured span.
     */
    public static void appendColoredText(TextView tv, String text, int color) {
        int start = tv.getText().length();
        tv.append(text);
        int end = tv.getText().length();

        // append() upgrades the buffer to editable, so the cast to Spannable holds after it.
        Spannable spannableText = (Spannable) tv.getText();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableText.setSpan(foregroundColorSpan, start, end, 0);
        tv.append("\n");

    }
}
