package com.zennorel.circuitsofoort;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Screen where the player picks a sensitivity. The choice is stored as an int under "sensitivity"
 * in the "com.zennorel.circuitsofoort.sensitivity" preferences, and then the Levels screen opens.
 */
public class Sensivity extends AppCompatActivity{

    //Handler to close this activity after 500ms
    private final Handler delay = new Handler();
    private SharedPreferences sharedPref;
    /**
     * Guards closeActivity so that repeated back or close presses only schedule one shutdown.
     */
    private boolean closePressed = false;

    //Sounds/audio
    private MediaPlayer soundtrack = null;
    /**
     * Static, so every instance shares one pool. closeActivity sets it to null, so any playSound
     * call after that throws.
     */
    private static SoundPool soundPool;
    private int audioBeep;

    private View decorView;
    private Typeface type;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensivity);
        context = this;
        initSounds(context);
        // initSounds already starts the track, so this second start call has no further effect.
        soundtrack.start();
        decorView = getWindow().getDecorView();

        TextView sensitivityTitle = (TextView) findViewById(R.id.sensitivityTitle);

        //Initiate the close-activity button and listen to click events
        ImageButton closeButton = (ImageButton) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        //Initiate the next-activity buttons and listen to click events
        ImageButton sensitivityEasy = (ImageButton) findViewById(R.id.sensitivityEasy);
        sensitivityEasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Easy stores 11, intermediate 8 and hard 5, so a lower stored value means a
                // harder setting. commit writes synchronously, so the value is saved before Levels
                // starts.
                sharedPref = context.getSharedPreferences("com.zennorel.circuitsofoort.sensitivity", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("sensitivity", 11);
                editor.commit();
                playSound(audioBeep);
                Intent intent = new Intent(Sensivity.this, Levels.class);
                startActivity(intent);
            }
        });
        ImageButton sensitivityIntermediate = (ImageButton) findViewById(R.id.sensitivityIntermediate);
        sensitivityIntermediate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPref = context.getSharedPreferences("com.zennorel.circuitsofoort.sensitivity", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("sensitivity", 8);
                editor.commit();
                playSound(audioBeep);
                Intent intent = new Intent(Sensivity.this, Levels.class);
                startActivity(intent);
            }
        });
        ImageButton sensitivityHard = (ImageButton) findViewById(R.id.sensitivityHard);
        sensitivityHard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPref = context.getSharedPreferences("com.zennorel.circuitsofoort.sensitivity", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("sensitivity", 5);
                editor.commit();
                playSound(audioBeep);
                Intent intent = new Intent(Sensivity.this, Levels.class);
                startActivity(intent);
            }
        });

        TextView textSensitivityEasy = (TextView) findViewById(R.id.textSensitivityEasy);
        TextView textSensitivityIntermediate = (TextView) findViewById(R.id.textSensitivityIntermediate);
        TextView textSensitivityHard = (TextView) findViewById(R.id.textSensitivityHard);

        //Type
        type = Typeface.createFromAsset(getAssets(), "ubuntu_mono_r.ttf");
        sensitivityTitle.setTypeface(type);
        textSensitivityEasy.setTypeface(type);
        textSensitivityIntermediate.setTypeface(type);
        textSensitivityHard.setTypeface(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Hides navigation- and action-bars, notification area, activity title bar
        if (decorView != null) {
            Common.fullScreen(this, decorView);
        }

        //Seek to beginning of track and start if not null
        if (soundtrack != null) {
            soundtrack.seekTo(0);
            soundtrack.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        //Pause soundtrack if not null
        if (soundtrack != null) {
            soundtrack.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //A pending close must not touch released sounds
        delay.removeCallbacksAndMessages(null);
        if (soundPool != null) {
            soundPool.release();
        }

        //Release soundtrack if not null
        if (soundtrack != null) {
            soundtrack.release();
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    //Closes the activity
    public void closeActivity() {
        if (!closePressed) {
            closePressed = true;
            playSound(audioBeep);
            // The 500ms delay lets the beep play before the pool is released. onDestroy releases it
            // when the screen goes without this.
            delay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    soundPool.release();
                    soundPool = null;
                    // soundtrack is set to null afterwards, so the null checks in onPause and
                    // onDestroy skip it once this has run.
                    soundtrack.stop();
                    soundtrack.release();
                    soundtrack = null;

                    // Calls the superclass finish directly, because onBackPressed is routed back
                    // into closeActivity.
                    Sensivity.super.finish();
                }
            }, 500);
        }
    }

    //Initiate sounds, load them into the soundPool and start the soundtrack
    public void initSounds(Context context) {
        // At most 5 sounds play at once, on the music stream. Sample IDs from load start at 1.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);

        audioBeep = soundPool.load(context, R.raw.audio_beep, 1);

        soundtrack = MediaPlayer.create(context, R.raw.soundtrack_0b);
        soundtrack.setLooping(true);
        soundtrack.start();
    }

    //Play a sound
    public void playSound(int soundID) {
        // Left and right volume are 1, priority is 1 and loop is 0, so the sound plays once at
        // normal rate.
        soundPool.play(soundID, 1, 1, 1, 0, 1);
    }

}
