/*
 * Plays one level by building an OpenGL view driven by MyRenderer, which is set up from the level
 * parameters carried in the launch intent. Close button, start-screen image, info text and ad
 * banner are stacked over the GL view. Accelerometer readings, scaled by the stored sensitivity,
 * and touch events are passed straight to the renderer. A Handler loop on the main thread runs
 * appCycleMainThread every 10 ms. Each pass reads the renderer's state flags, updates overlay
 * visibility, saves the next unlocked level and finishes the activity. If the static master is
 * set, onCreate first copies all of its fields into the new instance before the intent extras are
 * applied.
 */
package com.zennorel.circuitsofoort;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.threed.jpct.Logger;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class PlayLevel extends AppCompatActivity implements SensorEventListener {

    /**
     * When non-null, onCreate copies every field master declares into this instance, and it is
     * passed as the first argument to the MyRenderer constructor.
     */
    private static PlayLevel master = null;

    private GLSurfaceView mGLView;
    private ViewGroup layout;
    /**
     * Delay in milliseconds between runs of appCycleMainThread, and also the delay before the
     * first run.
     */
    private int loopingCycle = 10;
    private Sensor senAccelerometer;
    private SensorManager senSensorManager;
    private float accelX = 0;
    private float accelY = 0;
    private float accelZ = 0;
    private final Handler looping = new Handler();
    private SharedPreferences sharedPref;
    private MyRenderer renderer;

    /**
     * Each of these five starts at -1; onCreate builds the level only when all five differ from
     * -1, and otherwise finishes.
     */
    private int level = -1;
    private int levelScreen = -1;
    private int obj = -1;
    private int objText = -1;
    private int levelTime = -1;
    private boolean showObstA = false;
    private boolean showObstB = false;
    private boolean showObstC = false;
    private boolean showObstD = false;
    private boolean showObstE = false;
    private boolean rotateObst = true;

    /**
     * Ensures the unlocked-level preference is written at most once for each activity instance,
     * even though the renderer flag stays set across cycles.
     */
    private boolean levelAlreadyUnlockedOnce = false;
    private int unlockedLevel;

    private String infoOverride = "";
    private ImageView startScreen;
    private TextView info;

    private boolean showPowerUps = false;
    private ImageButton closeButton;

    /**
     * Read from the "level" preferences file: 0 sends direction 1 to the renderer and any other
     * value sends -1.
     */
    private int switchInvertYState;

    private View decorView;

    private AdView adBannerView;

    private boolean adBannerVisible;

    private int currentDeaths;

    /**
     * Divisor applied to every accelerometer axis; a larger value gives smaller movement, and the
     * stored preference replaces the default of 5.
     */
    private int sensitivity = 5;

    private int timeExtenders;

    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        decorView = getWindow().getDecorView();

        // Copying comes before the extras are read, so any extra that is present overrides the
        // copied value of the same field.
        if(master != null) {
            copy(master);
        }

        Bundle extras = getIntent().getExtras();
        // Bundle.getInt and getBoolean return 0 and false for absent keys, so a bundle missing a
        // key yields 0 rather than -1 and still passes the check below.
        if (extras != null) {
            level = extras.getInt("level");
            levelScreen = extras.getInt("levelScreen");
            obj = extras.getInt("obj");
            objText = extras.getInt("objText");
            levelTime = extras.getInt("levelTime");
            showObstA = extras.getBoolean("obstaclesA");
            showObstB = extras.getBoolean("obstaclesB");
            showObstC = extras.getBoolean("obstaclesC");
            showObstD = extras.getBoolean("obstaclesD");
            showObstE = extras.getBoolean("obstaclesE");
            rotateObst = extras.getBoolean("rotateObst");
            showPowerUps = extras.getBoolean("showPowerUps");
        }

        /******Begin Level Initialization*****/

        if(level != -1 && levelScreen != -1 && obj != -1 && objText != -1 && levelTime != -1) {

            sharedPref = getSharedPreferences(
                    "com.zennorel.circuitsofoort.sensitivity", Context.MODE_PRIVATE);
            sensitivity = sharedPref.getInt("sensitivity",5);

            sharedPref = getSharedPreferences(
                    "com.zennorel.circuitsofoort.timeextenders", Context.MODE_PRIVATE);
            timeExtenders = sharedPref.getInt("timeextenders",0);

            mGLView = new GLSurfaceView(getApplication());

            // Asks EGL for configs with at least a 16-bit depth buffer and keeps only the first of
            // at most one returned.
            mGLView.setEGLConfigChooser(new GLSurfaceView.EGLConfigChooser() {
                @Override
                public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

                    // Request a 16-bit depth buffer.
                    int[] attributes = new int[]{EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE};
                    EGLConfig[] configs = new EGLConfig[1];
                    int[] result = new int[1];
                    egl.eglChooseConfig(display, attributes, configs, 1, result);
                    return configs[0];
                }
            });

            renderer = new MyRenderer(master, this);

            //Set object properties before assigning it to the GLSurfaceView.
            //Set the assets (resources) here.
            renderer.setLevelOBJ(getResources().openRawResource(obj));
            // obj and objText are raw resource ids from the extras, opened as streams for the
            // renderer to read the level model and its texture.
            renderer.setLevelTEXT(getResources().openRawResource(objText));
            renderer.setLevelTime(levelTime);
            renderer.setLevelNumber(level);
            renderer.setTimeExtenders(timeExtenders);

            renderer.setDecorView(decorView);

            if (showObstA) renderer.showObsA();
            if (showObstB) renderer.showObsB();
            if (showObstC) renderer.showObsC();
            if (showObstD) renderer.showObsD();
            if (showObstE) renderer.showObsE();
            // Obstacles rotate unless the extra says otherwise; a present bundle without
            // "rotateObst" reads false and freezes them.
            if( !rotateObst ) renderer.freezeObst();

            if(showPowerUps) renderer.showAllPowerUps();

            //Assign the Renderer set up here.
            mGLView.setRenderer(renderer);

            // Overlays are added in this order, so later views draw on top: GL view, close button,
            // start screen, info text, ad banner. While the full-screen start image is visible it
            // therefore covers the close button.
            setContentView(R.layout.activity_play_level);

            layout = (ViewGroup)findViewById(R.id.playLevel);

            layout.addView(mGLView);

            float scale = getResources().getDisplayMetrics().density;
            // Converts dp to pixels with rounding; at density 2.0, 5 * 2.0 + 0.5 = 10.5 becomes 10
            // px.
            int dpAsPixels = (int) (5 * scale + 0.5f);		//5dp.

            closeButton = new ImageButton(this);
            closeButton.setImageResource(R.drawable.btn_close_selector);
            RelativeLayout.LayoutParams paramsCloseButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsCloseButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            paramsCloseButton.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            if (Common.isLargeScreen(this)) {
                // On large screens dpAsPixels becomes 14dp, which also enlarges the info text's
                // margins further down.
                dpAsPixels = (int) (14 * scale + 0.5f);        //14dp.
                paramsCloseButton.setMargins(dpAsPixels, dpAsPixels, 0, 0);
                paramsCloseButton.width = (int) (75 * scale + 0.5f);        //75dp.
                paramsCloseButton.height = (int) (75 * scale + 0.5f);
            } else {
                paramsCloseButton.setMargins(dpAsPixels, dpAsPixels, 0, 0);
                paramsCloseButton.width = (int) (60 * scale + 0.5f);        //60dp.
                paramsCloseButton.height = (int) (60 * scale + 0.5f);
            }
            closeButton.setLayoutParams(paramsCloseButton);
            closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            closeButton.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(closeButton);

            // The close button pauses the level rather than leaving it; leaving happens only when
            // the renderer reports it is free to leave.
            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    renderer.playBeep();
                    if(renderer.isPlaying()) renderer.setPlaying(false);
                    renderer.setPause(true);
                    renderer.pauseSoundtrack();
                }
            });

            //Set the start screen here.
            startScreen = new ImageView(this);

            RelativeLayout.LayoutParams paramsStartScreen = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramsStartScreen.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            paramsStartScreen.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            paramsStartScreen.setMargins(0, 0, 0, 0);
            startScreen.setLayoutParams(paramsStartScreen);
            startScreen.setScaleType(ImageView.ScaleType.CENTER_CROP);
            startScreen.setImageResource(levelScreen);
            layout.addView(startScreen);

            info = new TextView(this);

            info.setText("");
            info.setTextColor(Color.rgb(0, 255, 0));

            if (Common.isLargeScreen(this)) info.setTextSize(17);
            else info.setTextSize(11);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // Right and bottom margins of five times dpAsPixels move the centred text up and to
            // the left, for example 25dp on a normal screen or 70dp on a large one.
            params.setMargins(0,0,dpAsPixels * 5, dpAsPixels * 5);		//Little offset.
            info.setLayoutParams(params);
            info.setGravity(Gravity.CENTER);

            //Set Monospace font.
            Typeface type = Typeface.createFromAsset(getAssets(),"ubuntu_mono_r.ttf");
            info.setTypeface(type);

            //For the new line spacing
            info.setLineSpacing(0, 1.2f);	//multiplier = 1.2f.

            layout.addView(info);

            Common.screenAlwaysOn(this);

            senSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            senAccelerometer = senSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            senSensorManager.registerListener(this, senAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

            // The runnable reposts itself after each run, so appCycleMainThread repeats on the
            // main thread and can safely change views until its callbacks are removed.
            runnable = new Runnable() {
                @Override
                public void run() {

                    appCycleMainThread();    //Our core method.

                    looping.postDelayed(this, loopingCycle);
                }
            };

            looping.postDelayed(runnable, loopingCycle);	// Looping starts after a 10 msec. delay.

            //Get the invertY state.
            sharedPref = getSharedPreferences(
                    "com.zennorel.circuitsofoort.level", Context.MODE_PRIVATE);
            switchInvertYState = sharedPref.getInt("switchInvertY", 0);
            if(switchInvertYState == 0) renderer.updateDirectionY(1);
            else renderer.updateDirectionY(-1);

            //Get the stored deaths count.
            currentDeaths = sharedPref.getInt("currentDeaths",0);
            renderer.updateCurrentDeaths(currentDeaths);

            //Get most unlocked level to tell whether this is the highest level.
            unlockedLevel = sharedPref.getInt("level", 1);
            // Tells the renderer that this level is the highest unlocked one, for example level 4
            // when the stored value is 4.
            if(level == unlockedLevel) renderer.setHighestLevel();

            //Setup the ad-banner view.
            adBannerView = new AdView(this);
            adBannerView.setAdSize(AdSize.SMART_BANNER);
            adBannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            RelativeLayout.LayoutParams paramsAdBanner = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsAdBanner.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            paramsAdBanner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            adBannerView.setLayoutParams(paramsAdBanner);

            layout.addView(adBannerView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad in the background.
            adBannerView.loadAd(adRequest);

            // Only onAdClosed changes adBannerVisible, and the next loop pass replaces it with the
            // renderer's value anyway.
            adBannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                    adBannerVisible = false;
                }
            });

            /******End Level Initialization******/

        }
        else {
            System.out.println("Error with the parameters.");
            // With missing parameters no renderer, views or loop are created before the activity
            // finishes.
            super.finish();
        }

    }

    /**
     * Reflectively copies every field declared by the source object's own class, including private
     * ones, into this instance. Superclass fields are not included, and any reflection failure is
     * rethrown unchecked.
     */
    private void copy(Object src) {
        try {
            Logger.log("Copying data from master Activity!");
            Field[] fs = src.getClass().getDeclaredFields();
            for (Field f : fs) {
                f.setAccessible(true);
                f.set(this, f.get(src));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One pass reads the renderer's flags and drives the overlays: info text, close button, start
     * screen and ad banner. It also handles stopping the loop, finishing, and saving the next
     * unlocked level, and finally hands this activity back to the renderer.
     */
    public void appCycleMainThread() {

        infoOverride = renderer.getInfoOverride();
        if(infoOverride != "") info.setText(infoOverride);

        if(renderer.isAlarmPlaying()) {
            //Empty for now.
        }

        // The close button is hidden once the level is completed so it cannot pause a finished
        // level.
        if(closeButton.getVisibility() == View.VISIBLE && renderer.isLevelCompleted()) {
            closeButton.setVisibility(View.GONE);
        }

        // Only the first matching branch runs each pass. The start screen is removed and the close
        // button shown when the renderer is ready, the start image is still visible, the level is
        // not completed and the override text is a single space.
        if(renderer.isReadyToStart() && startScreen.getVisibility() == View.VISIBLE &&
                !renderer.isLevelCompleted() && infoOverride == " ") {
            closeButton.setVisibility(View.VISIBLE);
            startScreen.setVisibility(View.GONE);
        }
        else if(!renderer.isReadyToStart() && closeButton.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(View.GONE);
        }
        else if(renderer.isCollided() && closeButton.getVisibility() == View.VISIBLE){
            closeButton.setVisibility(View.GONE);
        }
        else if(!renderer.isCollided() && closeButton.getVisibility() == View.GONE &&
                renderer.isReadyToStart() && !renderer.isLevelCompleted()) {
            closeButton.setVisibility(View.VISIBLE);
        }


        // The renderer requests that the loop stop once it is unloading everything.
        if(renderer.isUnloadAll()) {
            System.out.println("Removing runnable...");
            looping.removeCallbacksAndMessages(runnable);
        }
        if(renderer.isFreeToLeave()) {
            // The flag is cleared before finishing so later passes do not call finish again.
            renderer.setFreeToLeave(false);
            super.finish();  //Close the activity.
        }
        if(renderer.isUnlockNextLevel() && !levelAlreadyUnlockedOnce) {
            SharedPreferences sharedPref = getSharedPreferences(
                    "com.zennorel.circuitsofoort.level", Context.MODE_PRIVATE);
            int unlockedLevel = sharedPref.getInt("level", 1);
            // Only raises the stored value. For level 3 with 3 stored, 4 is written; with 5
            // stored, nothing changes. commit writes synchronously before the next pass.
            if(unlockedLevel < level + 1) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("level",level + 1);		//Increment level by 1.
                editor.commit();
            }
            levelAlreadyUnlockedOnce = true;
        }

        if(adBannerView != null) {
            // The banner mirrors the renderer's flag, and setVisibility is called only when the
            // state actually changes.
            adBannerVisible = renderer.isAdBanerVisible();
            if (adBannerVisible && adBannerView.getVisibility() == View.GONE) {
                adBannerView.setVisibility(View.VISIBLE);
            } else if (!adBannerVisible && adBannerView.getVisibility() == View.VISIBLE) {
                adBannerView.setVisibility(View.GONE);
            }
        }

        // Gives the renderer this activity again on every pass.
        renderer.updateMasterActivity(this);

    }

    /**
     * Stops GL rendering and sensor delivery, clears the renderer's touch state and pauses its
     * soundtrack while the activity is hidden.
     */
    protected void onPause() {
        super.onPause();
        mGLView.onPause();
        senSensorManager.unregisterListener(this);
        renderer.setTouchFree(false);   //Reset our hasTouched variable.
        renderer.pauseSoundtrack();
    }

    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        senSensorManager.registerListener(this, senAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

        if(decorView != null) {
            Common.fullScreen(PlayLevel.this, decorView);
        }

        // Resets the renderer's ready, unload and playing flags on every resume. A level that was
        // being played comes back paused instead of continuing at once.
        renderer.setReadyToStart(true);
        renderer.setUnloadAll(false);
        renderer.setPlaying(false);

        if(renderer.isWasPlaying()) renderer.setPause(true);  //To prompt user when returning to the application.
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the update loop so it no longer runs on a destroyed activity.
        looping.removeCallbacks(runnable);
        if(adBannerView != null) adBannerView.destroy();
    }

    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored once the level is completed. Otherwise it toggles pause: resuming
        // restarts play only if the renderer was playing, and pausing stops play and the
        // soundtrack and clears the override text.
        if(!renderer.isLevelCompleted()) {
            if(renderer.isPause()) {
                renderer.setPause(false);
                if(renderer.isWasPlaying()) {
                    renderer.startPlaying();	//If previously playing, start playing again.
                }
                else {
   			        /* Do not automatically set the playing */
                    /* to true as we might lose that state as well. */
                }
            }
            else {
                renderer.setPlaying(false);
                renderer.setPause(true);
                renderer.pauseSoundtrack();
                renderer.setInfoOverride("");
            }
        }
    }

    public  boolean onTouchEvent(MotionEvent me) {

        // Every touch goes to the renderer first, then the UI thread waits 15 ms before default
        // handling.
        renderer.updateMotionEvent(me);

        try{Thread.sleep(15);}catch(Exception e){}  //Wait 15 msec.

        return super.onTouchEvent(me);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Sensor mySensor = sensorEvent.sensor;

        if (mySensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            // Device axes are remapped: values[1] becomes negated X, values[2] becomes Y and
            // values[0] becomes negated Z, each divided by sensitivity. For example values[1] =
            // 9.8 with sensitivity 5 gives accelX = -1.96.
            accelX = sensorEvent.values[1] / (-1 * sensitivity);
            accelY = sensorEvent.values[2] / sensitivity;
            accelZ = sensorEvent.values[0] / (-1 * sensitivity);

            // Readings are passed on at the normal sensor rate, with no filtering or smoothing
            // here.
            renderer.updateAccelerometerData(accelX,accelY,accelZ);

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
