/*
 * Robolectric tests for the start screen and for the close behaviour that the menu screens share.
 * MenusTest and PlayLevelTest reuse the static helpers here: idle advances the main looper, click
 * returns the activity a tap started, prefs opens the app's named preference files, and
 * assertOpens checks a target. Tests cover MainActivity's loading delay and accelerometer check,
 * and how stored progress picks where Fly leads. They also cover the beep-then-finish close with
 * its half-second delay, including a screen recreated before that delay ends.
 */
package com.zennorel.circuitsofoort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void soundsPlay() {
        // Gives every media source a 1000 ms duration so ShadowMediaPlayer can prepare and play
        // the soundtracks under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every posted task that falls
        // due, which is how the tests reach timed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing; MenusTest relies on this for locked rows.
        return shadowOf(activity).getNextStartedActivity();
    }

    static SharedPreferences prefs(String name) {
        // The file name is the package prefix plus the given name, e.g.
        // com.zennorel.circuitsofoort.level for the progress file.
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                "com.zennorel.circuitsofoort." + name, Context.MODE_PRIVATE);
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void accelerometer(boolean present) {
        // Sets the package-manager feature that MainActivity consults to decide whether the game
        // can be played.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, present);
    }

    @Test
    public void firstRunFlyOpensSensitivity() {
        // Fresh preferences hold no level, so Fly leads to sensitivity selection first.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertOpens(Sensivity.class, click(main, R.id.buttonToLevels));
    }

    @Test
    public void soundtrackPlaysAndTheLoadingImageGoesAfterThreeSeconds() {
        accelerometer(true);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MediaPlayer soundtrack = ReflectionHelpers.getField(main, "soundtrack");
        assertTrue(soundtrack.isPlaying());
        View loading = main.findViewById(R.id.loadingScreen);
        // The loading image stays for 3000 ms: it is still visible at 2900 ms and gone after
        // another 100, and then the buttons show.
        idle(2900);
        assertEquals(View.VISIBLE, loading.getVisibility());
        idle(100);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.buttonsLayout).getVisibility());
    }

    @Test
    public void withoutAnAccelerometerTheButtonsHide() {
        accelerometer(false);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle(3000);
        assertEquals(View.GONE, main.findViewById(R.id.buttonsLayout).getVisibility());
        // Without the sensor the buttons stay hidden after the delay, and the info text gives the
        // reason.
        assertTrue(((TextView) main.findViewById(R.id.info)).getText().toString()
                .startsWith("This game needs an accelerometer"));
    }

    @Test
    public void aLevelStoredMeanwhileSendsFlyToTheLevelList() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The level is written after onCreate. Pausing and resuming makes the screen pick it up,
        // so Fly now opens the level list instead of sensitivity.
        prefs("level").edit().putInt("level", 2).commit();
        controller.pause().resume();
        assertOpens(Levels.class, click(controller.get(), R.id.buttonToLevels));
    }

    @Test
    public void settingsOpensTheSettings() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertOpens(Settings.class, click(main, R.id.buttonToOptions));
    }

    /** Close (or back) beeps, then releases the sounds and finishes half a second later. */
    static void assertCloses(Class<? extends Activity> screen, boolean back) {
        Activity activity = Robolectric.setupActivity(screen);
        // soundPool is static, so it is read from the class and not the instance.
        SoundPool sounds = ReflectionHelpers.getStaticField(screen, "soundPool");
        if (back) {
            activity.onBackPressed();
        } else {
            activity.findViewById(R.id.closeButton).performClick();
        }
        // The beep plays at once, but finishing waits 500 ms, so at 400 ms the screen is still up.
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.audio_beep));
        idle(400);
        assertFalse(activity.isFinishing());
        idle(100);
        assertTrue(activity.isFinishing());
        // After finishing, the shared pool and this screen's soundtrack are both set to null.
        assertNull(ReflectionHelpers.getStaticField(screen, "soundPool"));
        assertNull(ReflectionHelpers.getField(activity, "soundtrack"));
    }

    @Test
    public void closeAndBackBeepThenFinish() {
        assertCloses(MainActivity.class, false);
        assertCloses(MainActivity.class, true);
        assertCloses(Sensivity.class, false);
        assertCloses(Settings.class, false);
        assertCloses(Levels.class, false);
    }

    /** Back, then the screen is made anew (a rotation, say) before the half second is up. */
    private static void assertRecreatedScreenStays(Class<? extends Activity> screen) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        controller.get().onBackPressed();
        // Recreating during the pending close gives a new instance that uses the same static
        // soundPool.
        controller.recreate();
        SoundPool sounds = ReflectionHelpers.getStaticField(screen, "soundPool");
        // Past the half second, the old screen's delayed close must neither clear the pool the new
        // instance now uses nor finish that instance.
        idle(600);
        assertEquals(sounds, ReflectionHelpers.getStaticField(screen, "soundPool"));
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void aCloseCutShortByRecreationLeavesTheNewScreenItsSounds() {
        assertRecreatedScreenStays(MainActivity.class);
        assertRecreatedScreenStays(Sensivity.class);
        assertRecreatedScreenStays(Settings.class);
        assertRecreatedScreenStays(Levels.class);
    }
}
