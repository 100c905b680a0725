/*
 * Main menu screen that starts a looping background soundtrack and a beep effect, then sends the
 * player to the level list or the other screens. Its handlers take one of two paths based on
 * unlockedLevel, which onResume reloads from shared preferences each time the screen returns. A
 * loading image covers the menu for three seconds, and then the menu buttons are hidden if the
 * device reports no accelerometer. Closing always goes through closeActivity, which plays the
 * beep, waits 500 ms so it can be heard, releases both sound players and finishes.
 */
package com.zennorel.circuitsofoort;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    private Context context;
    private View decorView;
    private TextView info;
    private TextView flyText;
    private TextView settingsText;
    private Typeface type;
    private LinearLayout buttonsLayout;

    /**
     * Static, so it belongs to the class rather than to one screen; the close sequence sets it to
     * null after releasing it.
     */
    private static SoundPool soundPool;
    private int audioBeep;

    private final Handler delay = new Handler();

    private SharedPreferences sharedPref;
    private int unlockedLevel;

    private ImageView loadingScreen;
    private final Handler loadingDelay = new Handler();

    /**
     * Set by the first closeActivity call, so repeated taps or back presses cannot queue a second
     * release of the same players.
     */
    private boolean closePressed = false;

    private MediaPlayer soundtrack = null;	//Background soundtrack player.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;

        // Placeholder only; onResume runs before the user can tap and replaces it with the stored
        // value.
        unlockedLevel = 1;

        initSounds(context);

        decorView = getWindow().getDecorView();

        MobileAds.initialize(context , "ca-app-pub-0000000000000000~0000000000");

        Common.screenAlwaysOn(MainActivity.this);

        ImageButton closeButton = (ImageButton)findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeActivity();
            }
        });

        ImageButton levelsButton = (ImageButton)findViewById(R.id.buttonToLevels);
        levelsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound(audioBeep);
                // A stored level of 1 means nothing past the first level is unlocked, so the
                // player goes to Sensivity first; NO_HISTORY keeps that screen off the back stack
                // once it is left.
                if (unlockedLevel == 1) {
                    Intent myIntent = new Intent(MainActivity.this, Sensivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    MainActivity.this.startActivity(myIntent);
                }
                else {
                    Intent myIntent = new Intent(MainActivity.this, Levels.class);
                    MainActivity.this.startActivity(myIntent);
                }
            }
        } );

        ImageButton optionsButton = (ImageButton)findViewById(R.id.buttonToOptions);
        optionsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound(audioBeep);
                Intent myIntent = new Intent(MainActivity.this, Settings.class);
                MainActivity.this.startActivity(myIntent);
            }
        } );

        buttonsLayout = (LinearLayout)findViewById(R.id.buttonsLayout);

        info = (TextView)findViewById(R.id.info);

        flyText = (TextView)findViewById(R.id.flyText);
        settingsText = (TextView)findViewById(R.id.settingsText);

        type = Typeface.createFromAsset(getAssets(), "ubuntu_mono_r.ttf");

        flyText.setTypeface(type);
        settingsText.setTypeface(type);

        info.setTypeface(type);

        loadingScreen = (ImageView)findViewById(R.id.loadingScreen);

        // The loading image stays up for 3000 ms, and the accelerometer check runs only after
        // that.
        loadingDelay.postDelayed(new Runnable() {
            @Override
            public void run() {

                loadingScreen.setVisibility(View.GONE);

                PackageManager PM = context.getPackageManager();

                if(PM.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)){
                    System.out.println("Accelerometer found.");
                } else {
                    // Hiding the whole button row means a device without an accelerometer cannot
                    // reach any level.
                    info.setText("This game needs an accelerometer and your device doesn't have one! :_(");
                    buttonsLayout.setVisibility(View.GONE);
                    System.out.println("Accelerometer NOT found.");
                }

            }
        }, 3000);

    }

    @Override
    protected void onResume() {
        super.onResume();

        //Get the most unlocked level number.
        sharedPref = getSharedPreferences(
                "com.zennorel.circuitsofoort.level", Context.MODE_PRIVATE);
        // The "level" key holds the highest unlocked level and defaults to 1 when nothing has been
        // saved.
        unlockedLevel = sharedPref.getInt("level", 1);

        if(decorView != null) {
            Common.fullScreen(MainActivity.this, decorView);
        }

        // Rewinds the looping track so returning to the menu always starts the music from the
        // beginning.
        if (soundtrack != null) {
            soundtrack.seekTo(0);
            soundtrack.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(soundtrack != null) soundtrack.pause();          //Leaving the Activity, pause the soundtrack.
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        delay.removeCallbacksAndMessages(null);     //A pending close must not touch released sounds.
        if(soundPool != null) soundPool.release();
        if(soundtrack != null) soundtrack.release();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    //Plays the beep, then releases the sound resources and finishes after 500 msec.
    public void closeActivity() {
        if(!closePressed) {
            closePressed = true;
            playSound(audioBeep);
            // The 500 ms delay gives the beep time to sound before the pool that plays it is
            // released.
            delay.postDelayed(new Runnable() {
                public void run() {
                	/*
                	 * Make sure that all sound resources are unloaded
                	 * before closing.
                	 */
                    soundPool.release();
                    // Nulling both fields makes the null checks in onDestroy skip players that are
                    // already released.
                    soundPool = null;
                    soundtrack.stop();
                    soundtrack.release();
                    soundtrack = null;
                    finish();

                }
            }, 500);
        }
    }

    /**
     * ACTION_DOWN puts full-screen mode back and returns true. MOVE and UP also return true
     * without calling super. Any other action waits 15 ms on the UI thread and then leaves the
     * result to the default handling.
     */
    public  boolean onTouchEvent(MotionEvent me) {

        boolean val = true;

        /*
         * Detect motion events.
         */
        if(me.getAction() == MotionEvent.ACTION_DOWN) {
            Common.fullScreen(MainActivity.this, decorView);
        }
        else {
            if(me.getAction() == MotionEvent.ACTION_MOVE || me.getAction() == MotionEvent.ACTION_UP) {
                //MOVE and UP events are consumed here.
            }
            else {
                try{Thread.sleep(15);}catch(Exception e){}  //Wait 15 msec.
                val = super.onTouchEvent(me);
            }
        }

        return val;
    }

    //Initialize any sound resources.
    public void initSounds(Context context) {

        // Allows up to 5 sounds at once on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);

        // The returned sound id is what playSound expects; both the menu buttons and the close
        // sequence use it.
        audioBeep = soundPool.load(context, R.raw.audio_beep, 1);

        // The soundtrack starts as soon as the screen is created, before the loading image is
        // hidden.
        soundtrack = MediaPlayer.create(context, R.raw.soundtrack_0a);
        soundtrack.setLooping(true);		//Set to loop.
        soundtrack.start();

    }

    //Play sound sfx.
    public void playSound(int soundID) {

        // The arguments are full left and right volume, priority 1, zero repeats and normal
        // playback rate.
        soundPool.play(soundID, 1, 1, 1, 0, 1); //No loop.

    }

}
