/*
 * Robolectric tests of a level in play, with the test thread standing in for the GL thread. It
 * calls MyRenderer's onSurfaceChanged and onDrawFrame itself on a 1000x500 surface and advances
 * the main looper 10 ms after each frame. Touches and accelerometer events go through PlayLevel.
 * Private renderer state is read by reflection to check speed, engine stage, heading, checkpoints,
 * timers and collisions. Progress in the preferences is checked after a level ends, and leaving
 * uses a second thread because the exit waits on an unload the renderer must do.
 */
package com.zennorel.circuitsofoort;

import static com.zennorel.circuitsofoort.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.threed.jpct.Object3D;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {

    /**
     * Taps are given as fractions of this size so they hit the buttons that Common.drawDialog
     * places by screen fraction.
     */
    private static final int W = 1000;
    private static final int H = 500;

    private ActivityController<PlayLevel> controller;
    private PlayLevel play;
    private MyRenderer renderer;

    @Before
    public void soundsPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The intent that a tap on a row of the level list starts. */
    private static Intent row(int position) {
        Levels levels = Robolectric.setupActivity(Levels.class);
        ListView list = (ListView) levels.findViewById(R.id.levels_listview);
        list.performItemClick(null, position, position);
        return shadowOf(levels).getNextStartedActivity();
    }

    /** A level of the test's own on the first model. */
    private static Intent level(int level, int seconds, boolean obstacleA, boolean powerUps) {
        return new Intent(RuntimeEnvironment.getApplication(), PlayLevel.class)
                .putExtra("level", level).putExtra("levelScreen", R.drawable.loading_screen)
                .putExtra("obj", R.raw.level_001).putExtra("objText", R.raw.level_001_texture)
                .putExtra("levelTime", seconds).putExtra("obstaclesA", obstacleA)
                .putExtra("rotateObst", true).putExtra("showPowerUps", powerUps);
    }

    /** Starts PlayLevel, then does the GL thread's first part. */
    private void open(Intent intent) {
        // setup runs the activity through create and resume. The renderer then gets a surface size
        // and two frames, after which the level is ready to start.
        controller = Robolectric.buildActivity(PlayLevel.class, intent).setup();
        play = controller.get();
        renderer = getField(play, "renderer");
        renderer.onSurfaceChanged(null, W, H);
        frames(2);
    }

    /** Draws frames, letting the main looper run PlayLevel's 10 ms loop after each. */
    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            // A null GL10 is passed because no GL context exists in the test.
            renderer.onDrawFrame(null);
            MainActivityTest.idle(10);
        }
    }

    /** Draws frames until the condition holds, in real time, since the game's clock is real. */
    private void framesUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // Uses the wall clock, not the looper's, and fails once millis pass without the condition
        // holding.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            frames(1);
            // A short real pause between frames so game time moves.
            Thread.sleep(2);
        }
    }

    /** A touch after a drawn frame, which lets the renderer take touches again. */
    private void touch(int action, float x, float y) {
        frames(1);
        play.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void tilt(float y) {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Only the y value varies; tests send 0 before the touch and the steering value after it.
        play.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0, y, 9.8f}).build());
    }

    /**
     * The type is inferred at the call site, so a field of another type fails there with a
     * ClassCastException.
     */
    private <T> T renderer(String field) {
        return getField(renderer, field);
    }

    private float x() {
        // The ship's world x, which grows as it flies along the track.
        return this.<Object3D>renderer("player").getTransformedCenter().x;
    }

    /** Sets off an unload, then does the GL thread's part from another thread while it waits. */
    private void leave(Runnable trigger) throws InterruptedException {
        // Polls until PlayLevel has asked the renderer to unload everything, then draws the one
        // frame that does it.
        Thread gl = new Thread(() -> {
            while (!renderer.isUnloadAll()) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
            renderer.onDrawFrame(null);
        });
        gl.setDaemon(true);
        gl.start();
        trigger.run();
        // Moves the looper past the half-second exit delay.
        MainActivityTest.idle(600);
        // Waits at most 5 seconds; if the unload never came, the finishing check below fails.
        gl.join(5000);
        assertTrue(play.isFinishing());
    }

    @Test
    public void startLoadsTheLevelAndTypesTheMission() throws InterruptedException {
        // Position 0 is level 1, the only unlocked level with fresh preferences.
        open(row(0));
        assertTrue(renderer.isReadyToStart());
        View startScreen = getField(play, "startScreen");
        View closeButton = getField(play, "closeButton");
        assertEquals(View.GONE, startScreen.getVisibility());
        assertEquals(View.VISIBLE, closeButton.getVisibility());
        // The mission text appears a few characters at a time in real time, so frames run until
        // more than three show, and then the prefix is checked.
        framesUntil(() -> this.<String>renderer("animTextPartial").length() > 3, 2000);
        assertTrue("Touch the screen anywhere".startsWith(renderer("animTextPartial")));
    }

    @Test
    public void touchAcceleratesThroughTheBurnersAndReleaseStops() {
        open(row(0));
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        assertTrue(renderer.isPlaying());
        int[] firstFrameOfStatus = new int[5];
        // Records the first frame at which each engine stage 1 to 4 is seen, counting from 1 so
        // that 0 means not yet reached.
        for (int frame = 1; frame <= 290; frame++) {
            frames(1);
            int status = renderer("currentEngineStatus");
            if (firstFrameOfStatus[status] == 0) firstFrameOfStatus[status] = frame;
        }
        // 0.005 a frame: 0.35, 0.7, 1.05 and 1.4 are passed at about frames 70, 140, 210, 280.
        assertEquals(70, firstFrameOfStatus[1], 2);
        assertEquals(140, firstFrameOfStatus[2], 2);
        assertEquals(210, firstFrameOfStatus[3], 2);
        assertEquals(280, firstFrameOfStatus[4], 2);
        // Speed stops at 1.4; 290 frames at 0.005 would otherwise reach 1.45.
        assertEquals(1.4f, (float) renderer("speed"), 0.001f);

        touch(MotionEvent.ACTION_UP, W / 2, H / 2);
        // After the release, speed falls to 0 within 290 frames and the stage goes back to 0. The
        // ship then holds its position.
        frames(290);
        assertEquals(0f, (float) renderer("speed"), 0.001f);
        assertEquals(0, (int) renderer("currentEngineStatus"));
        float stopped = x();
        frames(5);
        assertEquals(stopped, x(), 0.0001f);
    }

    /** The heading's sideways part after 20 frames of tilt, with the stored settings. */
    private float headingAfterTilt(int sensitivity, int invertY) {
        prefs("sensitivity").edit().putInt("sensitivity", sensitivity).commit();
        prefs("level").edit().putInt("switchInvertY", invertY).commit();
        open(row(0));
        tilt(0);
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        tilt(2);
        frames(20);
        // The z part of the ship's x axis is the sine of its yaw, so it measures the turn.
        return this.<Object3D>renderer("player").getXAxis().z;
    }

    @Test
    public void tiltSteersByTheStoredSensitivityAndInvertY() {
        // Easy 11 gives sin(20*2/11/40) ≈ 0.091 and hard 5 gives sin(0.2) ≈ 0.199; invert-Y gives
        // the same size with the opposite sign.
        float easy = headingAfterTilt(11, 0);
        float hard = headingAfterTilt(5, 0);
        float inverted = headingAfterTilt(5, 1);
        // 20 frames of (2 / -sensitivity) / 40 radians of yaw.
        assertEquals(Math.sin(20 * 2f / 11 / 40), easy, 0.001);
        assertEquals(Math.sin(20 * 2f / 5 / 40), hard, 0.001);
        assertEquals(-hard, inverted, 0.001);
    }

    @Test
    public void finishStoresTheRecordUnlocksAndLeaves() throws InterruptedException {
        open(row(0));
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        // Flies straight at full throttle until the level ends, for up to 20 real seconds.
        framesUntil(() -> renderer.isLevelCompleted(), 20000);
        // Both checkpoints count, because the ship passes them in order.
        assertEquals(2, (int) renderer("checkpoints"));
        assertEquals(2, prefs("level").getInt("level", 1));
        float record = prefs("level").getFloat("level_1_SecondsLeft", -1);
        // The seconds left are stored as the record; a value between 30 and 37 here earns A+.
        assertTrue(record > 30 && record < 37);
        assertEquals("A+", renderer("rankLetter"));

        // (600, 325) lies inside the OK button of the completion dialog, which spans 500 to 750
        // across and 250 to 400 down.
        leave(() -> tap(W * 0.6f, H * 0.65f));
        Levels levels = Robolectric.setupActivity(Levels.class);
        ListView list = (ListView) levels.findViewById(R.id.levels_listview);
        // Level 2 now shows its title instead of "Level locked".
        assertEquals("2. Here are some obstacles.", list.getAdapter().getItem(1));
    }

    @Test
    public void aRecordNotBeatenStays() throws InterruptedException {
        // A stored record of 99 seconds left cannot be beaten in this run, so it is kept and shown
        // in the end text.
        prefs("level").edit().putFloat("level_1_SecondsLeft", 99f).commit();
        open(row(0));
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        framesUntil(() -> renderer.isLevelCompleted(), 20000);
        assertEquals(99f, prefs("level").getFloat("level_1_SecondsLeft", -1), 0);
        assertTrue(this.<String>renderer("animText").contains("Last record: 99.0"));
    }

    @Test
    public void theLastLevelCompletesTheGame() throws InterruptedException {
        // Level 100 with 100 seconds and no obstacles or power-ups; finishing the last level shows
        // the game-complete text.
        open(level(100, 100, false, false));
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        framesUntil(() -> renderer.isLevelCompleted(), 20000);
        assertTrue(this.<String>renderer("animText").startsWith("Congratulations! You did it!"));
    }

    @Test
    public void checkpointsOutOfOrderDoNotCount() throws InterruptedException {
        open(row(0));
        // Start past checkpoint_1 (x 200), so checkpoint_2 comes first.
        this.<Object3D>renderer("player").translate(260, 0, 0);
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        // Passing 520 means both checkpoints were crossed, yet with checkpoint_2 met first,
        // neither counts.
        framesUntil(() -> x() > 520, 20000);
        assertEquals(0, (int) renderer("checkpoints"));
        assertFalse(renderer.isLevelCompleted());
    }

    @Test
    public void crashCountsTheDeathAndATapRestarts() throws InterruptedException {
        // Unlocks level 2 so that position 1 opens; its obstacles stop the ship early.
        prefs("level").edit().putInt("level", 2).putBoolean("firstTime", false).commit();
        open(row(1));
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        framesUntil(() -> renderer.isCollided(), 20000);
        // The crash comes within 50 units of the start, and the death is counted in the level
        // preferences.
        assertTrue(x() < 50);
        assertEquals(1, prefs("level").getInt("currentDeaths", 0));

        // A tap restarts at x 0 with the timer back at 46 seconds.
        tap(W / 2, H / 2);
        assertFalse(renderer.isCollided());
        assertEquals(0f, x(), 0.0001f);
        assertEquals(46, (int) renderer("seconds"));
    }

    @Test
    public void aWallBlowsTheShipUp() throws InterruptedException {
        open(row(0));
        tilt(0);
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        // A steady tilt of 4 turns the ship into a side wall.
        tilt(4);
        framesUntil(() -> renderer.isCollided(), 20000);
        // The side walls stand 10 from the line.
        assertTrue(Math.abs(this.<Object3D>renderer("player").getTransformedCenter().z) > 8);
        assertTrue(this.<Object3D>renderer("explosion").getScale() > 1);
    }

    @Test
    public void aTimeExtenderAfterADeathAddsFiveSeconds() throws InterruptedException {
        prefs("timeextenders").edit().putInt("timeextenders", 1).commit();
        // A level of 2 seconds with obstacle set A, so the ship crashes early, with one extender
        // stored.
        open(level(1, 2, true, false));
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        framesUntil(() -> renderer.isCollided(), 20000);
        tap(W / 2, H / 2);

        // After the restart comes a touch and a release. Once timeExtendersUsed is set, the timer
        // reads 5 and the stored count is 0.
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        touch(MotionEvent.ACTION_UP, W / 2, H / 2);
        framesUntil(() -> (boolean) renderer("timeExtendersUsed"), 5000);
        assertEquals(5, (int) renderer("seconds"));
        assertEquals(0, prefs("timeextenders").getInt("timeextenders", -1));
    }

    @Test
    public void powerUpsBuySecondsThenTimeIsUp() throws InterruptedException {
        // A 2-second level with power-ups; flying past x 26 picks one up.
        open(level(1, 2, false, true));
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        framesUntil(() -> x() > 26, 5000);
        touch(MotionEvent.ACTION_UP, W / 2, H / 2);
        assertEquals(1, (int) renderer("levelPowerUps"));
        // When the timer reaches 0, the held power-up is spent instead of ending the run, and the
        // crash follows once its time runs out.
        framesUntil(() -> (int) renderer("seconds") == 0, 5000);
        assertFalse(renderer.isCollided());
        assertEquals(0, (int) renderer("levelPowerUps"));
        framesUntil(() -> renderer.isCollided(), 3000);
        long died = System.currentTimeMillis();
        framesUntil(() -> !renderer.isCollided(), 7000);
        // The crash lasts at least 4.9 real seconds, and the restart then sets the timer to 3.
        assertTrue(System.currentTimeMillis() - died >= 4900);
        assertEquals(3, (int) renderer("seconds"));
    }

    @Test
    public void pauseByBackAndCloseContinuesAndLeaves() throws InterruptedException {
        open(row(0));
        touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
        // Back toggles the pause: the first press pauses and the second continues.
        play.onBackPressed();
        assertTrue(renderer.isPause());
        assertFalse(renderer.isPlaying());
        play.onBackPressed();
        assertFalse(renderer.isPause());
        assertTrue(renderer.isPlaying());

        View closeButton = getField(play, "closeButton");
        // The close button also pauses, and a frame must be drawn before the dialog takes a tap.
        closeButton.performClick();
        assertTrue(renderer.isPause());
        frames(1);
        // 375 across, 250 down lies in the pause dialog's Yes area, 250 to 500 across and 166 to
        // 375 down, which continues the game.
        tap(W * 3 / 8, H / 2);
        assertFalse(renderer.isPause());
        assertTrue(renderer.isPlaying());

        // Pausing and resuming the activity brings the game back paused.
        controller.pause().resume();
        assertTrue(renderer.isPause());
        frames(1);
        // 600 across lies in the No area, 500 to 666, which leaves the level.
        leave(() -> tap(W * 0.6f, H / 2));
    }
}
