/*
 * Settings screen that stores an invert-Y choice, opens the sensitivity screen and can wipe saved
 * level progress after a confirmation dialog. The invert-Y switch and the reset both use the
 * "com.zennorel.circuitsofoort.level" preferences, so a reset also drops the stored switch value.
 * Sound follows the activity lifecycle: onCreate loads a beep and starts a looping soundtrack,
 * onResume rewinds and restarts it, onPause pauses it, and either the delayed close or onDestroy
 * releases both players. A credits line appears at start and is cleared four seconds later.
 */
package com.zennorel.circuitsofoort;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

public class Settings extends AppCompatActivity{

    /**
     * Only clears the credits text; it is kept apart from delay, so onDestroy's
     * removeCallbacksAndMessages does not cancel it.
     */
    private final Handler infoDelay = new Handler();
    /**
     * Carries both the 500 ms close and the 2 s clear after a reset; onDestroy removes everything
     * still queued on it.
     */
    private final Handler delay = new Handler();
    private SharedPreferences sharedPref;
    private Typeface type;
    /**
     * Guards closeActivity so repeated back or close presses schedule only one close.
     */
    private boolean closePressed = false;
    private int switchInvertYState;
    private TextView info;
    private TextView changeSensitivityText;
    private TextView resetLevelsText;

    //Sounds/audio
    private MediaPlayer soundtrack = null;
    /**
     * Static, so one pool is shared by every Settings instance and each onCreate replaces it
     * through initSounds; the delayed close sets it to null so onDestroy skips a second release.
     */
    private static SoundPool soundPool;
    private int audioBeep;

    private View decorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        initSounds(this);
        // initSounds has already started the track; start on a MediaPlayer that is already playing
        // leaves it playing.
        soundtrack.start();
        decorView = getWindow().getDecorView();

        TextView settingsTitle = (TextView) findViewById(R.id.settingsTitle);

        //Initiate the close-activity button and listen to click events
        ImageButton closeButton = (ImageButton) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        //Initiate switch and listen to state changes
        Switch switchInvertY = (Switch) findViewById(R.id.switch_invert_y);
        // Writes 1 when checked and 0 when not, committing synchronously on every toggle.
        switchInvertY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    sharedPref = getSharedPreferences("com.zennorel.circuitsofoort.level", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("switchInvertY", 1);
                    editor.commit();
                } else {
                    sharedPref = getSharedPreferences("com.zennorel.circuitsofoort.level", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("switchInvertY", 0);
                    editor.commit();
                }
            }
        });

        //Button for changing sensitivity
        ImageButton buttonChangeSensitivity = (ImageButton) findViewById(R.id.buttonChangeSensitivity);
        buttonChangeSensitivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(audioBeep);
                Intent intent = new Intent(Settings.this, Sensivity.class);
                startActivity(intent);
            }
        });

        //Button for resetting levels and deleting time records
        ImageButton buttonResetLevels = (ImageButton) findViewById(R.id.buttonResetLevels);
        buttonResetLevels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(audioBeep);
                resetLevels();
            }
        });

        // Kept as fields because resetLevels and the delayed runnables write to info after
        // onCreate returns.
        info = (TextView) findViewById(R.id.info);
        changeSensitivityText = (TextView) findViewById(R.id.textChangeSensitivity);
        resetLevelsText = (TextView) findViewById(R.id.textResetLevels);

        //Type
        type = Typeface.createFromAsset(getAssets(), "ubuntu_mono_r.ttf");
        settingsTitle.setTypeface(type);
        switchInvertY.setTypeface(type);
        resetLevelsText.setTypeface(type);
        changeSensitivityText.setTypeface(type);
        info.setTypeface(type);

        //Set the soundtrack credits as info text
        String artist = "Kestrel Vane";
        String album = "The Dungeon Vol.1,\n The Dungeon Vol.2 and Kontakt";
        String source = "www.music-source.example";
        info.setText("Soundtrack by " + artist + " from the albums " + album + " (" + source +")");
        //Time for the info text to linger out the screen
        infoDelay.postDelayed(new Runnable() {
            @Override
            public void run() {
                info.setText("");
            }
        }, 4000);

        //Retrieve data from sharedPref and make necessary changes
        sharedPref = getSharedPreferences("com.zennorel.circuitsofoort.level", MODE_PRIVATE);
        // A missing key, as after a reset, reads as 0 and leaves the switch off.
        switchInvertYState = sharedPref.getInt("switchInvertY", 0);
        if (switchInvertYState == 0) {
            switchInvertY.setChecked(false);
        } else {
            // The listener is already attached, so turning the switch on here fires it and writes
            // 1 back, the value just read.
            switchInvertY.setChecked(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //Hides navigation- and action-bars, notification area, activity title bar
        if (decorView != null) {
            // Reapplied on every resume so full-screen mode holds after coming back from the
            // sensitivity screen or elsewhere.
            Common.fullScreen(this, decorView);
        }
        //Seek to beginning of track and start if not null
        if (soundtrack != null) {
            // Rewinds so the track starts over each time the screen returns, rather than from
            // where onPause stopped it.
            soundtrack.seekTo(0);
            soundtrack.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (soundtrack != null) {
            soundtrack.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //A pending close must not touch released sounds
        delay.removeCallbacksAndMessages(null);
        // Null after the delayed close has already released it, so this check keeps the release
        // from running twice.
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
        // The beep plays at once, while the release waits 500 ms so the beep is not cut off when
        // the pool goes away.
        if (!closePressed) {
            closePressed = true;
            playSound(audioBeep);
            delay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    soundPool.release();
                    soundPool = null;
                    soundtrack.stop();
                    soundtrack.release();
                    // Nulling both players makes onPause, onResume and onDestroy skip them.
                    soundtrack = null;

                    // Calls the inherited finish directly; this class does not override finish.
                    Settings.super.finish();
                }
            }, 500);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me){
        // A press reapplies full-screen mode and is consumed; move and up events are consumed as
        // well.
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            Common.fullScreen(this, decorView);
        } else if (me.getAction() != MotionEvent.ACTION_MOVE && me.getAction() != MotionEvent.ACTION_UP) {
            // Any other action, such as a cancel, waits 15 ms on the UI thread and then falls
            // through to the default handling.
            try {
                Thread.sleep(15);
            } catch (Exception e) {
            }
            return super.onTouchEvent(me);
        }
        return true;
    }

    /**
     * Asks before wiping: Yes clears the level preferences and shows a 2 s notice, No only beeps;
     * both reapply full-screen mode after the choice.
     */
    public void resetLevels() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Reset levels?");
        alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                playSound(audioBeep);
                sharedPref = getSharedPreferences("com.zennorel.circuitsofoort.level", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // clear removes every key in this file, including switchInvertY, so each later
                // getInt on it returns its default.
                editor.clear();
                editor.commit();
                info.setText("All levels locked. All time records erased.");
                //Time for the info text to linger out the screen
                delay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        info.setText("");
                    }
                }, 2000);
                Common.fullScreen(Settings.this, decorView);
            }
        });

        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                playSound(audioBeep);
                Common.fullScreen(Settings.this, decorView);
            }
        });


        AlertDialog alertDialog = alertDialogBuilder.create();

        // The dialog's views are created by show, so the message view and the buttons are looked
        // up only afterwards.
        alertDialog.show();


        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        textView.setTypeface(type);

        Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if(nbutton != null) {
            nbutton.setTypeface(type);
            // setAllCaps(false) keeps "No" as written instead of the theme's upper case.
            nbutton.setAllCaps(false);
        }
        Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if(pbutton != null) {
            pbutton.setTypeface(type);
            pbutton.setAllCaps(false);
        }

    }

    //Initiate sounds, load them into the soundPool and start the soundtrack
    public void initSounds(Context context) {
        // Allows up to 5 streams at once on the music stream; the last argument is the sample-rate
        // quality.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);

        // load returns a sound ID at once while decoding continues in the background; a playSound
        // before it finishes may play nothing.
        audioBeep = soundPool.load(context, R.raw.audio_beep, 1);

        soundtrack = MediaPlayer.create(context, R.raw.soundtrack_0b);
        soundtrack.setLooping(true);
        soundtrack.start();
    }

    //Play a sound
    public void playSound(int soundID) {
        // Full volume on both channels, priority 1, no repeat (0) and normal rate (1).
        soundPool.play(soundID, 1, 1, 1, 0, 1);
    }

}
