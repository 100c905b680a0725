/*
 * Holds the game's sound effects in one SoundPool and a randomly chosen looping soundtrack in a
 * MediaPlayer. Callers run initSounds first, can poll areLoaded, then trigger effects through the
 * play methods; playEngineOn starts a loop that stopEngines ends with a wind-down sound.
 * stopEverything pauses all streams and the track, and unload releases both players, after which
 * every method would hit a null.
 */
package com.zennorel.circuitsofoort;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;

public class Sounds {

    //Handler to pause the soundtrack after 200ms
    private final Handler delay = new Handler();
    private boolean soundsLoaded = false;

    //Sounds/audio
    private int track;
    private int trackId;
    /**
     * Stream ID returned by the looping engine play; stopEngines needs it because SoundPool stops
     * streams, not sound IDs.
     */
    private int streamIdEnginesOn;
    private MediaPlayer soundtrack;
    /**
     * Static, so the pool is shared by all Sounds instances; another initSounds replaces it.
     */
    private static SoundPool soundPool;
    private int audioBeep;
    private int audio1Blip;
    private int audio2Blip;
    private int audioPowerUp;
    private int audioEngineOn;
    private int audioEngineUp;
    private int audioEngineDown;
    private int audioPlayerDeath;
    private int audioClick;
    private int audioRank0;
    private int audioRank1;

    //Initiate sounds, load them into the soundPool and prepare a random soundtrack
    public void initSounds(Context context) {

        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);

        audioBeep = soundPool.load(context, R.raw.audio_beep, 1);
        audio1Blip = soundPool.load(context, R.raw.audio_1_blip, 1);
        audio2Blip = soundPool.load(context, R.raw.audio_2_blip, 1);
        audioEngineDown = soundPool.load(context, R.raw.audio_engine_down, 1);
        audioEngineUp = soundPool.load(context, R.raw.audio_engine_up, 1);
        audioEngineOn = soundPool.load(context, R.raw.audio_engine_on, 1);
        audioPlayerDeath = soundPool.load(context, R.raw.audio_player_death, 1);
        audioClick = soundPool.load(context, R.raw.audio_click, 1);
        audioPowerUp = soundPool.load(context, R.raw.audio_power_up, 1);
        audioRank0 = soundPool.load(context, R.raw.audio_rank0, 1);
        audioRank1 = soundPool.load(context, R.raw.audio_rank1, 1);

        // Any single completion sets the flag, whatever its status, so areLoaded can turn true
        // before all eleven clips are decoded.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
                soundsLoaded = true;
            }
        });

        // Math.random lies in [0,1), so this gives 1 to 4; for example 0.6 * 4 = 2.4 rounds up to
        // 3 and selects soundtrack_3. Exactly 0 gives 0, which matches no case and keeps the
        // default set on the next line.
        track = (int) Math.ceil(Math.random() * 4);
        trackId = R.raw.soundtrack_1;
        switch (track) {
            case 1:
                trackId = R.raw.soundtrack_1;
                break;
            case 2:
                trackId = R.raw.soundtrack_2;
                break;
            case 3:
                trackId = R.raw.soundtrack_3;
                break;
            case 4:
                trackId = R.raw.soundtrack_4;
                break;
        }
        soundtrack = MediaPlayer.create(context, trackId);
        // The track is prepared but not started here; startSoundtrack starts it.
        soundtrack.setLooping(true);
    }

    //Check to see that it has finished loading sounds
    public boolean areLoaded() {
        return soundsLoaded;
    }

    //Play a sound
    public void playBeep() {
        soundPool.play(audioBeep, 1, 1, 1, 0, 1);
    }

    //Play a sound
    public void play1Blip() {
        soundPool.play(audio1Blip, 1, 1, 1, 0, 1);
    }

    //Play a sound
    public void play2Blip() {
        soundPool.play(audio2Blip, 1, 1, 1, 0, 1);
    }

    //Play a sound
    public void playPowerUp() {
        soundPool.play(audioPowerUp, 1, 1, 1, 0, 1);
    }

    //Play a sound
    public void playRank0() {
        soundPool.play(audioRank0, 1, 1, 1, 0, 1);
    }

    //Play a sound
    public void playRank1() {
        soundPool.play(audioRank1, 1, 1, 1, 0, 1);
    }

    //Play a sound
    public void playEngineDown() {
        soundPool.play(audioEngineDown, 1, 1, 1, 0, 1);
    }

    //Play a sound
    public void playEngineUp() {
        soundPool.play(audioEngineUp, 1, 1, 1, 0, 1);
    }

    //Play a loop/sound (loop)
    public void playEngineOn() {
        // Loop count -1 repeats the clip until stopEngines stops this stream.
        streamIdEnginesOn = soundPool.play(audioEngineOn, 1, 1, 1, -1, 1);
    }

    //Play a sound
    public void playPlayerDeath() {
        soundPool.play(audioPlayerDeath, 1, 1, 1, 0, 1);
    }

    //Play a sound
    public void playClick() {
        // Played at 20% volume on both channels, unlike the other effects at full volume.
        soundPool.play(audioClick, 0.2f, 0.2f, 1, 0, 1);
    }

    //Turn off the engine sounds
    public void stopEngines() {
        soundPool.stop(streamIdEnginesOn);
        playEngineDown();
    }

    //Pause all sounds and the soundtrack
    public void stopEverything() {
        // autoPause pauses every active stream in the pool at once.
        soundPool.autoPause();
        pauseSoundtrack();
    }

    //Release the soundPool and the soundtrack
    public void unload() {
        // Must come last: both players are released and set to null.
        soundPool.release();
        soundPool = null;
        soundtrack.stop();
        soundtrack.release();
        soundtrack = null;
    }

    //Start the soundtrack
    public void startSoundtrack() {
        soundtrack.start();
    }

    //Pause the soundtrack and rewind it after 200ms
    public void pauseSoundtrack() {
        // The pause and rewind happen 200 ms later; an IllegalStateException from a player whose
        // state forbids pause or seek is swallowed.
        delay.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    soundtrack.pause();
                    // Rewinding means the next startSoundtrack plays from the beginning.
                    soundtrack.seekTo(0);
                } catch (IllegalStateException e) {
                }
            }
        }, 200);
    }

}
