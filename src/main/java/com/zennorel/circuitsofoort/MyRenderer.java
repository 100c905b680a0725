/*
 * Runs one level of a tilt-steered 3D circuit game on the GL thread using jPCT. onSurfaceChanged
 * sizes the HUD and, while master is null, loads the ship and level models, textures and camera;
 * onDrawFrame then ramps speed, steers the ship from accelerometer tilt, checks collisions and the
 * checkpoint-then-finish sequence, ticks the level clock and draws background, world, HUD and
 * typed text. The activity feeds input through updateAccelerometerData and updateMotionEvent and
 * reads state through the flag getters. Teardown has two steps: unloadLevel's delayed task sets
 * unloadAll and waits, then the next frame frees world, textures and framebuffer and sets
 * freeToLeave.
 */
package com.zennorel.circuitsofoort;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements GLSurfaceView.Renderer, so the three on* callbacks run on the GL thread. The setters,
 * updateMotionEvent and unloadLevel's task run on other threads, and they communicate with the
 * frame loop through these fields.
 */
class MyRenderer implements GLSurfaceView.Renderer {
    /**
     * Used by the touch handler to return to full screen and nulled by unloadLevel's task;
     * onSurfaceChanged loads the level only while it is null, then replaces it with updatedMaster.
     */
    private Activity master;
    private Context context;
    /**
     * Activity handed over by updateMasterActivity; copied into master once a load in
     * onSurfaceChanged finishes, so a later surface change with a non-null master skips reloading.
     */
    private Activity updatedMaster;
    private View decorView;
    /**
     * Ship parts from the ship OBJ resource; every role (pod, explosion, burners, trails) is found
     * by name prefix, so renaming a group in the model changes behaviour.
     */
    private Object3D[] playerParts;
    /**
     * Level parts from levelOBJ; the prefixes circuit, finish, checkpoint, obstacle_a to
     * obstacle_e and power_up decide texture, colour, collision outcome and animation.
     */
    private Object3D[] levelParts;
    /**
     * Built by setLevel only when showObstaclesA is set, otherwise left null; animateObst tests
     * the same flag before reading it. The B to E arrays follow the same rule.
     */
    private Object3D[] obstaclesA;
    private Object3D[] obstaclesB;
    private Object3D[] obstaclesC;
    private Object3D[] obstaclesD;
    private Object3D[] obstaclesE;
    /**
     * Null unless showPowerUps was set before loading; restartLevel and calculateRank test for
     * null, while animatePowerUps relies on the flag.
     */
    private Object3D[] powerUps;
    private Object3D player;
    private Object3D explosion;
    private Object3D finish;
    /**
     * Read once by Loader.loadOBJ at scale 5 when the level loads, so setLevelOBJ must be called
     * before the surface is sized.
     */
    private InputStream levelOBJ;
    /**
     * Consumed by prepareTextures into the "circuit_text" texture, so it must also be set before
     * loading.
     */
    private InputStream levelTEXT;
    private TextureManager textureManager;
    /**
     * Additional colour (40,40,40) given to every ship part; switchBurners swaps each burner
     * between this dim colour and white to show it off or on.
     */
    private RGBColor shipSelfIlum;
    /**
     * Set by name lookup in prepareTextures and dropped in unloadLevelJPCTThread; switchBurners
     * and setPlayer dereference all sixteen burner and trail fields, so the ship model must hold
     * every one of those names.
     */
    private Object3D leftBurner1;
    private Object3D leftBurner2;
    private Object3D leftBurner3;
    private Object3D leftBurner4;
    private Object3D rightBurner1;
    private Object3D rightBurner2;
    private Object3D rightBurner3;
    private Object3D rightBurner4;
    /**
     * Trail meshes behind the burners; switchBurners shows and hides each with its matching
     * burner, and movePlayer spins the left ones one way and the right ones the other every frame.
     */
    private Object3D leftTrail1;
    private Object3D leftTrail2;
    private Object3D leftTrail3;
    private Object3D leftTrail4;
    private Object3D rightTrail1;
    private Object3D rightTrail2;
    private Object3D rightTrail3;
    private Object3D rightTrail4;
    /**
     * Handler built on the constructing thread's Looper; unloadLevel posts its teardown task here,
     * so that task runs on that thread and not on the GL thread.
     */
    private final Handler delay = new Handler();
    /**
     * Latest raw accelerometer values pushed by updateAccelerometerData; movePlayer and
     * moveBackground only use them minus the calibration.
     */
    private float accelX;
    private float accelY;
    private float accelZ;
    /**
     * Calibration copied from every reading while not playing, so tilt is measured against how the
     * device is held when the level starts.
     */
    private float calibX;
    private float calibY;
    private float calibZ;
    /**
     * Multiplies the yaw tilt in movePlayer; its value comes from updateDirectionY, and a negative
     * value reverses left and right steering.
     */
    private int directionY;
    /**
     * Best saved seconds left for this level; -1 is the getFloat default when none is stored, and
     * finishLevel's text choice treats -1 as no earlier record.
     */
    private float secondsLeftRecord = -1;
    /**
     * Recreated on every onSurfaceChanged after disposing the old one; prepareTextures pre-warms
     * through it and unloadLevelJPCTThread unloads textures through it before disposing it.
     */
    private FrameBuffer fb = null;
    private Sounds sounds;
    /**
     * Opened by the constructor on the time extenders file; finishLevel reassigns it to the level
     * file for reading and writing the record, and the clock in onDrawFrame saves the extender
     * count through it.
     */
    private SharedPreferences sharedPref;
    /**
     * Set by onSurfaceChanged; every HUD position, size and touch button area is a fraction of
     * these.
     */
    private int screenWidth=0, screenHeight=0;
    private int screenCharWidth, screenCharHeight; // Size of one character of font, dependant on screen width and height
    /**
     * Screen width over 1024, used to scale the partly filled speed band; a 1024-pixel screen
     * gives 1.0, a 1920-pixel one 1.875.
     */
    private float screenWidthFactor;
    private World world = null;
    private Camera camera = null;
    private boolean readyToStart = false;            // If false the level assets are still being loaded
    private int cameraVectorSize = 5;                // Number of saved camera positions, the camera trails the player by these
    private float distanceFromCamera = -1.3f;        // Camera XAxis distance from player
    /**
     * Ring buffers of cameraVectorSize slots: camPos holds camera positions and plrXAxis the
     * scaled ship X axis used to offset each one from the ship centre.
     */
    private SimpleVector[] camPos,plrXAxis;
    private int cameraPositionAtVector;              // Position in array of the saved camera vector
    private boolean collided = false;                // There has been a collision, stop moving the ship.
    /**
     * Set once per attempt when fewer than 12 seconds remain, so the alarm starts only once;
     * restartLevel clears it.
     */
    private boolean alarmTriggered;
    /**
     * Tells isAlarmPlaying to sound the countdown; only restartLevel clears it.
     */
    private boolean alarmPlaying;
    /**
     * Edge flag so the blip plays once per even second instead of on every poll; restartLevel sets
     * it true.
     */
    private boolean alarmJustPlayed;
    private int currentDeaths;                       // Deaths in current level
    private boolean levelCompleted = false;          // True if reached finish line
    /**
     * Speed restored by restartLevel at the start of every attempt.
     */
    private float initialSpeed = 0f;
    private float speed = initialSpeed;              // Level speed
    private float speedTarget;                       // Moving to a particular speed
    private float speedIncrement = 0f;               // Speed change per frame
    private float burnerOff, burnerOne, burnerTwo, burnerThree, burnerFour; // Speed thresholds for different burner patterns
    private float collidedCamMove = 0;               // Camera position has to move when the explosion starts
    /**
     * Colours of the four speed bands drawn by drawHud, from darkest for the slowest band to
     * brightest for the fastest; created in onSurfaceChanged.
     */
    private RGBColor burnerColor1, burnerColor2, burnerColor3, burnerColor4;
    private float rotX = 0;                          // Tilt from accelerometer
    private float rotY = 0;
    private float rotZ = 0;
    private int currentEngineStatus;                  // Number of burner pairs on, 0 to 4
    private boolean pause = false;                    // Game paused
    private boolean playing = false;                  // Level is running
    private boolean touchFree = false;                // If waiting for the correct touch event
    private boolean wasPlaying = false;               // Flag for pausing playing status
    private boolean unloadAll = false;                // Activate unloadLevelJPCTThread() in the next draw frame
    /**
     * Volatile because the GL thread sets it at the end of unloadLevelJPCTThread while
     * unloadLevel's task loops on it in another thread.
     */
    private volatile boolean freeToLeave = false;     // It's okay to leave the map screen
    /**
     * Time of the last clock tick; onDrawFrame takes a second off whenever 1000 ms have passed
     * since it, and finishLevel measures miliSec from it.
     */
    private long levelTimer = System.currentTimeMillis();
    /**
     * Whole seconds left; setLevelTime and restartLevel start it at maxSeconds + 1, so with 60 the
     * HUD shows 61 until the first tick brings it to 60.
     */
    private int seconds;
    /**
     * Time of the crash or finish; onDrawFrame restarts the level 5000 ms after a crash.
     */
    private long eventTime;
    private int maxSeconds;
    /**
     * Progress text appended to during loading; restartLevel sets a single space, and startPlaying
     * and the crash resets clear it.
     */
    private String infoOverride = "";
    private long miliSec;                             // Milliseconds since the last timer tick when level completed
    private int levelPowerUps;                        // Number of power ups picked up this level

    // 2D elements:
    private int hudBurnerX;                            // HUD burner gradient X position
    private int hudBurnerYa, hudBurnerYb;              // HUD burner gradient Y position
    private int hudBurnerWidth;                        // HUD burner gradient width adjustments
    private int hudBurnerHeight;                       // HUD burner gradient height adjustments
    private int infoBottomX;                           // Bottom text info box X position
    private int infoBottomY;                           // Bottom text info box Y position
    private int infoBottomLineX1;
    private int infoBottomLineX2;
    private int infoBottomLineY1, infoBottomLineY2, infoBottomLineY3, infoBottomLineY4;
    /**
     * Width over 50, passed to Common.drawDialog for every dialog.
     */
    private int dialogBlockSize;
    /**
     * Set by finishLevel for the activity to read through isUnlockNextLevel; this class never
     * clears it.
     */
    private boolean unlockNextLevel = false;
    private boolean adBannerVisible = false;           // If the advert banner is currently displayed

    /**
     * Source offset into the universe texture for the background blit; moveBackground shifts it
     * with tilt and wraps it to 0 past ±1024.
     */
    private int backgroundX = 0;
    private int backgroundY = 0;

    private boolean animateObstacles = true;
    private boolean showObstaclesA = false;
    private boolean showObstaclesB = false;
    private boolean showObstaclesC = false;
    private boolean showObstaclesD = false;
    private boolean showObstaclesE = false;
    /**
     * Radians added about each axis per frame to every visible obstacle; powerUpsSpeed does the
     * same for power-ups at 0.02.
     */
    private float obstSpeed = 0.01f;
    /**
     * Frames are counted into fps and copied to mainFps every second by onDrawFrame; mainFps at or
     * below 50 switches on the snail icon while playing.
     */
    private long fpsTime = System.currentTimeMillis();
    private int fps = 0;
    private int mainFps = 0;
    private boolean drawSnail = false;                 // If painting a snail icon due to low fps

    private boolean startHud = true;                   // Start dialog and level completed button active

    private boolean highestLevel = false;              // If this is the highest level reached; deaths are then saved
    private boolean timeExtendersUsed;                 // For current level
    private int timeExtenders = 0;                     // Total available
    /**
     * Moves from 0 to 1 only on checkpoint_1 and from 1 to 2 only on checkpoint_2, so gates hit
     * out of order count for nothing; 2 reveals the finish and lets it end the level.
     */
    private int checkpoints;                           // Checkpoints hit

    /**
     * Time of the last typed character; drawAnimatedText adds another only after more than 20 ms.
     */
    private long animTextTime = System.currentTimeMillis();
    private String animText;                           // Currently displayed string
    private int animTextX;                             // Position on the screen
    private int animTextY;
    /**
     * Text size passed to Common.writeText; every text type sets 1.
     */
    private int animCharSizeMultiplier;
    private int animTextLength;                        // Length of the string to display
    private int animTextLine;                          // Starting at 0
    private int animTextColumn;                        // Starting at 0
    private String animTextPartial;                    // Partial string to write
    private int animTextCurrentChar;                   // Current char to draw
    private boolean animTextHappening = false;         // True when writing the text. Then this can be skipped.
    private boolean animTextHappeningPaused = false;   // Temporary stop of the text animation
    /**
     * Used in the preference key "level_<n>_SecondsLeft", in the HUD caption and to pick the end
     * text: 100 is the last level, lower numbers get the level texts.
     */
    private int currentLevelNumber;

    private boolean showPowerUps = false;
    private float powerUpsSpeed = 0.02f;

    /**
     * Letter shown after "Rank: ", chosen together with rankImage by calculateRank.
     */
    private String rankLetter = "F";
    /**
     * Index 0 to 10 that picks which hud_text tiles drawRank blits into the three slots and which
     * reveal stages play a sound.
     */
    private int rankImage = 0;
    /**
     * Score from calculateRank; each whole point from 0 to 10 moves rankImage up by one.
     */
    private float rank = 0;

    /**
     * Widths and heights of the four bottom info box strips, set in onSurfaceChanged.
     */
    private int infoBottomW1, infoBottomW2, infoBottomW3, infoBottomW4, infoBottomH1, infoBottomH2;
    /**
     * Rank positions: rankX1 to rankX3 are the three tile slots, rankX4 and rankY2 place the
     * letter text.
     */
    private int rankX1, rankX2, rankX3, rankX4, rankY1, rankY2, rankSize;
    /**
     * Reveal progress: 0 not started, 1 to 3 show one, two and three tiles, 4 and beyond also show
     * the letter; drawRank advances it one step per rankDrawIterval.
     */
    private int rankDrawStage = 0;
    private long rankDrawTime = System.currentTimeMillis();
    /**
     * Milliseconds between reveal steps, so the letter appears 1.5 s after the first tile.
     */
    private long rankDrawIterval = 500;

    /**
     * Sounds start loading here; drawHud holds back the mission dialog until sounds.areLoaded()
     * reports true. The preferences opened below hold the time extender count.
     */
    public MyRenderer(Activity masterLevel, Context masterContext) {
        master = masterLevel;
        context = masterContext;

        // Load up sounds first:
        infoOverride += "Loading sounds";
        sounds = new Sounds();
        sounds.initSounds(context);

        // Shared preferences holding the time extenders
        sharedPref = masterContext.getSharedPreferences("com.zennorel.circuitsofoort.timeextenders", Context.MODE_PRIVATE);
    }

    public void setDecorView(View newDecorView) {
        decorView = newDecorView;
    }

    public void setLevelOBJ(InputStream masterLevelOBJ) {
        levelOBJ = masterLevelOBJ;
    }

    public void setLevelTEXT(InputStream masterLevelTEXT) {
        levelTEXT = masterLevelTEXT;
    }

    /**
     * Stores the limit and sets the counter one above it; restartLevel repeats the same reset on
     * every attempt.
     */
    public void setLevelTime(int masterMaxSeconds) {
        maxSeconds = masterMaxSeconds;
        seconds=maxSeconds+1;
    }

    /**
     * Must be called before onSurfaceChanged loads the level, because setLevel reads the flag only
     * then; set afterwards, animateObst would walk an obstaclesA array that was never built. The
     * other show switches have the same timing.
     */
    public void showObsA() {
        showObstaclesA = true;
    }

    public void showObsB() {
        showObstaclesB = true;
    }

    public void showObsC() {
        showObstaclesC = true;
    }

    public void showObsD() {
        showObstaclesD = true;
    }

    public void showObsE() {
        showObstaclesE = true;
    }

    /**
     * Stops animateObst from rotating any group; obstacles stay in whatever pose they had reached.
     */
    public void freezeObst() {
        animateObstacles = false;
    }

    /**
     * Same timing rule as the obstacle switches; it also changes calculateRank from a flat 3 bonus
     * points to a share of the power-ups collected.
     */
    public void showAllPowerUps() {
        showPowerUps = true;
    }

    /**
     * While no level is running each reading also becomes the calibration. For example, a device
     * held at accelY 6 when the run starts keeps calibY 6, and a later 8 gives rotY (8 - 6) / 40 =
     * 0.05 in movePlayer.
     */
    public void updateAccelerometerData(float masterAccelX, float masterAccelY, float masterAccelZ) {
        accelX = masterAccelX;
        accelY = masterAccelY;
        accelZ = masterAccelZ;

        if (!playing) {
            calibX = accelX;
            calibY = accelY;
            calibZ = accelZ;
        }
    }

    public void updateDirectionY(int masterDirectionY) {
        directionY = masterDirectionY;
    }

    public void updateCurrentDeaths(int deaths) {
        currentDeaths = deaths;
    }

    public void updateMasterActivity(Activity masterLevel) {
        updatedMaster = masterLevel;
    }

    /**
     * Handles touches only while touchFree is set; every handled button clears it and the next
     * drawn frame sets it again, so a button cannot fire twice between frames. While flying, a
     * press sets the target speed to burnerFour and a release to burnerOff; otherwise the press
     * location picks the pause, unload or completion button, or restarts after a crash.
     */
    public void updateMotionEvent(MotionEvent me) {
        if (touchFree == true) {
            int index=me.getActionIndex();
            int xPos;
            int yPos;
            if (me.getPointerCount() > 1) {
                xPos = (int) me.getX(index);
                yPos = (int) me.getY(index);
            } else {
                xPos = (int) me.getX(index);
                yPos = (int) me.getY(index);
            }
            // Only events with a single pointer change speed or press a button.
            if (me.getPointerCount() < 2) {
                if ((me.getActionMasked() == MotionEvent.ACTION_DOWN) ||
                        (me.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && readyToStart)) {
                    // Reapplies full screen on every press.
                    if (decorView != null && master != null) {
                        Common.fullScreen(master, decorView);
                    }
                    // Check for different situations, dialogs:
                    if (!pause && !levelCompleted && !collided) {
                        sounds.playEngineUp();
                        sounds.playEngineOn();
                        // At 0.005 per frame, speed climbs from 0 to burnerFour's 1.4 in 280
                        // frames; onDrawFrame does the stepping and the burner switching.
                        speedIncrement = 0.005f;
                        speedTarget = burnerFour;
                        if (!playing) {
                            // First touch, start the level:
                            startPlaying();
                        }
                    } else if ((xPos >= screenWidth / 4 && xPos < screenWidth / 2) &&
                            (yPos > screenHeight / 3 && yPos < (screenHeight / 4 * 3)) && pause) {
                        // Left button
                        touchFree = false;
                        // Left pause button: x from a quarter up to half the width, y between a
                        // third and three quarters of the height; on 1920x1080 that is x 480-959
                        // and y 361-809. The clock and soundtrack restart only if the level was
                        // running when paused.
                        sounds.playBeep();
                        pause = false;
                        animTextHappeningPaused = false;
                        if (wasPlaying) {
                            startPlaying();
                        }
                    } else if ((xPos >= screenWidth / 2 && xPos <= (screenWidth / 3) * 2) &&
                            (yPos > screenHeight / 3 && yPos < (screenHeight / 4 * 3)) && pause) {
                        // Right button
                        if (readyToStart) {
                            // Right pause button: x from half to two thirds of the width, same
                            // height band. Clearing readyToStart first stops frame drawing and
                            // keeps a second tap from queueing another unload.
                            readyToStart = false;
                            touchFree = false;
                            sounds.playBeep();
                            unloadLevel();
                        }
                    } else if ((xPos >= screenWidth / 2 && xPos <= (screenWidth / 4) * 3) &&
                            (yPos > screenHeight / 2 && yPos < (screenHeight / 5) * 4) && levelCompleted && startHud) {
                        // Level completed button
                        adBannerVisible = false;
                        // Completion button: x from half to three quarters of the width and y
                        // between half and four fifths of the height, only while levelCompleted
                        // and startHud; clearing startHud disables it after one use.
                        startHud = false;
                        touchFree = false;
                        sounds.playBeep();
                        unloadLevel();
                    } else if (collided && seconds > 0) {
                        // Restart
                        collided = false;
                        // A tap after a crash with time left skips the 5-second wait in
                        // onDrawFrame and runs the same reset steps.
                        infoOverride = "";
                        // Multiplying by the inverse of the current scale returns the explosion to
                        // scale 1; after ten frames of growth at 1.13 the scale is about 3.39 and
                        // this multiplies by about 0.295.
                        explosion.scale(1/explosion.getScale());
                        collidedCamMove = 0;
                        for (int i=0; i<playerParts.length; i++) {
                            playerParts[i].setVisibility(true);
                        }
                        explosion.setVisibility(false);
                        restartLevel();
                    }
                } else if ((me.getActionMasked() == MotionEvent.ACTION_UP)||
                        (me.getActionMasked() == MotionEvent.ACTION_POINTER_UP && readyToStart)) {
                    // Finger lifted
                    if (playing && !collided) {
                        // Lifting the finger lets onDrawFrame step the speed down 0.005 per frame
                        // to 0, switching burners off stage by stage.
                        sounds.stopEngines();
                        speedIncrement = -0.005f;
                        speedTarget = burnerOff;
                    }
                }
            }
        }
    }

    /**
     * Polled by the caller; plays one double blip per even second. After the alarm triggers at 11,
     * the odd second clears alarmJustPlayed, 10 plays the blip and sets it, 9 clears it, 8 plays
     * again.
     */
    public boolean isAlarmPlaying() {
        if (alarmPlaying && seconds % 2 == 0 && playing && alarmJustPlayed == false) {
            sounds.play2Blip();
            alarmJustPlayed = true;
        }
        if (alarmPlaying && seconds % 2 != 0 && playing && alarmJustPlayed == true) {
            alarmJustPlayed = false;
        }
        return alarmPlaying;
    }

    public boolean isLevelCompleted() {
        return levelCompleted;
    }

    public boolean isReadyToStart() {
        return readyToStart;
    }

    public void setReadyToStart(boolean masterReadyToStart) {
        readyToStart = masterReadyToStart;
    }

    public boolean isCollided() {
        return collided;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean masterPlaying) {
        playing = masterPlaying;
    }

    public boolean isWasPlaying() {
        return wasPlaying;
    }

    public boolean isPause() {
        return pause;
    }

    /**
     * Also freezes or resumes the typed text so it does not advance under the pause dialog.
     */
    public void setPause(boolean masterPause) {
        pause = masterPause;
        animTextHappeningPaused = masterPause;
    }

    public boolean isUnloadAll() {
        return unloadAll;
    }

    /**
     * Setting it true makes the next onDrawFrame call unloadLevelJPCTThread and skip drawing.
     */
    public void setUnloadAll(boolean masterUnloadAll) {
        unloadAll = masterUnloadAll;
    }

    public boolean isFreeToLeave() {
        return freeToLeave;
    }

    public void setFreeToLeave(boolean masterFreeToLeave) {
        freeToLeave = masterFreeToLeave;
    }

    public boolean isUnlockNextLevel() {
        return unlockNextLevel;
    }

    public boolean isAdBanerVisible() {
        return adBannerVisible;
    }

    public void setTouchFree(boolean masterTouchFree) {
        touchFree = masterTouchFree;
    }

    public void setLevelNumber(int levelNumber) {
        currentLevelNumber = levelNumber;
    }

    public void setTimeExtenders(int extenders) {
        timeExtenders = extenders;
    }

    public void setHighestLevel() {
        highestLevel = true;
    }

    public String getInfoOverride() {
        return infoOverride;
    }

    public void setInfoOverride(String masterInfoOverride) {
        infoOverride = masterInfoOverride;
    }

    public void playBeep() {
        sounds.playBeep();
    }

    /**
     * sounds is nulled by unloadLevel's task, hence the null checks here and in pauseSoundtrack.
     */
    public void playSoundtrack() {
        if (sounds != null) sounds.startSoundtrack();
    }

    public void pauseSoundtrack() {
        if (sounds != null) sounds.pauseSoundtrack();
    }

//	Initialization
//	--------------
    public void addAllObjectsToWorld() {
        for (int i=0; i<playerParts.length; i++) {
            world.addObject(playerParts[i]);
        }
        for (int i=0; i<levelParts.length; i++) {
            world.addObject(levelParts[i]);
        }
    }

    /**
     * Only the pod among ship parts takes part in collisions, so burners, trails and the explosion
     * mesh never report hits; every level part is collidable, including checkpoints, finish and
     * power-ups, which movePlayer then lets the ship pass through.
     */
    public void setCollisionModeToAll() {
        // Set collision (mode 3 on the pod and the level parts)
        for (int i=0; i<playerParts.length; i++) {
            if (playerParts[i].getName().startsWith("ship_pod")) {
                playerParts[i].setCollisionMode(3);
                playerParts[i].setCollisionOptimization(true);
            } else {
                playerParts[i].setCollisionMode(Object3D.COLLISION_CHECK_NONE);
            }
        }
        for (int i=0;i<levelParts.length;i++) {
            levelParts[i].setCollisionMode(3);
            levelParts[i].setCollisionOptimization(true);
        }
    }

    /**
     * Registers every texture name later used by setTextures, switchBurners, drawHud, the
     * background blit and unloadLevelJPCTThread, then sets colour and transparency by name and
     * finds the burner and trail parts. fb must already exist for preWarm, so onSurfaceChanged
     * creates it first.
     */
    public void prepareTextures() {
        textureManager = TextureManager.getInstance();
        textureManager.addTexture("player_pod_text", new Texture(context.getResources().openRawResource(R.raw.ship_texture)));
        textureManager.addTexture("player_burner_on_text", new Texture(context.getResources().openRawResource(R.raw.engines_on)));
        textureManager.addTexture("player_burner_off_text", new Texture(context.getResources().openRawResource(R.raw.engines_off)));
        textureManager.addTexture("explosion_text", new Texture(context.getResources().openRawResource(R.raw.explosion)));
        textureManager.addTexture("player_trail_text", new Texture(context.getResources().openRawResource(R.raw.ship_trail)));
        textureManager.addTexture("circuit_text", new Texture(levelTEXT));
        textureManager.addTexture("finish_text", new Texture(context.getResources().openRawResource(R.raw.finish)));
        // Plain 64x64 black texture for the checkpoint gates, combined with transparency 0 below.
        textureManager.addTexture("checkpoint_text", new Texture(64,64, RGBColor.BLACK));
        textureManager.addTexture("obstacle_a_text", new Texture(context.getResources().openRawResource(R.raw.obstacle_a)));
        textureManager.addTexture("obstacle_b_text", new Texture(context.getResources().openRawResource(R.raw.obstacle_b)));
        textureManager.addTexture("obstacle_c_text", new Texture(context.getResources().openRawResource(R.raw.obstacle_c)));
        textureManager.addTexture("obstacle_d_text", new Texture(context.getResources().openRawResource(R.raw.obstacle_d)));
        textureManager.addTexture("obstacle_e_text", new Texture(context.getResources().openRawResource(R.raw.obstacle_e)));
        textureManager.addTexture("power_up_text", new Texture(context.getResources().openRawResource(R.raw.power_up)));
        textureManager.addTexture("hud_text", new Texture(context.getResources().openRawResource(R.raw.hud)));
        textureManager.addTexture("universe_text", new Texture(context.getResources().openRawResource(R.raw.universe)));

        // Set self illumination
        shipSelfIlum = new RGBColor(40,40,40);
        // Explosion and trail parts get their transparency here; every part ends with shipSelfIlum
        // as its additional colour.
        for (int i=0;i<playerParts.length;i++) {
            // Types of parts
            if (playerParts[i].getName().startsWith("ship_explosion")) {
                playerParts[i].setAdditionalColor(RGBColor.WHITE);
                playerParts[i].setTransparency(10);
            } else if (playerParts[i].getName().startsWith("ship_trail")) {
                playerParts[i].setAdditionalColor(RGBColor.WHITE);
                playerParts[i].setTransparency(3);
            }
            // Applies to all parts
            playerParts[i].setAdditionalColor(shipSelfIlum);
        }

        // Add burners
        for (int i=0;i<playerParts.length;i++) {
            // Prefix matching stops at the first match in this chain; any of the sixteen names
            // missing from the model leaves its field null, and switchBurners or setPlayer would
            // then fail.
            if (playerParts[i].getName().startsWith("ship_burner_right_1")) {
                rightBurner1=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_burner_right_2")) {
                rightBurner2=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_burner_right_3")) {
                rightBurner3=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_burner_right_4")) {
                rightBurner4=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_burner_left_1")) {
                leftBurner1=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_burner_left_2")) {
                leftBurner2=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_burner_left_3")) {
                leftBurner3=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_burner_left_4")) {
                leftBurner4=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_trail_right_1")) {
                rightTrail1=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_trail_right_2")) {
                rightTrail2=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_trail_right_3")) {
                rightTrail3=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_trail_right_4")) {
                rightTrail4=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_trail_left_1")) {
                leftTrail1=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_trail_left_2")) {
                leftTrail2=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_trail_left_3")) {
                leftTrail3=playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_trail_left_4")) {
                leftTrail4=playerParts[i];
            }
        }
        leftBurner1.clearAdditionalColor();
        leftBurner2.clearAdditionalColor();
        leftBurner3.clearAdditionalColor();
        leftBurner4.clearAdditionalColor();
        rightBurner1.clearAdditionalColor();
        rightBurner2.clearAdditionalColor();
        rightBurner3.clearAdditionalColor();
        rightBurner4.clearAdditionalColor();
        leftBurner1.setAdditionalColor(shipSelfIlum);
        leftBurner2.setAdditionalColor(shipSelfIlum);
        leftBurner3.setAdditionalColor(shipSelfIlum);
        leftBurner4.setAdditionalColor(shipSelfIlum);
        rightBurner1.setAdditionalColor(shipSelfIlum);
        rightBurner2.setAdditionalColor(shipSelfIlum);
        rightBurner3.setAdditionalColor(shipSelfIlum);
        rightBurner4.setAdditionalColor(shipSelfIlum);

        // Same for level elements
        for (int i=0;i<levelParts.length;i++) {
            // Circuit parts get the brighter additional colour 100,100,100; finish and power-ups
            // are made partly transparent.
            if (levelParts[i].getName().startsWith("circuit")) {
                levelParts[i].setAdditionalColor(new RGBColor(100,100,100));
            } else if (levelParts[i].getName().startsWith("finish")) {
                levelParts[i].setAdditionalColor(RGBColor.WHITE);
                levelParts[i].setTransparency(9);
            } else if (levelParts[i].getName().startsWith("checkpoint")) {
                levelParts[i].setTransparency(0);
            } else if (levelParts[i].getName().startsWith("obstacle")) {
                levelParts[i].setAdditionalColor(shipSelfIlum);
            } else if (levelParts[i].getName().startsWith("power_up")) {
                levelParts[i].setAdditionalColor(RGBColor.WHITE);
                levelParts[i].setTransparency(15);
            }
        }

        // Uploads the registered textures through fb ahead of the first frame.
        textureManager.preWarm(fb);
    }

    /**
     * Also called by restartLevel, where it resets every burner to the off texture before
     * switchBurners(0) sets their colours.
     */
    public void setTextures() {
        // Set textures
        for (int i=0;i<playerParts.length;i++) {
            if (playerParts[i].getName().startsWith("ship_explosion")) {
                playerParts[i].setTexture("explosion_text");
            } else if (playerParts[i].getName().startsWith("ship_pod")) {
                playerParts[i].setTexture("player_pod_text");
            } else if (playerParts[i].getName().startsWith("ship_burner")) {
                playerParts[i].setTexture("player_burner_off_text");
            } else if (playerParts[i].getName().startsWith("ship_trail")) {
                playerParts[i].setTexture("player_trail_text");
            }
        }
        for (int i = 0; i < levelParts.length; i++) {
            if (levelParts[i].getName().startsWith("circuit")) {
                levelParts[i].setTexture("circuit_text");
            } else if (levelParts[i].getName().startsWith("finish")) {
                levelParts[i].setTexture("finish_text");
            } else if (levelParts[i].getName().startsWith("checkpoint")) {
                levelParts[i].setTexture("checkpoint_text");
            } else if (levelParts[i].getName().startsWith("obstacle_a")) {
                levelParts[i].setTexture("obstacle_a_text");
            } else if (levelParts[i].getName().startsWith("obstacle_b")) {
                levelParts[i].setTexture("obstacle_b_text");
            } else if (levelParts[i].getName().startsWith("obstacle_c")) {
                levelParts[i].setTexture("obstacle_c_text");
            } else if (levelParts[i].getName().startsWith("obstacle_d")) {
                levelParts[i].setTexture("obstacle_d_text");
            } else if (levelParts[i].getName().startsWith("obstacle_e")) {
                levelParts[i].setTexture("obstacle_e_text");
            } else if (levelParts[i].getName().startsWith("power_up")) {
                levelParts[i].setTexture("power_up_text");
            }
        }
    }

    public void setLevel() {
        // Init animated objects
        if (showObstaclesA) {
            // Each group is counted in one pass and copied in a second so the array is exactly as
            // long as the group; an empty group gives a zero-length array. Groups not switched on
            // are only hidden and stay in the world.
            int s=0;
            // Calculate array size
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_a")) s++;
            }
            obstaclesA = new Object3D[s];
            s=0;
            // Populate array
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_a")) {
                    obstaclesA[s]=levelParts[i];
                    s++;
                }
            }
        } else {
            // Hide them
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_a")) {
                    levelParts[i].setVisibility(false);
                }
            }
        }
        if (showObstaclesB) {
            int s=0;
            // Calculate array size
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_b")) s++;
            }
            obstaclesB = new Object3D[s];
            s=0;
            // Populate array
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_b")) {
                    obstaclesB[s]=levelParts[i];
                    s++;
                }
            }
        } else {
            // Hide them
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_b")) {
                    levelParts[i].setVisibility(false);
                }
            }
        }
        if (showObstaclesC) {
            int s=0;
            // Calculate array size
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_c")) s++;
            }
            obstaclesC = new Object3D[s];
            s=0;
            // Populate array
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_c")) {
                    obstaclesC[s]=levelParts[i];
                    s++;
                }
            }
        } else {
            // Hide them
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_c")) {
                    levelParts[i].setVisibility(false);
                }
            }
        }
        if (showObstaclesD) {
            int s = 0;
            // Calculate array size
            for (int i = 0; i < levelParts.length; i++) {
                if (levelParts[i].getName().startsWith("obstacle_d")) s++;
            }
            obstaclesD = new Object3D[s];
            s = 0;
            // Populate array
            for (int i = 0; i < levelParts.length; i++) {
                if (levelParts[i].getName().startsWith("obstacle_d")) {
                    obstaclesD[s] = levelParts[i];
                    s++;
                }
            }
        } else {
            // Hide them
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_d")) {
                    levelParts[i].setVisibility(false);
                }
            }
        }
        if (showObstaclesE) {
            int s=0;
            // Calculate array size
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_e")) s++;
            }
            obstaclesE = new Object3D[s];
            s=0;
            // Populate array
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_e")) {
                    obstaclesE[s]=levelParts[i];
                    s++;
                }
            }
        } else {
            // Hide them
            for (int i=0;i<levelParts.length;i++) {
                if (levelParts[i].getName().startsWith("obstacle_e")) {
                    levelParts[i].setVisibility(false);
                }
            }
        }

        if (showPowerUps) {
            int s = 0;
            // Calculate array size
            for (int i = 0; i < levelParts.length; i++) {
                if (levelParts[i].getName().startsWith("power_up"))
                    s++;
            }
            System.out.println("Power Ups in level: " + s);
            // s counts the power_up parts; the array keeps their order in the level model.
            powerUps = new Object3D[s];
            s = 0;
            // Populate array
            for (int i = 0; i < levelParts.length; i++) {
                if (levelParts[i].getName().startsWith("power_up")) {
                    powerUps[s] = levelParts[i];
                    s++;
                }
            }
        } else {
            // Hide them
            for (int i = 0; i < levelParts.length; i++) {
                if (levelParts[i].getName().startsWith("power_up")) {
                    levelParts[i].setVisibility(false);
                }
            }
        }

        // Finish line needs to be updated with checkpoints
        for (int i=0;i<levelParts.length;i++) {
            // If several parts start with "finish" the last one found is kept; it stays hidden
            // until movePlayer sees checkpoint_2.
            if (levelParts[i].getName().startsWith("finish")) {
                finish = levelParts[i];
                finish.setVisibility(false);
            }
        }
    }

    /**
     * The pod becomes the parent of every other ship part, so moving or rotating player carries
     * burners, trails and explosion with it; player stays null if no part starts with "ship_pod".
     */
    public void setPlayer() {
        // Attach all parts to the main part and leave a shortcut
        for (int i=0;i<playerParts.length;i++) {
            if (playerParts[i].getName().startsWith("ship_pod")) {
                player = playerParts[i];
            } else if (playerParts[i].getName().startsWith("ship_explosion")) {
                explosion = playerParts[i];
                explosion.setVisibility(false);
            }
        }
        for (int i=0;i<playerParts.length;i++) {
            if (!playerParts[i].getName().startsWith("ship_pod")) {
                player.addChild(playerParts[i]);
            }
        }

        // Make trails invisible by default
        leftTrail1.setVisibility(false);
        leftTrail2.setVisibility(false);
        leftTrail3.setVisibility(false);
        leftTrail4.setVisibility(false);
        rightTrail1.setVisibility(false);
        rightTrail2.setVisibility(false);
        rightTrail3.setVisibility(false);
        // Trails start hidden; switchBurners shows them as burners light.
        rightTrail4.setVisibility(false);

        // Reset translation matrix
        player.setTranslationMatrix(new Matrix());
    }

    /**
     * Fills every slot with the same start position: the pod centre plus its X axis times -1.3,
     * putting the camera 1.3 units behind the direction of travel.
     */
    public void initializeCamera() {
        camPos=new SimpleVector[cameraVectorSize];
        plrXAxis=new SimpleVector[cameraVectorSize];
        for (int i=0;i<cameraVectorSize;i++) {
            camPos[i]=player.getTransformedCenter();
            plrXAxis[i]=player.getXAxis();
            plrXAxis[i].scalarMul(distanceFromCamera);
            camPos[i].add(plrXAxis[i]);
        }
    }

    // Camera follows the player with a delay of a few saved positions
    public void setCameraPosition() {
        // While flying, each call stores a new position in the current slot and puts the camera on
        // the slot stored by the previous call, then advances the index with wrap-around, so the
        // camera lags the ship by one call. At speed 1.4 the stored offset is -1.3 + 1.4 / 3 =
        // -0.83 and the previous centre is about 1.4 behind, leaving the camera roughly 2.2 units
        // back.
        if (!collided && !levelCompleted) {
            camPos[cameraPositionAtVector] = player.getTransformedCenter();
            plrXAxis[cameraPositionAtVector] = player.getXAxis();
            if (speed > 0) {
                // Accelerating
                plrXAxis[cameraPositionAtVector].scalarMul(distanceFromCamera + (speed / 3));
            } else {
                // Stopped or decelerating
                plrXAxis[cameraPositionAtVector].scalarMul(distanceFromCamera);
            }
            camPos[cameraPositionAtVector].add(plrXAxis[cameraPositionAtVector]);
            // Position camera on the last vector
            int cameraPositionToUse;
            // The slot before 0 is the last one, 4 with five slots.
            if (cameraPositionAtVector == 0) {
                cameraPositionToUse = cameraVectorSize - 1;
            } else {
                cameraPositionToUse = cameraPositionAtVector - 1;
            }
            camera.setPosition(camPos[cameraPositionToUse].x, camPos[cameraPositionToUse].y, camPos[cameraPositionToUse].z);
            SimpleVector cameraTarget=player.getTransformedCenter();
            camera.lookAt(cameraTarget);
            // The up vector for setOrientation is the ship's Y axis negated, so the view rolls
            // with the ship.
            SimpleVector YAxis=player.getYAxis();
            YAxis.scalarMul(-0.01f);
            camera.setOrientation(player.getXAxis(),YAxis);
            if (cameraPositionAtVector < cameraVectorSize-1) {
                cameraPositionAtVector++;
            } else {
                cameraPositionAtVector=0;
            }
        } else {
            // After a crash or at the finish the camera orbits the ship using collidedCamMove,
            // which onDrawFrame grows each frame.
            SimpleVector cameraPostition = player.getTransformedCenter();
            SimpleVector xOffset = player.getXAxis();
            SimpleVector yOffset = player.getYAxis();
            SimpleVector zOffset = player.getZAxis();
            if (seconds > 0) {
                // With time left the camera backs off and rises: at collidedCamMove 4 the offsets
                // are X -5.1, Y -5.4 and Z 4. A finish with time left also takes this branch, with
                // the value growing 0.005 per frame.
                xOffset.scalarMul(-1.1f - collidedCamMove);
                yOffset.scalarMul(-0.2f - collidedCamMove * 1.3f);
                zOffset.scalarMul(collidedCamMove);
            } else {
                // When time is up the camera moves ahead of the ship along its X axis and off to
                // one side on Z, drifting as collidedCamMove grows 0.01 per frame.
                xOffset.scalarMul(1.1f + collidedCamMove / 100);
                yOffset.scalarMul(-0.1f - collidedCamMove / 4);
                zOffset.scalarMul(-1.57f + collidedCamMove / 1.5f);
            }
            cameraPostition.add(xOffset);
            cameraPostition.add(yOffset);
            cameraPostition.add(zOffset);
            camera.setPosition(cameraPostition.x, cameraPostition.y, cameraPostition.z);
            camera.lookAt(player.getTransformedCenter());
        }
    }

    public void restartLevel() {
        // Move and rotate player back to start position
        player.clearTranslation();
        // Clearing translation and rotation puts the pod back at its loaded position and
        // orientation.
        player.translate(0,0,0);
        player.clearRotation();
        // Runs before the slot index is reset further down, so this call writes into the slot the
        // last attempt stopped at.
        setCameraPosition();
        // Restores every part's base texture, turning burners to the off texture before
        // switchBurners(0) sets their colours and hides the trails.
        setTextures();
        switchBurners(0);
        speed = initialSpeed;
        speedIncrement = 0f;
        speedTarget = speed;
        // The thresholds are 0.35 apart, so each engine stage and each HUD band covers a quarter
        // of the top speed 1.4.
        seconds = maxSeconds + 1;
        currentEngineStatus = 0;
        cameraPositionAtVector = 0;
        alarmTriggered = false;
        alarmPlaying = false;
        // Starting true means the first odd second after the alarm triggers clears it, so the
        // first blip comes on the next even second.
        alarmJustPlayed = true;
        infoOverride = " ";
        backgroundX = 0;
        backgroundY = 0;
        checkpoints = 0;
        burnerOff = 0.00f;
        burnerOne = 0.35f;
        burnerTwo = 0.7f;
        burnerThree = 1.05f;
        burnerFour = 1.4f;

        // Restarts the typed mission text; startPlaying stops it again on the first touch.
        defineAnimatedText("mission");

        levelPowerUps = 0;

        // Show power ups again if any
        if (powerUps != null) {
            // Collected power-ups were hidden by movePlayer, so they are shown again for the new
            // attempt.
            for (int i = 0; i < powerUps.length; i++) {
                powerUps[i].setVisibility(true);
            }
        }
    }

//	Game Logic
//	----------
    public void movePlayer() {
        // Tilt relative to calibration, scaled by 1/40 into radians per frame: a yaw difference of
        // 2 turns the ship 0.05 rad about its Y axis each frame.
        rotX = ((accelX - calibX) / 40) * directionY;
        rotY = (accelY - calibY) / 40;
        rotZ = ((accelZ - calibZ) / 40) * -1;
        // The sign of calibY picks one of two mirrored mappings; in each, rotY is added to the
        // Z-axis turn only on one side of zero (zero or below in the first, above zero in the
        // second).
        if (calibY > 0) {
            player.rotateAxis(player.getYAxis(), rotX);
            if (rotY > 0) {
                player.rotateAxis(player.getZAxis(), rotZ);
            } else {
                player.rotateAxis(player.getZAxis(), rotZ - rotY);
            }
        } else {
            player.rotateAxis(player.getYAxis(), rotX * -1);
            if (rotY > 0) {
                player.rotateAxis(player.getZAxis(), (rotZ * -1) - rotY);
            } else {
                player.rotateAxis(player.getZAxis(), rotZ * -1);
            }
        }
        // This asks where the ship would hit if it moved one frame's distance along X. NO_OBJECT
        // means nothing is in the way, so the move is free.
        int collisionObj = player.checkForCollision(player.getXAxis(), speed);
        if (collisionObj == Object3D.NO_OBJECT) {
            SimpleVector movement = player.getXAxis();
            movement.scalarMul(speed);
            player.translate(movement);
        } else {
            // checkpoint_1, checkpoint_2, finish and power_up are pass-through: the ship still
            // moves its full step and the hit only updates progress. Any other object ends the
            // attempt.
            if (world.getObject(collisionObj).getName().startsWith("checkpoint_1") || world.getObject(collisionObj).getName().startsWith("checkpoint_2") ||
                    world.getObject(collisionObj).getName().startsWith("finish") || world.getObject(collisionObj).getName().startsWith("power_up")) {
                SimpleVector movement = player.getXAxis();
                movement.scalarMul(speed);
                player.translate(movement);
                // Gates only count in order; touching the finish before both checkpoints just
                // flies through it.
                if (world.getObject(collisionObj).getName().startsWith("checkpoint_1") && checkpoints == 0) {
                    checkpoints = 1;
                } else if (world.getObject(collisionObj).getName().startsWith("checkpoint_2") && checkpoints == 1) {
                    checkpoints = 2;
                    // The finish stays hidden until here; with checkpoints at 2 a hit on it ends
                    // the level.
                    finish.setVisibility(true);
                } else if (world.getObject(collisionObj).getName().startsWith("finish") && checkpoints == 2) {
                    finishLevel();
                } else if (world.getObject(collisionObj).getName().startsWith("power_up")) {
                    // The power-up stays hidden until restartLevel shows it again; each hit that
                    // reaches here adds one to levelPowerUps.
                    world.getObject(collisionObj).setVisibility(false);
                    sounds.playPowerUp();
                    levelPowerUps++;
                }
            } else {
                // Shows the explosion mesh; die stops play, and onDrawFrame then grows the
                // explosion and hides the rest of the ship.
                explosion.setVisibility(true);
                die(collisionObj);
            }
        }
        // Spin the trails
        leftTrail1.rotateX(0.02f);
        // Left trails spin positively about X and right trails negatively, 0.02 rad per frame
        // each.
        leftTrail2.rotateX(0.02f);
        leftTrail3.rotateX(0.02f);
        leftTrail4.rotateX(0.02f);
        rightTrail1.rotateX(-0.02f);
        rightTrail2.rotateX(-0.02f);
        rightTrail3.rotateX(-0.02f);
        rightTrail4.rotateX(-0.02f);
    }

    public void animateObst() {
        // Every switched-on group turns by obstSpeed about all three axes each frame, so obstacles
        // spin in place; hitting one still ends the attempt since their names are not
        // pass-through.
        if (animateObstacles) {
            if (showObstaclesA) {
                for (int i=0; i<obstaclesA.length; i++) {
                    obstaclesA[i].rotateX(obstSpeed);
                    obstaclesA[i].rotateY(obstSpeed);
                    obstaclesA[i].rotateZ(obstSpeed);
                }
            }
            if (showObstaclesB) {
                for (int i=0; i<obstaclesB.length; i++) {
                    obstaclesB[i].rotateX(obstSpeed);
                    obstaclesB[i].rotateY(obstSpeed);
                    obstaclesB[i].rotateZ(obstSpeed);
                }
            }
            if (showObstaclesC) {
                for (int i=0; i<obstaclesC.length; i++) {
                    obstaclesC[i].rotateX(obstSpeed);
                    obstaclesC[i].rotateY(obstSpeed);
                    obstaclesC[i].rotateZ(obstSpeed);
                }
            }
            if (showObstaclesD) {
                for (int i=0; i<obstaclesD.length; i++) {
                    obstaclesD[i].rotateX(obstSpeed);
                    obstaclesD[i].rotateY(obstSpeed);
                    obstaclesD[i].rotateZ(obstSpeed);
                }
            }
            if (showObstaclesE) {
                for (int i=0; i<obstaclesE.length; i++) {
                    obstaclesE[i].rotateX(obstSpeed);
                    obstaclesE[i].rotateY(obstSpeed);
                    obstaclesE[i].rotateZ(obstSpeed);
                }
            }
        }
    }

    /**
     * Uses the array built in setLevel, so showAllPowerUps must have been called before loading.
     */
    public void animatePowerUps() {
        if (showPowerUps) {
            for (int i=0; i<powerUps.length; i++) {
                powerUps[i].rotateX(powerUpsSpeed);
                powerUps[i].rotateY(powerUpsSpeed);
                powerUps[i].rotateZ(powerUpsSpeed);
            }
        }
    }

    /**
     * Stage n lights n burner pairs: burner 2 lights first, then 1, 3 and 4. Lit burners get the
     * on texture, white colour and visible trails; unlit ones the off texture, shipSelfIlum and
     * hidden trails. Values outside 0 to 4 leave every burner colour cleared and the textures
     * untouched.
     */
    public void switchBurners(int burners) {
        leftBurner1.clearAdditionalColor();
        leftBurner2.clearAdditionalColor();
        leftBurner3.clearAdditionalColor();
        leftBurner4.clearAdditionalColor();
        rightBurner1.clearAdditionalColor();
        rightBurner2.clearAdditionalColor();
        rightBurner3.clearAdditionalColor();
        rightBurner4.clearAdditionalColor();
        switch (burners) {
        case 0: {
            // All off
            leftBurner1.setTexture("player_burner_off_text");
            leftBurner2.setTexture("player_burner_off_text");
            leftBurner3.setTexture("player_burner_off_text");
            leftBurner4.setTexture("player_burner_off_text");
            rightBurner1.setTexture("player_burner_off_text");
            rightBurner2.setTexture("player_burner_off_text");
            rightBurner3.setTexture("player_burner_off_text");
            rightBurner4.setTexture("player_burner_off_text");
            currentEngineStatus = 0;
            leftBurner1.setAdditionalColor(shipSelfIlum);
            leftBurner2.setAdditionalColor(shipSelfIlum);
            leftBurner3.setAdditionalColor(shipSelfIlum);
            leftBurner4.setAdditionalColor(shipSelfIlum);
            rightBurner1.setAdditionalColor(shipSelfIlum);
            rightBurner2.setAdditionalColor(shipSelfIlum);
            rightBurner3.setAdditionalColor(shipSelfIlum);
            rightBurner4.setAdditionalColor(shipSelfIlum);
            leftTrail1.setVisibility(false);
            leftTrail2.setVisibility(false);
            leftTrail3.setVisibility(false);
            leftTrail4.setVisibility(false);
            rightTrail1.setVisibility(false);
            rightTrail2.setVisibility(false);
            rightTrail3.setVisibility(false);
            rightTrail4.setVisibility(false);
            break;
        }
        case 1: {
            // Main burners on
            leftBurner1.setTexture("player_burner_off_text");
            leftBurner2.setTexture("player_burner_on_text");
            leftBurner3.setTexture("player_burner_off_text");
            leftBurner4.setTexture("player_burner_off_text");
            rightBurner1.setTexture("player_burner_off_text");
            rightBurner2.setTexture("player_burner_on_text");
            rightBurner3.setTexture("player_burner_off_text");
            rightBurner4.setTexture("player_burner_off_text");
            currentEngineStatus = 1;
            leftBurner1.setAdditionalColor(shipSelfIlum);
            leftBurner2.setAdditionalColor(RGBColor.WHITE);
            leftBurner3.setAdditionalColor(shipSelfIlum);
            leftBurner4.setAdditionalColor(shipSelfIlum);
            rightBurner1.setAdditionalColor(shipSelfIlum);
            rightBurner2.setAdditionalColor(RGBColor.WHITE);
            rightBurner3.setAdditionalColor(shipSelfIlum);
            rightBurner4.setAdditionalColor(shipSelfIlum);
            leftTrail1.setVisibility(false);
            leftTrail2.setVisibility(true);
            leftTrail3.setVisibility(false);
            leftTrail4.setVisibility(false);
            rightTrail1.setVisibility(false);
            rightTrail2.setVisibility(true);
            rightTrail3.setVisibility(false);
            rightTrail4.setVisibility(false);
            break;
        }
        case 2: {
            // Main burners and side burners on
            leftBurner1.setTexture("player_burner_on_text");
            leftBurner2.setTexture("player_burner_on_text");
            leftBurner3.setTexture("player_burner_off_text");
            leftBurner4.setTexture("player_burner_off_text");
            rightBurner1.setTexture("player_burner_on_text");
            rightBurner2.setTexture("player_burner_on_text");
            rightBurner3.setTexture("player_burner_off_text");
            rightBurner4.setTexture("player_burner_off_text");
            currentEngineStatus = 2;
            leftBurner1.setAdditionalColor(RGBColor.WHITE);
            leftBurner2.setAdditionalColor(RGBColor.WHITE);
            leftBurner3.setAdditionalColor(shipSelfIlum);
            leftBurner4.setAdditionalColor(shipSelfIlum);
            rightBurner1.setAdditionalColor(RGBColor.WHITE);
            rightBurner2.setAdditionalColor(RGBColor.WHITE);
            rightBurner3.setAdditionalColor(shipSelfIlum);
            rightBurner4.setAdditionalColor(shipSelfIlum);
            leftTrail1.setVisibility(true);
            leftTrail2.setVisibility(true);
            leftTrail3.setVisibility(false);
            leftTrail4.setVisibility(false);
            rightTrail1.setVisibility(true);
            rightTrail2.setVisibility(true);
            rightTrail3.setVisibility(false);
            rightTrail4.setVisibility(false);
            break;
        }
        case 3: {
            // 1, 2 and 3 on
            leftBurner1.setTexture("player_burner_on_text");
            leftBurner2.setTexture("player_burner_on_text");
            leftBurner3.setTexture("player_burner_on_text");
            leftBurner4.setTexture("player_burner_off_text");
            rightBurner1.setTexture("player_burner_on_text");
            rightBurner2.setTexture("player_burner_on_text");
            rightBurner3.setTexture("player_burner_on_text");
            rightBurner4.setTexture("player_burner_off_text");
            currentEngineStatus = 3;
            leftBurner1.setAdditionalColor(RGBColor.WHITE);
            leftBurner2.setAdditionalColor(RGBColor.WHITE);
            leftBurner3.setAdditionalColor(RGBColor.WHITE);
            leftBurner4.setAdditionalColor(shipSelfIlum);
            rightBurner1.setAdditionalColor(RGBColor.WHITE);
            rightBurner2.setAdditionalColor(RGBColor.WHITE);
            rightBurner3.setAdditionalColor(RGBColor.WHITE);
            rightBurner4.setAdditionalColor(shipSelfIlum);
            leftTrail1.setVisibility(true);
            leftTrail2.setVisibility(true);
            leftTrail3.setVisibility(true);
            leftTrail4.setVisibility(false);
            rightTrail1.setVisibility(true);
            rightTrail2.setVisibility(true);
            rightTrail3.setVisibility(true);
            rightTrail4.setVisibility(false);
            break;
        }
        case 4: {
            // All on
            leftBurner1.setTexture("player_burner_on_text");
            leftBurner2.setTexture("player_burner_on_text");
            leftBurner3.setTexture("player_burner_on_text");
            leftBurner4.setTexture("player_burner_on_text");
            rightBurner1.setTexture("player_burner_on_text");
            rightBurner2.setTexture("player_burner_on_text");
            rightBurner3.setTexture("player_burner_on_text");
            rightBurner4.setTexture("player_burner_on_text");
            currentEngineStatus = 4;
            leftBurner1.setAdditionalColor(RGBColor.WHITE);
            leftBurner2.setAdditionalColor(RGBColor.WHITE);
            leftBurner3.setAdditionalColor(RGBColor.WHITE);
            leftBurner4.setAdditionalColor(RGBColor.WHITE);
            rightBurner1.setAdditionalColor(RGBColor.WHITE);
            rightBurner2.setAdditionalColor(RGBColor.WHITE);
            rightBurner3.setAdditionalColor(RGBColor.WHITE);
            rightBurner4.setAdditionalColor(RGBColor.WHITE);
            leftTrail1.setVisibility(true);
            leftTrail2.setVisibility(true);
            leftTrail3.setVisibility(true);
            leftTrail4.setVisibility(true);
            rightTrail1.setVisibility(true);
            rightTrail2.setVisibility(true);
            rightTrail3.setVisibility(true);
            rightTrail4.setVisibility(true);
            break;
        }
        }
    }

// Game states:
//	------------
    public void die(int objCollided) {
        // Stops the run and all sound; clearing wasPlaying keeps a later resume from restarting
        // the clock.
        playing = false;
        wasPlaying = false;
        sounds.stopEverything();

        // Deaths are counted and saved only while on the highest level reached; the count goes to
        // the level preferences file, not the time extender one.
        if (highestLevel) {
            currentDeaths++;

            // Update deaths:
            SharedPreferences sharedPref = context.getSharedPreferences("com.zennorel.circuitsofoort.level", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("currentDeaths", currentDeaths);
            editor.commit();
        }

        // A timeout passes NO_OBJECT and gets no death sound.
        if (objCollided != Object3D.NO_OBJECT) sounds.playPlayerDeath();

        // Only the first call records eventTime, so onDrawFrame's 5-second restart counts from the
        // first crash.
        if (!collided) {
            collided = true;
            eventTime = System.currentTimeMillis();
        }
    }

    /**
     * Called on the first touch and on resume; it resets timeExtendersUsed, so a resume clears
     * that flag too, and it stops the typed text.
     */
    public void startPlaying() {
        infoOverride = "";
        playing = true;
        wasPlaying = true;
        sounds.startSoundtrack();
        timeExtendersUsed = false;

        animTextHappening = false;
    }

    // The time left at the finish: the clock's whole seconds less the time since its last tick.
    private float secondsLeft() {
        return (seconds * 1000 - miliSec) / 1000f;
    }

    /**
     * Called from movePlayer when the finish is crossed with both checkpoints; it saves a new
     * record, stops play, resets the death count on the highest level and chooses the end text,
     * which also computes the rank.
     */
    public void finishLevel() {
        // miliSec is the time since the last clock tick, at most about 1000, and it is taken off
        // the seconds left. For example, seconds 12 and miliSec 430 give 11.57.
        miliSec = System.currentTimeMillis() - levelTimer;

        // Read saved data:
        sharedPref = context.getSharedPreferences("com.zennorel.circuitsofoort.level", Context.MODE_PRIVATE);
        // Returns -1 when this level has no stored record.
        secondsLeftRecord = sharedPref.getFloat("level_" + currentLevelNumber + "_SecondsLeft", -1);

        // If record
        float secLeft = secondsLeft();
        // Any finish beats the -1 default, so a first completion stores its time.
        if (secondsLeftRecord < secLeft) {
            // Save time.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putFloat("level_" + currentLevelNumber + "_SecondsLeft", secLeft);
            editor.commit();
        }
        // With play stopped the clock no longer ticks, so the seconds and miliSec used by the end
        // text and rank stay as they were at the finish.
        sounds.stopEverything();
        touchFree = false;
        playing = false;
        levelCompleted = true;
        // Finishing on the highest level resets its saved death count to 0.
        if (highestLevel) {
            currentDeaths = 0;

            // Update deaths:
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("currentDeaths", currentDeaths);
            editor.commit();
        }

        eventTime = System.currentTimeMillis();
        // Both stay set for the activity to read; adBannerVisible goes false again when the
        // completion button is pressed.
        unlockNextLevel = true;
        adBannerVisible = true;

        // Levels below 100 get the level texts and level 100 the game texts; a higher number sets
        // no new text. seconds 0 here means the finish came while power-ups were draining the
        // pinned clock, and the plain text is used. The record texts are used when a record was
        // stored before, and below level 100 only if no time extender was used in this run.
        if (currentLevelNumber < 100) {
            // Level completed, not the last one

            // Check if using timeExtenders in current level, and if yes don't show congratulations for a record.
            if (seconds == 0) {
                defineAnimatedText("level completed");
            } else if (secondsLeftRecord != -1 && timeExtendersUsed == false) {
                // Record
                defineAnimatedText("level completed record");
            } else {
                defineAnimatedText("level completed");
            }

        } else if (currentLevelNumber == 100) {
            // Very last level on the map.
            if (seconds == 0) {
                defineAnimatedText("level completed");
            } else if (secondsLeftRecord != -1) {
                // Record
                defineAnimatedText("game completed record");
            } else {
                defineAnimatedText("game completed");
            }
        }

    }

    /**
     * Teardown starts 500 ms later on the handler's thread. That task stops drawing, requests the
     * GL-side unload, releases the sounds and drops master, then loops until the render thread
     * sets freeToLeave, holding its thread until the GL resources are gone.
     */
    public void unloadLevel() {
        // Unloads after a short delay through the handler
        delay.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing readyToStart stops onDrawFrame's drawing block before unloadAll asks
                // for the GL-side unload.
                readyToStart = false;
                unloadAll = true;
                System.out.println("Removing sounds...");
                // The sounds are released here, off the GL thread, and the field nulled, which is
                // why the soundtrack methods check for null.
                sounds.unload();
                sounds = null;
                // With master null, a later onSurfaceChanged would load the level again.
                master = null;
                // freeToLeave is volatile, which is what lets this loop see the write made on the
                // render thread.
                while (freeToLeave == false) {}
            }
        }, 500);
    }

    /**
     * Called from onDrawFrame because GL resources are released on the thread that owns the GL
     * context. Order matters: the world goes first, then this renderer's references to the parts,
     * then the textures through fb, and only then is fb disposed and freeToLeave set.
     */
    public void unloadLevelJPCTThread() {
        // This method runs on render thread
        unloadAll = false;
        System.out.println("Removing world...");
        // The world is emptied and disposed here; the framebuffer it renders into goes last,
        // after the textures are unloaded through it.
        world.removeAll();
        world.dispose();
        world = null;
        System.out.println("Removing 3D objects...");
        // Clearing the array slots and the burner and trail fields drops this renderer's
        // references to the meshes.
        for (int i=0; i<playerParts.length; i++) {
            playerParts[i] = null;
        }
        for (int i=0; i<levelParts.length; i++) {
            levelParts[i] = null;
        }
        player = null;
        leftBurner1 = null;
        leftBurner2 = null;
        leftBurner3 = null;
        leftBurner4 = null;
        rightBurner1 = null;
        rightBurner2 = null;
        rightBurner3 = null;
        rightBurner4 = null;
        leftTrail1 = null;
        leftTrail2 = null;
        leftTrail3 = null;
        leftTrail4 = null;
        rightTrail1 = null;
        rightTrail2 = null;
        rightTrail3 = null;
        rightTrail4 = null;
        System.out.println("Removing textures...");
        // The textures are unloaded using fb, with every name added in prepareTextures.
        textureManager.removeAndUnload("player_pod_text", fb);
        // Every texture name registered in prepareTextures is removed here.
        textureManager.removeAndUnload("player_burner_on_text", fb);
        textureManager.removeAndUnload("player_burner_off_text", fb);
        textureManager.removeAndUnload("explosion_text", fb);
        textureManager.removeAndUnload("player_trail_text", fb);
        textureManager.removeAndUnload("circuit_text", fb);
        textureManager.removeAndUnload("finish_text", fb);
        textureManager.removeAndUnload("checkpoint_text", fb);
        textureManager.removeAndUnload("obstacle_a_text", fb);
        textureManager.removeAndUnload("obstacle_b_text", fb);
        textureManager.removeAndUnload("obstacle_c_text", fb);
        textureManager.removeAndUnload("obstacle_d_text", fb);
        textureManager.removeAndUnload("obstacle_e_text", fb);
        textureManager.removeAndUnload("power_up_text", fb);
        textureManager.removeAndUnload("hud_text", fb);
        textureManager.removeAndUnload("universe_text", fb);
        System.out.println("Removing frame buffer...");
        // Disposed only after the texture unloads that need it.
        fb.dispose();

        // Releases the loop in unloadLevel's task.
        freeToLeave = true;
    }

	// 2D Elements
	// -----------
    public void drawHud() {
        // The flying HUD shows while not crashed and not finished; otherwise the "Time's up!"
        // banner after a timeout or the completion dialog. The pause dialog and snail icon are
        // drawn over whichever applies.
        if (!collided && !levelCompleted) {
            // Display power ups
            for (int p = 0; p < levelPowerUps; p++) {
                // One icon per collected power-up, starting at 55% of the width and 2.5% apart; on
                // a 1920-wide screen the first two sit at x 1056 and 1104.
                fb.blit(TextureManager.getInstance().getTexture("hud_text"), 324, 149, (int)(screenWidth * 0.55f + screenWidth * p * 0.025f), (int)(screenWidth * 0.017f), 74, 74, (int)(screenWidth * 0.02f), (int)(screenWidth * 0.02f), 15, false);
            }

            // Display timer
            // Timer has a clock icon:
            fb.blit(TextureManager.getInstance().getTexture("hud_text"), 145, 149, (int)(screenWidth / 2.146f), (int)(screenWidth / 52.63f), 105, 70, (int)(screenWidth / 13.88f), (int)(screenWidth / 19.23f), 15, false);
            // The number shifts left by more characters as it gains digits: with screenCharWidth
            // 23 on 1920 pixels, 120 starts at x 799, 45 at 845 and 7 at 891.
            if (seconds > 99) {
                Common.writeText(fb, screenWidth/2-screenCharWidth*7, screenHeight/29, seconds + "", 2.0f, screenCharWidth, screenCharHeight);
            } else if (seconds > 9) {
                Common.writeText(fb, screenWidth/2-screenCharWidth*5, screenHeight/29, seconds + "", 2.0f, screenCharWidth, screenCharHeight);
            } else {
                Common.writeText(fb, screenWidth/2-screenCharWidth*3, screenHeight/29, seconds + "", 2.0f, screenCharWidth, screenCharHeight);
            }
            // Shows the time the extenders could still add, five seconds each: three extenders
            // print "+15".
            if (timeExtenders > 0) {
                Common.writeText(fb, screenWidth/2+screenCharWidth/2, screenHeight/40, "+" + (timeExtenders * 5), 1.0f, screenCharWidth, screenCharHeight);
            }

            // Speed bar frame
            fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 298, (int)(screenWidth/1.984f), (int)(screenWidth / 21.2f), 512, 34, (int)(screenWidth / 2.188f), (int)(screenWidth / 29.4f), 15, false);
            // The marker appears once speed has reached a non-zero target, that is at full
            // throttle.
            if (speed >= speedTarget && speedTarget != burnerOff) {
                // Full speed marker
                fb.blit(TextureManager.getInstance().getTexture("hud_text"), 77, 224, (int)(screenWidth / 1.063f), (int)(screenWidth / 25.641f), 22, 12, (int)(screenWidth / 52.63), (int)(screenWidth / 90.9f), 15, false);
            }
            // Four gradient bars, the last one shown partially filled depending on speed
            if (speed > 0) {
                // Each band covers 0.35 of speed; bands below the current one are drawn full and
                // the current one is scaled by its fraction of 0.35, as 2.857 is about 1 / 0.35.
                // At speed 0.9 the third band takes source width 505 * 0.2 * 2.857 = 288 pixels.
                if (speed >= burnerFour) {
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa, 503, 5, hudBurnerWidth, hudBurnerHeight, 15, false, burnerColor1);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa + hudBurnerYb, 503, 5, hudBurnerWidth, hudBurnerHeight, 15, false, burnerColor2);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa + hudBurnerYb*2, 503, 5, hudBurnerWidth, hudBurnerHeight, 15, false, burnerColor3);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa + hudBurnerYb*3, 503, 5, hudBurnerWidth, hudBurnerHeight, 15, false, burnerColor4);
                } else if (speed > burnerThree) {
                    // hudBurnerYb separates the four bands vertically, with the slowest band on
                    // top.
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa, 503, 5, hudBurnerWidth, hudBurnerHeight, 15, false, burnerColor1);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa + hudBurnerYb, 503, 5, hudBurnerWidth, hudBurnerHeight, 15, false, burnerColor2);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa + hudBurnerYb*2, 503, 5, hudBurnerWidth, hudBurnerHeight, 15, false, burnerColor3);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa + hudBurnerYb*3, (int)(505 * (speed-1.05)*2.857), 5, (int)(505 * (speed-1.05)*2.61*screenWidthFactor), hudBurnerHeight, 15, false, burnerColor4);
                } else if (speed > burnerTwo) {
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa, 503, 5, hudBurnerWidth, hudBurnerHeight, 15, false, burnerColor1);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa + hudBurnerYb, 503, 5, hudBurnerWidth, hudBurnerHeight, 15, false, burnerColor2);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa + hudBurnerYb*2, (int)(505 * (speed-0.7)*2.857), 5, (int)(505 * (speed-0.7)*2.61*screenWidthFactor), hudBurnerHeight, 15, false, burnerColor3);
                } else if (speed > burnerOne) {
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa, 503, 5, hudBurnerWidth, hudBurnerHeight, 15, false, burnerColor1);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa + hudBurnerYb, (int)(505 * (speed-0.35)*2.857), 5, (int)(505 * (speed-0.35)*2.61*screenWidthFactor), hudBurnerHeight, 15, false, burnerColor2);
                } else {
                    // Below burnerOne only the first band shows, its width scaled by speed / 0.35:
                    // speed 0.175 draws half of hudBurnerWidth.
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 9, 333, hudBurnerX, hudBurnerYa, (int)(505 * speed * 2.857), 5, (int)(hudBurnerWidth * speed * 2.857), hudBurnerHeight, 15, false, burnerColor1);
                }
            }

            // Bottom info box lines
            fb.blit(TextureManager.getInstance().getTexture("hud_text"), 256, 151, infoBottomLineX1, infoBottomLineY1, 1, 65, infoBottomW1, infoBottomH1, 15, false);
            // Four thin strips from hud_text frame the bottom info box, two vertical and two
            // horizontal.
            fb.blit(TextureManager.getInstance().getTexture("hud_text"), 256, 215, infoBottomLineX1, infoBottomLineY2, 67, 1, infoBottomW2, infoBottomW1, 15, false);
            fb.blit(TextureManager.getInstance().getTexture("hud_text"), 252, 151, infoBottomLineX2, infoBottomLineY3, 2, 69, infoBottomW3, infoBottomH2, 15, false);
            fb.blit(TextureManager.getInstance().getTexture("hud_text"), 252, 218, infoBottomLineX2, infoBottomLineY4, 71, 2, infoBottomW4, infoBottomW3, 15, false);

            // The death count shows only on the highest level reached, singular for one; the
            // backslash is the separator drawAnimatedText counts as a new line.
            if (highestLevel && currentDeaths > 0) {
                if (currentDeaths > 1) {
                    Common.writeText(fb, infoBottomX, infoBottomY, currentDeaths + " deaths.\\Circuit #" + currentLevelNumber + ".", 1.0f, screenCharWidth, screenCharHeight);
                } else {
                    Common.writeText(fb, infoBottomX, infoBottomY, currentDeaths + " death.\\Circuit #" + currentLevelNumber + ".", 1.0f, screenCharWidth, screenCharHeight);
                }
            } else {
                Common.writeText(fb, infoBottomX, infoBottomY, "\\Circuit #" + currentLevelNumber, 1.0f, screenCharWidth, screenCharHeight);
            }

            // The mission dialog shows before the first touch, once sounds are loaded, and not
            // while paused, after the finish or after startHud is cleared.
            if (playing == false && sounds.areLoaded() && !pause && !levelCompleted && startHud) {
                // MISSION dialog
                Common.drawDialog(fb, dialogBlockSize, screenCharWidth, screenCharHeight, screenWidth, screenHeight, 4, "", 21, 12);
            }
        } else if (seconds <= 0 && !levelCompleted) {
            // Time out message
            Common.writeText(fb, screenWidth/2-screenCharWidth*10, screenCharHeight, "Time's up!", 2.0f, screenCharWidth, screenCharHeight);
        } else if (levelCompleted && readyToStart) {
            // Level 100 gets its own dialog layout; a higher number draws none.
            if (currentLevelNumber < 100) {
                // LEVEL COMPLETED dialog
                Common.drawDialog(fb, dialogBlockSize, screenCharWidth, screenCharHeight, screenWidth, screenHeight, 5, "", 35, 18);
            } else if (currentLevelNumber == 100) {
                // GAME COMPLETED dialog
                Common.drawDialog(fb, dialogBlockSize, screenCharWidth, screenCharHeight, screenWidth, screenHeight, 5, "", 27, 22);
            }
        }

        // Drawn after the other dialogs so it lies on top.
        if (pause) {
            // PAUSE dialog:
            Common.drawDialog(fb, dialogBlockSize, screenCharWidth, screenCharHeight, screenWidth, screenHeight, 1, "Continue?", 24, 14);
        }

        // Snail icon in the lower right corner, a fifteenth of the height in size, while mainFps
        // is 50 or below.
        if (drawSnail) {
            fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 224, (screenWidth - (screenHeight/25*3)), (screenHeight/15*13), 75, 75, screenHeight/15, screenHeight/15, 5, false);
        }
    }

    // Set up a text to be typed out on the screen character by character
    public void defineAnimatedText(String animTextType) {
        // Each text type sets position, text and size; the completion types also compute the rank
        // from the finishing time. A type not listed keeps the previous text, which the reset
        // below then replays from the start.
        switch (animTextType) {
            case "mission":
                // Position is dynamically calculated
                animTextX = screenWidth/2 - screenCharWidth * 14;
                animTextY = screenHeight/2 - screenCharHeight * 7/2;
                animText = "Touch the screen anywhere\\to accelerate and release\\it to slow down and stop.\\\\    The timer starts when\\    you turn the engines on.";
                animCharSizeMultiplier = 1;
                break;
            case "level completed record":
                // Position is dynamically calculated
                animTextX = screenWidth/2 - screenCharWidth * 25;
                // Positions centre the block from the character size: on 1920x1080 with 23 by 47
                // pixel characters this text starts at x 385 and y 305.
                animTextY = screenHeight/2 - screenCharHeight * 10/2;
                // The seconds left print as a float, as the record does. For example, seconds 7
                // and miliSec 45 print "6.955".
                animText = "Congratulations!\\\\Seconds left: " + secondsLeft() + "\\\\Last record: " + secondsLeftRecord + "\\\\Next level unlocked.";
                animCharSizeMultiplier = 1;
                // The rank is computed when the text is set, so drawRank later shows a score based
                // on the seconds and miliSec of the finish.
                calculateRank();
                break;
            case "level completed":
                // Position is dynamically calculated
                animTextX = screenWidth/2 - screenCharWidth * 25;
                animTextY = screenHeight/2 - screenCharHeight * 12/3;
                animText = "Congratulations!\\\\Seconds left: " + secondsLeft() + "\\\\Next level unlocked.";
                animCharSizeMultiplier = 1;
                calculateRank();
                break;
            case "game completed record":
                // Position is dynamically calculated
                animTextX = screenWidth/2 - screenCharWidth * 19;
                animTextY = screenHeight/2 - screenCharHeight * 14/2;
                animText = "Congratulations! You did it!\\A hundred levels, a hundred victories.\\Thank you very much for playing.\\" +
                        "\\Yours truly,\\The Circuit Crew" +
                        "\\\\Seconds left: " + secondsLeft() +
                        "\\\\Last record: " + secondsLeftRecord;
                animCharSizeMultiplier = 1;
                calculateRank();
                break;
            case "game completed":
                // Position is dynamically calculated
                animTextX = screenWidth/2 - screenCharWidth * 19;
                animTextY = screenHeight/2 - screenCharHeight * 12/2;
                animText = "Congratulations! You did it!\\A hundred levels, a hundred victories.\\Thank you very much for playing.\\" +
                        "\\Yours truly,\\The Circuit Crew" +
                        "\\\\Seconds left: " + secondsLeft();
                animCharSizeMultiplier = 1;
                calculateRank();
                break;
        }
        // Reset write text variables
        animTextLength = animText.length();
        // Restarts typing from the first character with an empty partial string.
        animTextColumn=0;
        animTextLine = 0;
        animTextPartial = "";
        animTextCurrentChar = 0;
        animTextHappening = true;
        animTextHappeningPaused = false;
    }

    /**
     * Called every frame; it adds at most one character per call and only after more than 20 ms,
     * so a 100-character text takes at least about 2.1 s, with a click per character. Between
     * additions the partial text is redrawn because fb is cleared every frame.
     */
    public void drawAnimatedText() {
        if (animTextHappening == true && animTextHappeningPaused == false) {
            if (System.currentTimeMillis() - animTextTime > 20) {
                animTextTime = System.currentTimeMillis();
                if (animTextCurrentChar < animText.length()) {
                    sounds.playClick();
                    // A backslash counts as a line break for the line and column counters.
                    if (("" + animText.charAt(animTextCurrentChar)).equals("\\")) {
                        animTextColumn = 0;
                        animTextLine++;
                    }
                    animTextPartial += animText.charAt(animTextCurrentChar);
                    Common.writeText(fb, animTextX, animTextY, animTextPartial, animCharSizeMultiplier, screenCharWidth, screenCharHeight);
                    // On the last character the index jumps to the length, which sends later calls
                    // to the full-text branch.
                    if (animTextCurrentChar < animText.length() - 1) {
                        animTextCurrentChar++;
                    } else {
                        // Text shown fully
                        animTextCurrentChar = animText.length();
                    }
                } else {
                    Common.writeText(fb, animTextX, animTextY, animText, animCharSizeMultiplier, screenCharWidth, screenCharHeight);
                    // Once a finished level's text is fully typed, the rank reveal runs under it
                    // every frame.
                    if (levelCompleted && animTextCurrentChar == animText.length()) {
                        drawRank();
                    }
                }
            } else {
                // Redraw only, as fb is cleared every frame.
                Common.writeText(fb, animTextX, animTextY, animTextPartial, animCharSizeMultiplier, screenCharWidth, screenCharHeight);
                if (levelCompleted && animTextCurrentChar == animText.length()) {
                    drawRank();
                }
            }
        }
    }

    /**
     * Score is seconds left plus miliSec / 1000 plus a bonus; miliSec is a long, so the division
     * is whole-number and adds nothing below 1000 ms. With power-ups on, the bonus is 3 times the
     * share collected, otherwise a flat 3. Example: 6 seconds and 2 of 3 power-ups give 6 + 0 + 2
     * = 8, which is B+ with image 8.
     */
    public void calculateRank() {
        if (showPowerUps) {
            if (powerUps != null) {
                // Collecting all power ups adds 3 points
                rank = seconds + miliSec / 1000 + (3f / powerUps.length) * levelPowerUps;
            } else {
                // -1 falls outside every band below, so rankLetter and rankImage keep their
                // previous values.
                rank = -1;
            }
        } else {
            rank = seconds + miliSec / 1000 + 3;
        }
        // Each whole point from 0 to 10 is one grade, F+ up to A+; anything from 10 up is A+.
        if (rank >= 0 && rank < 1) {
            rankLetter = "F+";
            rankImage = 0;
        } else if (rank >= 1 && rank < 2) {
            rankLetter = "E-";
            rankImage = 1;
        } else if (rank >= 2 && rank < 3) {
            rankLetter = "E+";
            rankImage = 2;
        } else if (rank >= 3 && rank < 4) {
            rankLetter = "D-";
            rankImage = 3;
        } else if (rank >= 4 && rank < 5) {
            rankLetter = "D+";
            rankImage = 4;
        } else if (rank >= 5 && rank < 6) {
            rankLetter = "C-";
            rankImage = 5;
        } else if (rank >= 6 && rank < 7) {
            rankLetter = "C+";
            rankImage = 6;
        } else if (rank >= 7 && rank < 8) {
            rankLetter = "B-";
            rankImage = 7;
        } else if (rank >= 8 && rank < 9) {
            rankLetter = "B+";
            rankImage = 8;
        } else if (rank >= 9 && rank < 10) {
            rankLetter = "A-";
            rankImage = 9;
        } else if (rank >= 10) {
            rankLetter = "A+";
            rankImage = 10;
        }
    }

    /**
     * Called every frame under the finished text; it advances a staged reveal and draws the tiles
     * for the current stage. Stage 1 starts at once, each 500 ms adds a tile up to three, and
     * stage 4 adds the rank letter and plays the final sound.
     */
    public void drawRank() {
        if (rankDrawStage == 0) {
            rankDrawTime = System.currentTimeMillis();
            rankDrawStage = 1;

            // Sound for the first tile, skipped for rankImage 0.
            if (rankImage >=1) sounds.playRank0();

        } else {
            if (System.currentTimeMillis() - rankDrawTime >= rankDrawIterval && rankDrawStage < 4) {
                rankDrawStage++;
                rankDrawTime = System.currentTimeMillis();

                // Stages 2 and 3 sound only if the rank reaches those tiles: image 4 or more for
                // the second, 7 or more for the third.
                if ((rankImage >= 4 && rankDrawStage == 2)
                        || (rankImage >= 7 && rankDrawStage == 3)) {
                    sounds.playRank0();
                } else if (rankDrawStage == 4) {
                    sounds.playRank1();
                }
            }
        }
        // Slot one steps through source x 0, 86, 172 and 259 as rankImage goes 0 to 3, slot two
        // through the same as it goes 3 to 6, slot three as it goes 6 to 9; image 10 uses x 344 in
        // all three. Example: image 5 gives 259, 172 and 0.
        if (rankDrawStage == 1) {
            switch (rankImage) {
                case 0:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 1:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 86, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 2:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 172, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 3:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 4:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 5:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 6:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 7:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 8:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 9:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 10:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 344, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
            }
        } else if (rankDrawStage == 2) {
            // Stage 2 adds the second slot next to the first.
            switch (rankImage) {
                case 0:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 1:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 86, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 2:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 172, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 3:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 4:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 86, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 5:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 172, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 6:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 7:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 8:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 9:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 10:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 344, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 344, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
            }
        } else if (rankDrawStage == 3) {
            // Stage 3 fills all three slots.
            switch (rankImage) {
                case 0:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 1:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 86, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 2:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 172, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 3:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 4:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 86, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 5:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 172, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 6:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 7:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 86, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 8:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 172, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 9:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 10:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 344, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 344, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 344, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
            }
        } else if (rankDrawStage >= 4) {
            // From stage 4 on the three tiles stay as in stage 3 and the rank letter is written
            // under them.
            switch (rankImage) {
                case 0:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 1:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 86, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 2:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 172, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 3:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 4:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 86, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 5:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 172, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 6:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 0, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 7:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 86, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 8:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 172, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 9:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 259, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
                case 10:
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 344, 340, rankX1, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 344, 340, rankX2, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    fb.blit(TextureManager.getInstance().getTexture("hud_text"), 344, 340, rankX3, rankY1, 86, 86, rankSize, rankSize, 15, false);
                    break;
            }
            // Letter at twice the base text size.
            Common.writeText(fb, rankX4, rankY2, "Rank: " + rankLetter, 2.0f, screenCharWidth, screenCharHeight);
        }

    }

    /**
     * Scrolls the background with the same tilt mapping as movePlayer at 700 pixels per radian
     * with the opposite sign, so it drifts against the turn: rotX 0.05 moves backgroundX by -35.
     */
    public void moveBackground() {
        int backgroundSize = 1024;
        if (calibY > 0) {
            backgroundX += Math.round(rotX * -700);
            if (rotY > 0) {
                backgroundY += Math.round(rotZ * -700);
            } else {
                backgroundY += Math.round((rotZ - rotY) * -700);
            }
        } else {
            backgroundX += Math.round(rotX * -1 * -700);
            if (rotY > 0) {
                backgroundY += Math.round(((rotZ * -1) - rotY) * -700);
            } else {
                backgroundY += Math.round((rotZ * -1) * -700);
            }
        }
        // Past ±1024, the size used here, the offset wraps back to 0.
        if (backgroundX >= backgroundSize || backgroundX <= -backgroundSize) backgroundX = 0;
        if (backgroundY >= backgroundSize || backgroundY <= -backgroundSize) backgroundY = 0;
    }

// Main Loops
//	----------
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
    }

    /**
     * Runs on the GL thread at start and on every size change. It recomputes every HUD metric,
     * recreates fb, and loads and builds the whole level only while master is null, then flags
     * readyToStart for onDrawFrame.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The old framebuffer is released before one of the new size replaces it.
        if (fb != null) {
            fb.dispose();
        }

        // Set sizes
        screenWidth = width;
        screenHeight = height;

        // On 1920x1080: characters 23 by 47 pixels, dialog block 38, burner bar at x 979.
        screenCharWidth = (int)(screenWidth*0.012f);
        screenCharHeight = (int)(screenHeight*0.044f);
        dialogBlockSize = screenWidth/50;

        hudBurnerX = (int)(screenWidth/1.96f);
        hudBurnerYa = (int)(screenWidth/18.867f);
        hudBurnerYb = (int)(screenWidth/160.66f);
        hudBurnerWidth = (int)(screenWidth / 2.227);
        hudBurnerHeight = screenWidth/200;


        infoBottomX = (int)(screenWidth/25f);
        infoBottomY = screenHeight - (int)(screenHeight*0.15f);

        infoBottomLineX1 = (int)(screenWidth / 66.66f);
        infoBottomLineX2 = (int)(screenWidth / 45.45f);
        infoBottomLineY1 = screenHeight - (int)(screenHeight*0.16f);
        infoBottomLineY2 = screenHeight - (int)(screenHeight*0.029f);
        infoBottomLineY3 = screenHeight - (int)(screenHeight*0.107f);
        infoBottomLineY4 = screenHeight - (int)(screenHeight*0.044f);

        infoBottomW1 = (int)(screenWidth / 500f);
        infoBottomW2 = (int)(screenWidth / 3.891);
        infoBottomW3 = (int)(screenWidth / 250f);
        infoBottomW4 = (int)(screenWidth / 1.048);
        infoBottomH1 = (int)(screenHeight * 0.133f);
        infoBottomH2 = (int)(screenHeight * 0.068f);

        // On a 1920-pixel screen this is 1.875.
        screenWidthFactor = 1/1024f * screenWidth;

        burnerColor1 = new RGBColor(67,105,128);
        burnerColor2 = new RGBColor(90,140,170);
        burnerColor3 = new RGBColor(112,175,213);
        burnerColor4 = new RGBColor(135,210,255);

        // Three rank slots 1.2 slot sizes apart starting at 49% of the width; on 1920 pixels the
        // slot size is 168 and the slots start at x 940, 1143 and 1346.
        rankX1 = (int)(screenWidth*0.49f);
        rankX2 = (int)(screenWidth*0.49f + 1.2 * screenWidth * 0.088f);
        rankX3 = (int)(screenWidth*0.49f + 2.4 * screenWidth * 0.088f);
        rankX4 = (int)(screenWidth*0.55f);
        rankY1 = (int)(screenHeight*0.31f);
        rankY2 = (int)(screenHeight*0.52f);
        rankSize = (int)(screenWidth*0.088f);

        // Initialize 2D framebuffer
        fb = new FrameBuffer(gl, width, height);

        // Load assets here, after window sizes set
        if (master == null) {
            // Initialize world
            readyToStart = false;
            // Loading progress is appended step by step.
            infoOverride += "\nSetting up universe";
            world = new World();

            world.setAmbientLight(20, 20, 20);
            // One light at (0, -100, -200) plus dim ambient light of 20.
            Light sun = new Light(world);
            sun.setIntensity(250, 250, 250);
            SimpleVector sunPosition = new SimpleVector(0, -100, -200);
            sun.setPosition(sunPosition);

            // Get camera
            camera = world.getCamera();

            // Load 3D models:
            infoOverride += "\nLoading 3d models";
            // Ship loaded at scale 0.75 and level at scale 5; speeds and camera distances
            // elsewhere are in these scaled units.
            playerParts = Loader.loadOBJ(context.getResources().openRawResource(R.raw.ship), null, 0.75f);
            levelParts = Loader.loadOBJ(levelOBJ, null, 5.0f);

            // Initialize level
            addAllObjectsToWorld();
            // The order below matters: textures need fb and the parts, setTextures and setLevel
            // need the registered names, setPlayer needs the trail fields found by
            // prepareTextures, the camera needs player, and restartLevel needs the burners and any
            // power-up array.
            setCollisionModeToAll();
            infoOverride += "\nLoading textures";
            prepareTextures();
            setTextures();
            infoOverride += "\nStarting level";
            setLevel();
            setPlayer();
            initializeCamera();
            setCameraPosition();
            // Builds the meshes after every part has its texture and visibility.
            world.buildAllObjects();
            restartLevel();
            // From here onDrawFrame starts drawing.
            readyToStart = true;

            // Keep the updated Activity
            if (master == null) {
                System.out.println("Saving master Activity!");
                // If updatedMaster is still null, master stays null and the next surface change
                // loads the level again.
                master = updatedMaster;

            }
        }
    }

    /**
     * Each frame while loaded and not unloading: speed ramp and burner stages, movement and
     * animations, clock tick, camera, then clear, background, 3D scene, HUD and typed text,
     * display; crash and finish effects follow the display. An unload request is served after that
     * block, even when readyToStart is already false.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        if (readyToStart && !unloadAll) { // Wait until level loading completed
            if (playing) {
                // speed moves by speedIncrement each frame until it meets speedTarget, and is then
                // clamped to it.
                if (speed != speedTarget) {
                    speed=speed+speedIncrement;
                    if (speedIncrement > 0)  {
                        // Accelerating
                        if (speed>=speedTarget) {
                            // The only upward target updateMotionEvent sets is burnerFour, so
                            // reaching it selects stage 4.
                            speed=speedTarget;
                            speedIncrement = 0f;
                            if (currentEngineStatus != 4) {
                                switchBurners(4);
                            }
                        } else {
                            // Thresholds are checked lowest first, so a step that passes several
                            // ends on the highest: at 0.72 the pass ends on stage 2.
                            if (speed >= burnerOne && currentEngineStatus != 1) switchBurners(1);
                            if (speed >= burnerTwo && currentEngineStatus != 2) switchBurners(2);
                            if (speed >= burnerThree && currentEngineStatus != 3) switchBurners(3);
                        }
                    } else {
                        // Decelerating
                        if (speed <= speedTarget) {
                            // Reaching 0 on the way down turns every burner off.
                            speed=speedTarget;
                            speedIncrement = 0f;
                            if (currentEngineStatus != 0) {
                                switchBurners(0);
                            }
                        } else {
                            // Going down, the highest matching stage is set first and lower ones
                            // override it: at 0.34 the pass ends on stage 1, and the next stop is
                            // 0.
                            if (speed <= burnerThree && currentEngineStatus != 3) switchBurners(3);
                            if (speed <= burnerTwo && currentEngineStatus != 2) switchBurners(2);
                            if (speed <= burnerOne && currentEngineStatus != 1) switchBurners(1);
                        }
                    }
                }
                // Ship, obstacles, power-ups and background only move while playing; paused,
                // crashed or finished levels still draw but stand still.
                movePlayer();
                animateObst();
                animatePowerUps();
                moveBackground();
                // One second comes off each time 1000 ms pass since levelTimer.
                if (System.currentTimeMillis() - levelTimer >= 1000) {
                    levelTimer = System.currentTimeMillis();
                    seconds--;
                    if (seconds <= 0) {
                        // At zero a time extender adds 5 seconds; without extenders each collected
                        // power-up buys one more tick at zero; only then does the timeout call
                        // die.
                        if (timeExtenders > 0) {
                            timeExtendersUsed = true;
                            timeExtenders--;

                            // Add time
                            seconds += 5;

                            // Save remaining time extenders:
                            SharedPreferences.Editor editor = sharedPref.edit();
                            // Saved at once, so a used extender stays used even if the level is
                            // left.
                            editor.putInt("timeextenders", timeExtenders);
                            editor.commit();
                        } else if (levelPowerUps > 0) {
                            sounds.play1Blip();
                            levelPowerUps--;
                            // Seconds stays pinned at 0 while power-ups are being used up. With 3
                            // power-ups the player gets 3 extra one-second ticks before
                            // die(NO_OBJECT).
                            seconds = 0;
                        } else {
                            // NO_OBJECT tells die() this was a timeout rather than a hit, so the
                            // death sound is skipped.
                            die(Object3D.NO_OBJECT);
                        }
                    }
                    // Starts the countdown blips once fewer than 12 seconds remain.
                    if (seconds < 12 && alarmTriggered == false) {
                        alarmTriggered = true;
                        alarmPlaying = true;
                    }
                }

                // The snail flag only updates while playing.
                if (mainFps <= 50) {
                    drawSnail = true;
                } else {
                    drawSnail = false;
                }
            }
            // Runs every frame, so the crash and finish orbit keeps moving while not playing.
            setCameraPosition();

            // fb is cleared each frame, which is why the HUD and typed text are redrawn every
            // frame.
            fb.clear();

            // Draw background to 2D buffer
            fb.blit(TextureManager.getInstance().getTexture("universe_text"), backgroundX, backgroundY, 0, 0, screenWidth, screenHeight, false);

            // The scene is drawn over the background blit and under the HUD.
            world.renderScene(fb);
            world.draw(fb);
            drawHud();
            drawAnimatedText();

            fb.display();

            // Collision detected, display explosion and stop drawing the ship
            if (collided) {
                // With time left the explosion grows 13% per frame, about 11.5 times after 20
                // frames, while the rest of the ship is hidden; after a timeout the explosion is
                // hidden instead and the camera drifts slowly.
                if (seconds > 0) {
                    collidedCamMove += 0.8f;
                    explosion.scale(1.13f);
                    // Name prefixes separate the explosion from the rest of the ship, as in the
                    // setup methods.
                    for (int partIndex=0; partIndex<playerParts.length ;partIndex++) {
                        if (!playerParts[partIndex].getName().startsWith("ship_explosion")) {
                            playerParts[partIndex].setVisibility(false);
                        }
                    }
                } else {
                    collidedCamMove += 0.01f;
                    for (int i=0; i<playerParts.length; i++) {
                        if (playerParts[i].getName().startsWith("ship_explosion")) {
                            playerParts[i].setVisibility(false);
                        }
                    }
                }
                // Five seconds after the crash the level resets by itself.
                if (System.currentTimeMillis() - eventTime >= 5000) {
                    collided = false;
                    infoOverride = "";
                    // Same reset steps as the restart tap in updateMotionEvent.
                    explosion.scale(1/explosion.getScale());
                    collidedCamMove = 0;
                    for (int i=0; i<playerParts.length; i++) {
                        playerParts[i].setVisibility(true);
                    }
                    explosion.setVisibility(false);
                    restartLevel();
                }
            }

            // At the finish the explosion stays hidden and the camera orbits slowly.
            if (levelCompleted) {
                collidedCamMove += 0.005f;
                for (int i=0; i<playerParts.length; i++) {
                    if (playerParts[i].getName().startsWith("ship_explosion")) {
                        playerParts[i].setVisibility(false);
                    }
                }
            }

            // Re-arms touch handling one frame after a button cleared it.
            if (touchFree == false) {
                touchFree = true;
            }

            if (infoOverride != "" && infoOverride != " ") {
            }

            // Once a second the frame count becomes mainFps and counting restarts.
            if (System.currentTimeMillis() - fpsTime >= 1000) {
                mainFps = fps;
                fps = 0;
                fpsTime = System.currentTimeMillis();
            }
            fps++;
        }  // End if readyToStart
        // Outside the readyToStart check, so the unload still runs after unloadLevel's task has
        // cleared readyToStart.
        if (unloadAll) {
            unloadLevelJPCTThread();
        }
    } // End of drawFrame()

}
