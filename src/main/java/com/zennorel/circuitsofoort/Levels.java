/*
 * Shows the level-select screen: a 100-row list unlocked up to a level number kept in shared
 * preferences, plus a count of time extenders earned by watching a rewarded video ad. onCreate
 * sets up the sounds, the ad, the buttons and the font. onResume runs on every return to the
 * screen; it rereads both preference files, rebuilds the row texts and adapter, and wires row
 * taps. Tapping an unlocked row fills a Bundle with that level's mesh and texture resources, a
 * levelTime number and obstacle and power-up flags, then starts PlayLevel. Closing plays a beep,
 * waits 500 ms, releases the SoundPool and MediaPlayer and finishes. The sharedPref field is moved
 * between two preference files, and the ad reward writes through it, so its last assignment in
 * onResume matters.
 */
package com.zennorel.circuitsofoort;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Lifecycle callbacks, click listeners and the Handler runnable all run on the main thread and
 * share the fields below without locking. Progress is read from the preference file holding the
 * level and firstTime keys. The extender count lives in a separate file.
 */
public class Levels  extends AppCompatActivity {
    /**
     * Created with the activity object, so it posts to the main thread's looper. It carries only
     * the delayed finish from closeActivity, and onDestroy clears it so that runnable cannot run
     * after destruction.
     */
    private final Handler delay =  new Handler();
    /**
     * The first closeActivity call sets this and nothing resets it, so later back or close
     * presses, during the 500 ms wait or after it, do nothing.
     */
    private boolean closePressed = false;
    /**
     * Looping background music created in initSounds. closeActivity releases it and sets it to
     * null, which is why onResume, onPause and onDestroy check it for null first.
     */
    private MediaPlayer soundtrack = null;
    /**
     * Static, so every Levels instance shares one SoundPool reference. Each initSounds call
     * replaces it, and closeActivity sets it to null after releasing it.
     */
    private static SoundPool soundPool;
    /**
     * Sample ID that SoundPool.load returned for the beep; playSound hands it back to the pool.
     */
    private int audioBeep;

    /**
     * Rewarded video object from MobileAds. It is loaded when the activity is created, reloaded
     * after each close and shown by the video button.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Points at whichever of two preference files was opened last. onCreate and the end of
     * onResume leave it on the time-extender file; only the middle of onResume points it at the
     * level file. onRewarded writes through it, so it must be on the time-extender file when a
     * reward arrives.
     */
    private SharedPreferences sharedPref;
    private boolean firstTime;
    /**
     * Highest level the player may start, read in onResume with a default of 1. A 0-based row i
     * counts as unlocked when i is less than this value. The same rule drives the row text, the
     * adapter colour and the click gate.
     */
    private int unlockedLevel;
    /**
     * Mirrors the preference key timeextenders. The labels show it as the count followed by "x 5
     * seconds".
     */
    private int timeExtenders;
    private TextView timeExtendersTextView;
    /**
     * Status label for the rewarded video, set by the ad listener to ready, loading or failed.
     */
    private TextView timeExtendersAdLoading;
    /**
     * Font loaded in onCreate and applied to the title and, through the adapter, to every list
     * row.
     */
    private Typeface type;
    /**
     * Window decor view, kept so the Common.fullScreen calls in onResume and onTouchEvent have a
     * view to work on.
     */
    private View decorView;
    private ListView levelsListview;

    /**
     * Builds the parts of the screen that do not depend on stored progress. The level list is
     * built in onResume, so it is rebuilt from the stored level each time the screen comes back to
     * the foreground.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_levels);

        // Starts the looping soundtrack at once and begins loading the beep. onResume, which
        // follows, then rewinds the same player.
        initSounds(this);

        decorView = getWindow().getDecorView();

        Common.screenAlwaysOn(this);

        // Registers the ad listener and starts the first load. The listener reads
        // timeExtendersAdLoading, timeExtendersTextView and sharedPref when its callbacks run, not
        // when it is registered, so it uses those fields as they stand at that moment.
        initRewardedVideoAd(this);

        sharedPref = this.getSharedPreferences(
                "com.zennorel.circuitsofoort.timeextenders", Context.MODE_PRIVATE);
        // A missing key reads as 0, so a fresh install shows 0 x 5 seconds.
        timeExtenders = sharedPref.getInt("timeextenders", 0);
        System.out.println("timeExtenders: " + timeExtenders);

        timeExtendersTextView = (TextView) findViewById(R.id.levelsTimeExtNumber);
        // onResume follows onCreate and overwrites this text with a "You have" prefix.
        timeExtendersTextView.setText(timeExtenders + " x 5 seconds");

        timeExtendersAdLoading = (TextView) findViewById(R.id.levelsTimeExtLoading);

        //close button
        ImageButton closeButton = (ImageButton) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Goes through closeActivity, the same path as the back key, so the beep and the
                // delayed release happen only once.
                closeActivity();
            }
        });

        //video button
        ImageButton addTimeExt = (ImageButton) findViewById(R.id.addTimeExt);
        addTimeExt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Does nothing until the ad has loaded; the status label tells the player when it
                // is ready.
                showRewardedVideoAd();
            }
        });

        //Textface
        type = Typeface.createFromAsset(getAssets(),"ubuntu_mono_r.ttf");
        TextView levelsTitle = (TextView) findViewById(R.id.levelsTitle);
        // This same Typeface object is handed to every list row in the adapter's getView.
        levelsTitle.setTypeface(type);
    }

    /**
     * Runs after onCreate and again each time the screen returns. It reloads both preference files
     * and rebuilds the whole 100-row list, the adapter and the click listener, so stored progress
     * shows up without restarting the activity.
     */
    protected void onResume() {
        super.onResume();

        if (decorView != null){
            Common.fullScreen(this, decorView);
        }

        // soundtrack is null only after closeActivity has released it. The player is rewound
        // rather than resumed, so after onPause the music starts over from the beginning. On the
        // first resume this restarts the track that initSounds has just begun.
        if (soundtrack != null) {
            soundtrack.seekTo(0);
            soundtrack.start();
        }

        //get level info
        sharedPref = this.getSharedPreferences(
                "com.zennorel.circuitsofoort.level", Context.MODE_PRIVATE);
        // A missing key counts as a first run.
        firstTime = sharedPref.getBoolean("firstTime", true);
        System.out.println("firstTime: " + firstTime);
        // Defaults to 1, so the first row is playable even when nothing has been saved yet.
        unlockedLevel = sharedPref.getInt("level", 1);
        System.out.println("unlockedLevel: " + unlockedLevel);

        // On a first run the stored level is forced to 1 and firstTime is saved as false, so this
        // reset happens once. Any level value already in the file is replaced by 1 while the flag
        // is missing or true.
        if (firstTime){
            unlockedLevel = 1;
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("level", unlockedLevel);
            firstTime = false;
            editor.putBoolean("firstTime", firstTime);
            // commit writes synchronously, so the flag is on disk before the list below is built.
            editor.commit();
            System.out.println("firstTime: " + firstTime);
        }

        // Points sharedPref back at the time-extender file, where it stays after onResume returns.
        // onRewarded relies on this to store its count in the right file.
        sharedPref = this.getSharedPreferences(
                "com.zennorel.circuitsofoort.timeextenders", Context.MODE_PRIVATE);
        // Reread so the label matches the stored value each time the screen resumes, not the value
        // read in onCreate.
        timeExtenders = sharedPref.getInt("timeextenders", 0);
        System.out.println("timeExtenders: " + timeExtenders);

        if (timeExtendersTextView != null){
            timeExtendersTextView.setText("You have " + timeExtenders + " x 5 seconds");
        }

        levelsListview = (ListView) findViewById(R.id.levels_listview);
        // Fixed at 100 rows, matching the 100 cases in each switch below, so every row the
        // ListView shows has a case in the click switch.
        String[] levelsList = new String[100];
        for (int i = 0; i < levelsList.length; i++){
            // Each row starts with its 1-based number; for example, index 0 becomes "1. ".
            levelsList[i] = (i + 1) + ". ";
        }

        for (int i = 0; i < levelsList.length; i++) {
            // Row i is unlocked when its level number, i + 1, is at most unlockedLevel. For
            // example, unlockedLevel 3 gives descriptions to indices 0, 1 and 2 and marks index 3
            // (level 4) and every later row as locked.
            if (unlockedLevel >= (i + 1)) {
                // Indices 0 to 99 each have a case, so every unlocked row gets its description
                // appended after the number prefix.
                switch (i) {
                    // Index 0 is level 1. Because unlockedLevel defaults to 1 and the first-run
                    // branch stores 1, this entry gets its text unless a lower value has been
                    // stored.
                    case 0: //1
                        levelsList[i] = levelsList[i] + "Know your ship, beat the clock.";
                        break;
                    case 1: //2
                        levelsList[i] = levelsList[i] + "Here are some obstacles.";
                        break;
                    case 2: //3
                        levelsList[i] = levelsList[i] + "You're getting used to it, right?";
                        break;
                    case 3: //4
                        levelsList[i] = levelsList[i] + "Feeling kind of an ace, uh?";
                        break;
                    case 4: //5
                        levelsList[i] = levelsList[i] + "Maybe you are an ace, after all.";
                        break;
                    case 5: //6
                        levelsList[i] = levelsList[i] + "Or maybe just lucky.";
                        break;
                    case 6: //7
                        levelsList[i] = levelsList[i] + "Who knows?";
                        break;
                    case 7: //8
                        levelsList[i] = levelsList[i] + "Well, your mama finds you awesome.";
                        break;
                    case 8: //9
                        levelsList[i] = levelsList[i] + "Ok. I find you awesome.";
                        break;
                    case 9: //10
                        levelsList[i] = levelsList[i] + "Unless you're not nice to people.";
                        break;
                    case 10: //11
                        levelsList[i] = levelsList[i] + "Or animals.";
                        break;
                    case 11: //12
                        levelsList[i] = levelsList[i] + "In this case...";
                        break;
                    case 12: //13
                        levelsList[i] = levelsList[i] + "Life is like that, you know?";
                        break;
                    case 13: //14
                        levelsList[i] = levelsList[i] + "Some days you think you got it.";
                        break;
                    case 14: //15
                        levelsList[i] = levelsList[i] + "Next one, oh no, that again...";
                        break;
                    case 15: //16
                        levelsList[i] = levelsList[i] + "There are some days that simply start wrong.";
                        break;
                    case 16: //17
                        levelsList[i] = levelsList[i] + "But when that happens...";
                        break;
                    case 17: //18
                        levelsList[i] = levelsList[i] + "I just think: well, the worst part is gone.";
                        break;
                    case 18: //19
                        levelsList[i] = levelsList[i] + "Now I can just enjoy the rest of it.";
                        break;
                    case 19: //20
                        levelsList[i] = levelsList[i] + "I hope you're having some fun.";
                        break;
                    case 20: //21
                        levelsList[i] = levelsList[i] + "I mean, I had fun making this.";
                        break;
                    case 21: //22
                        levelsList[i] = levelsList[i] + "Remeber: it's a one robot's work.";
                        break;
                    case 22: //23
                        levelsList[i] = levelsList[i] + "You knew that already.";
                        break;
                    case 23: //24
                        levelsList[i] = levelsList[i] + "Try not to get dizzy during this one.";
                        break;
                    case 24: //25
                        levelsList[i] = levelsList[i] + "A good ciruit. At least I like it.";
                        break;
                    case 25: //26
                        levelsList[i] = levelsList[i] + "It's not so bad, is it?";
                        break;
                    case 26: //27
                        levelsList[i] = levelsList[i] + "Maybe I should name them more seriously.";
                        break;
                    case 27: //28
                        levelsList[i] = levelsList[i] + "Cientific names or something alike.";
                        break;
                    case 28: //29
                        levelsList[i] = levelsList[i] + "Circuit A-83 K.";
                        break;
                    case 29: //30
                        levelsList[i] = levelsList[i] + "Circuit A-84 K.";
                        break;
                    case 30: //31
                        levelsList[i] = levelsList[i] + "Circuit A-85 K.";
                        break;
                    case 31: //32
                        levelsList[i] = levelsList[i] + "Enough of this.";
                        break;
                    case 32: //33
                        levelsList[i] = levelsList[i] + "There's a neighborhood called PBerg.";
                        break;
                    case 33: //34
                        levelsList[i] = levelsList[i] + "That's where I live.";
                        break;
                    case 34: //35
                        levelsList[i] = levelsList[i] + "A place half old lady, half hipster.";
                        break;
                    case 35: //36
                        levelsList[i] = levelsList[i] + "Real beauty, every season.";
                        break;
                    case 36: //37
                        levelsList[i] = levelsList[i] + "This year I should go out more.";
                        break;
                    case 37: //38
                        levelsList[i] = levelsList[i] + "Last semester was only about programming.";
                        break;
                    case 38: //39
                        levelsList[i] = levelsList[i] + "You're playing more than 5000 lines of code.";
                        break;
                    case 39: //40
                        levelsList[i] = levelsList[i] + "That's not lot, compared to most games.";
                        break;
                    case 40: //41
                        levelsList[i] = levelsList[i] + "I did a lot of games before this one.";
                        break;
                    case 41: //42
                        levelsList[i] = levelsList[i] + "Every time I thought: the next one will be good.";
                        break;
                    case 42: //43
                        levelsList[i] = levelsList[i] + "I'm not talking about making success.";
                        break;
                    case 43: //44
                        levelsList[i] = levelsList[i] + "It's more about offering a nice experience.";
                        break;
                    case 44: //45
                        levelsList[i] = levelsList[i] + "If you're having fun, you made my day.";
                        break;
                    case 45: //46
                        levelsList[i] = levelsList[i] + "Little things, great joys.";
                        break;
                    case 46: //47
                        levelsList[i] = levelsList[i] + "Take a deep breath before getting into this one.";
                        break;
                    case 47: //48
                        levelsList[i] = levelsList[i] + "Watch out after the second and third obstacles.";
                        break;
                    case 48: //49
                        levelsList[i] = levelsList[i] + "This one reminds me of a snail shell.";
                        break;
                    case 49: //50
                        levelsList[i] = levelsList[i] + "Half way through. I know you got this.";
                        break;
                    case 50: //51
                        levelsList[i] = levelsList[i] + "This circuit is a tricky one, be carefull.";
                        break;
                    case 51: //52
                        levelsList[i] = levelsList[i] + "I like the color of this one.";
                        break;
                    case 52: //53
                        levelsList[i] = levelsList[i] + "Who doesn't like colors, right?";
                        break;
                    case 53: //54
                        levelsList[i] = levelsList[i] + "Grass-green.";
                        break;
                    case 54: //55
                        levelsList[i] = levelsList[i] + "Moos-green/yellow-ish.";
                        break;
                    case 55: //56
                        levelsList[i] = levelsList[i] + "Roof tile-red";
                        break;
                    case 56: //57
                        levelsList[i] = levelsList[i] + "Red fruits";
                        break;
                    case 57: //58
                        levelsList[i] = levelsList[i] + "Halloween";
                        break;
                    case 58: //59
                        levelsList[i] = levelsList[i] + "Usually people love candies.";
                        break;
                    case 59: //60
                        levelsList[i] = levelsList[i] + "I was always a salty food kind of robot.";
                        break;
                    case 60: //61
                        levelsList[i] = levelsList[i] + "Pizza is one of my top ten.";
                        break;
                    case 61: //62
                        levelsList[i] = levelsList[i] + "No sweet toppings, please.";
                        break;
                    case 62: //63
                        levelsList[i] = levelsList[i] + "I never went to Italy, by the way.";
                        break;
                    case 63: //64
                        levelsList[i] = levelsList[i] + "One day, I hope.";
                        break;
                    case 64: //65
                        levelsList[i] = levelsList[i] + "No one ever spoke all languages.";
                        break;
                    case 65: //66
                        levelsList[i] = levelsList[i] + "Right now, I can speak English, ...";
                        break;
                    case 66: //67
                        levelsList[i] = levelsList[i] + "... Spanish, ...";
                        break;
                    case 67: //68
                        levelsList[i] = levelsList[i] + "... German ...";
                        break;
                    case 68: //69
                        levelsList[i] = levelsList[i] + "and Portuguese.";
                        break;
                    case 69: //70
                        levelsList[i] = levelsList[i] + "But I'm trying to learn Chinese ...";
                        break;
                    case 70: //71
                        levelsList[i] = levelsList[i] + "and Czech.";
                        break;
                    case 71: //72
                        levelsList[i] = levelsList[i] + "But there are so many beautiful languages.";
                        break;
                    case 72: //73
                        levelsList[i] = levelsList[i] + "I love the sound of French, Italian, Russian...";
                        break;
                    case 73: //74
                        levelsList[i] = levelsList[i] + "... and many others.";
                        break;
                    case 74: //75
                        levelsList[i] = levelsList[i] + "One day, I hope [2].";
                        break;
                    case 75: //76
                        levelsList[i] = levelsList[i] + "I also like to build things.";
                        break;
                    case 76: //77
                        levelsList[i] = levelsList[i] + "Wood, paper, metal, whatever.";
                        break;
                    case 77: //78
                        levelsList[i] = levelsList[i] + "I always wanted a shed, atelier, workshop, something like that.";
                        break;
                    case 78: //79
                        levelsList[i] = levelsList[i] + "I also like to cook. More than just like, actually.";
                        break;
                    case 79: //80
                        levelsList[i] = levelsList[i] + "Guess what. Yep. I love to make some pizzas.";
                        break;
                    case 80: //81
                        levelsList[i] = levelsList[i] + "And pasta. All kinds of it.";
                        break;
                    case 81: //82
                        levelsList[i] = levelsList[i] + "Cooked things, baked things, roasted things. You name it.";
                        break;
                    case 82: //83
                        levelsList[i] = levelsList[i] + "Spicy things. Pure passion.";
                        break;
                    case 83: //84
                        levelsList[i] = levelsList[i] + "Do you know crows can eat chilis?";
                        break;
                    case 84: //85
                        levelsList[i] = levelsList[i] + "They don't feel the spiciness and can only enjoy the flavor.";
                        break;
                    case 85: //86
                        levelsList[i] = levelsList[i] + "There are a lot of crows here where I live.";
                        break;
                    case 86: //87
                        levelsList[i] = levelsList[i] + "Hooded crows.";
                        break;
                    case 87: //88
                        levelsList[i] = levelsList[i] + "So pretty and smart.";
                        break;
                    case 88: //89
                        levelsList[i] = levelsList[i] + "Usually people don't like them as much as I do.";
                        break;
                    case 89: //90
                        levelsList[i] = levelsList[i] + "Or squirrels. Also a lot here.";
                        break;
                    case 90: //91
                        levelsList[i] = levelsList[i] + "There are also foxes and rabbits around.";
                        break;
                    case 91: //92
                        levelsList[i] = levelsList[i] + "A big city, wild animals everywhere.";
                        break;
                    case 92: //93
                        levelsList[i] = levelsList[i] + "Can you guess its name?";
                        break;
                    case 93: //94
                        levelsList[i] = levelsList[i] + "Anyway, enough of just me.";
                        break;
                    case 94: //95
                        levelsList[i] = levelsList[i] + "We went a long distance together.";
                        break;
                    case 95: //96
                        levelsList[i] = levelsList[i] + "For me, it was an honor and a privilege.";
                        break;
                    case 96: //97
                        levelsList[i] = levelsList[i] + "Thank you. A hundred times and more.";
                        break;
                    case 97: //98
                        levelsList[i] = levelsList[i] + "And don't forget.";
                        break;
                    case 98: //99
                        levelsList[i] = levelsList[i] + "You're the reason of this journey.";
                        break;
                    case 99: //100
                        levelsList[i] = levelsList[i] + "And you're about to master the Circuits of Oort.";
                        break;
                }
            }else {
                // Locked rows show only the number and this label, so the descriptions of later
                // levels stay hidden until those levels unlock.
                levelsList[i] = levelsList[i] + "Level locked";
            }
        }

        // Anonymous ArrayAdapter subclass, so each row can be tinted by lock state. It reads
        // unlockedLevel and type from the activity fields, so it uses their current values
        // whenever a row is drawn.
        ArrayAdapter<String> levelsListAdapter =
                new ArrayAdapter<String>(this, R.layout.levels_list_textview, levelsList) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view;
                        // Same test as the text loop: position < unlockedLevel means level
                        // position + 1 is unlocked. Both branches set colour and font because
                        // super.getView can return a recycled row that still carries the other
                        // state.
                        if (position < unlockedLevel) {
                            // super.getView inflates levels_list_textview, or reuses convertView,
                            // and sets the row string. That layout must contain a TextView with id
                            // android.R.id.text1 for the lookup below to find it.
                            view = super.getView(position, convertView, parent);
                            TextView text = (TextView) view.findViewById(android.R.id.text1);
                            text.setTextColor(Color.WHITE);
                            text.setTypeface(type);
                        } else {
                            view = super.getView(position, convertView, parent);
                            TextView text = (TextView) view.findViewById(android.R.id.text1);
                            // Locked rows are gray. They still receive clicks, but the click
                            // switch ignores them.
                            text.setTextColor(Color.GRAY);
                            text.setTypeface(type);
                        }
                        return view;
                    }
                };

        // Each resume sets a new adapter in place of the previous one, so the list reflects the
        // latest unlockedLevel.
        levelsListview.setAdapter(levelsListAdapter);
        // Scrolls so the row just before the highest unlocked level sits at the top, with that
        // level visible below it. For example, unlockedLevel 10 selects index 8 (level 9). At
        // unlockedLevel 1 the index would be -1, so no selection is made.
        if (unlockedLevel > 1){
            levelsListview.setSelection(unlockedLevel - 2);
        }

        // Each resume sets a new listener in place of the old one. position is the 0-based row
        // index, which equals the level number minus 1.
        levelsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // A new Intent is built for each tap, so extras from an earlier tap never carry
                // over to the next one.
                Intent intent = new Intent(Levels.this, PlayLevel.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Every launching case puts the same twelve keys: the level number, the loading
                // screen, the mesh and texture raw resources, levelTime, five obstacle flags,
                // rotateObst and showPowerUps.
                Bundle bundle = new Bundle();

                switch (position) {
                    // Level 1 has no unlock check, so it launches even at the minimum
                    // unlockedLevel of 1. It is the only row with every obstacle flag and
                    // showPowerUps false, and one of three rows (levels 1 to 3) with rotateObst
                    // false.
                    case 0: //1 level_001
                        playSound(audioBeep);
                        bundle.putInt("level", 1);
                        // All 100 cases pass the same loading_screen drawable. Only the level
                        // number, the resources, levelTime and the flags vary.
                        bundle.putInt("levelScreen", R.drawable.loading_screen);
                        // obj and objText are always a matching pair of raw resources with the
                        // same level_0NN stem. The 25 pairs are reused across the 100 levels in
                        // several runs.
                        bundle.putInt("obj", R.raw.level_001);
                        bundle.putInt("objText", R.raw.level_001_texture);
                        // levelTime values in this switch range from 29 (levels 26 and 76) to 100
                        // (levels 25, 51 and 100).
                        bundle.putInt("levelTime", 35);
                        bundle.putBoolean("obstaclesA", false);
                        bundle.putBoolean("obstaclesB", false);
                        bundle.putBoolean("obstaclesC", false);
                        bundle.putBoolean("obstaclesD", false);
                        bundle.putBoolean("obstaclesE", false);
                        bundle.putBoolean("rotateObst", false);
                        bundle.putBoolean("showPowerUps", false);
                        // putExtras copies the bundle's entries into the intent's extras before
                        // the activity is started.
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    // Level 2 is the first row with obstacle set A on; levelTime rises from level
                    // 1's 35 to 45.
                    case 1: //2 level_002
                        // Position 1 is level 2, so it opens once unlockedLevel is at least 2.
                        // With unlockedLevel 1, the tap falls through to break with no beep and no
                        // launch. Every later case follows the same rule, unlockedLevel >
                        // position.
                        if (unlockedLevel > 1) {
                            playSound(audioBeep);
                            bundle.putInt("level", 2);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_002);
                            bundle.putInt("objText", R.raw.level_002_texture);
                            bundle.putInt("levelTime", 45);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", false);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 3 keeps level 2's flags, including rotateObst false, and changes only
                    // the mesh to level_003 and levelTime to 40.
                    case 2: //3 level_003
                        if (unlockedLevel > 2) {
                            playSound(audioBeep);
                            bundle.putInt("level", 3);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_003);
                            bundle.putInt("objText", R.raw.level_003_texture);
                            bundle.putInt("levelTime", 40);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", false);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 4 is the first row with rotateObst true, and every case from here
                    // through level 100 sets it true. Its levelTime of 60 is the highest among
                    // levels 1 to 7.
                    case 3: //4 level_004
                        if (unlockedLevel > 3) {
                            playSound(audioBeep);
                            bundle.putInt("level", 4);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_004);
                            bundle.putInt("objText", R.raw.level_004_texture);
                            bundle.putInt("levelTime", 60);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 5 adds set B to A, the first row with two obstacle sets on, with
                    // levelTime 45.
                    case 4: //5 level_005
                        if (unlockedLevel > 4) {
                            playSound(audioBeep);
                            bundle.putInt("level", 5);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_005);
                            bundle.putInt("objText", R.raw.level_005_texture);
                            bundle.putInt("levelTime", 45);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 6 is the first row with showPowerUps true. Its obstacles stay at A and
                    // B as in level 5, and levelTime is 52.
                    case 5: //6 level_006
                        if (unlockedLevel > 5) {
                            playSound(audioBeep);
                            bundle.putInt("level", 6);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_006);
                            bundle.putInt("objText", R.raw.level_006_texture);
                            bundle.putInt("levelTime", 52);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 7 drops set B again, leaving only A, while keeping power-ups and level
                    // 6's levelTime of 52.
                    case 6: //7 level_007
                        if (unlockedLevel > 6) {
                            playSound(audioBeep);
                            bundle.putInt("level", 7);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_007);
                            bundle.putInt("objText", R.raw.level_007_texture);
                            bundle.putInt("levelTime", 52);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 8 restores A and B with power-ups on and raises levelTime to 62.
                    case 7: //8 level_008
                        if (unlockedLevel > 7) {
                            playSound(audioBeep);
                            bundle.putInt("level", 8);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_008);
                            bundle.putInt("objText", R.raw.level_008_texture);
                            bundle.putInt("levelTime", 62);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Levels 9 and 10 share every flag and levelTime 83 and differ only in mesh
                    // and texture. Power-ups are off in both.
                    case 8: //9 level_009
                        if (unlockedLevel > 8) {
                            playSound(audioBeep);
                            bundle.putInt("level", 9);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_009);
                            bundle.putInt("objText", R.raw.level_009_texture);
                            bundle.putInt("levelTime", 83);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Same settings as level 9 apart from the level_010 resources. The two rows
                    // are separate copies, so a change to one does not carry over to the other.
                    case 9: //10 level_010
                        if (unlockedLevel > 9) {
                            playSound(audioBeep);
                            bundle.putInt("level", 10);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_010);
                            bundle.putInt("objText", R.raw.level_010_texture);
                            bundle.putInt("levelTime", 83);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 11 is the first row with set B but not A; power-ups are on and
                    // levelTime is 71.
                    case 10: //11 level_011
                        if (unlockedLevel > 10) {
                            playSound(audioBeep);
                            bundle.putInt("level", 11);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_011);
                            bundle.putInt("objText", R.raw.level_011_texture);
                            bundle.putInt("levelTime", 71);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 12 keeps level 11's obstacles (B only), turns power-ups off and raises
                    // levelTime to 85.
                    case 11: //12 level_012
                        if (unlockedLevel > 11) {
                            playSound(audioBeep);
                            bundle.putInt("level", 12);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_012);
                            bundle.putInt("objText", R.raw.level_012_texture);
                            bundle.putInt("levelTime", 85);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 13 adds set C alongside B. Levels 13 to 16 all use this B-plus-C pair
                    // and differ only in levelTime and power-ups.
                    case 12: //13 level_013
                        if (unlockedLevel > 12) {
                            playSound(audioBeep);
                            bundle.putInt("level", 13);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_013);
                            bundle.putInt("objText", R.raw.level_013_texture);
                            bundle.putInt("levelTime", 75);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // B and C with power-ups on and levelTime 56, the shortest of levels 13 to 16
                    // (75, 56, 65, 90).
                    case 13: //14 level_014
                        if (unlockedLevel > 13) {
                            playSound(audioBeep);
                            bundle.putInt("level", 14);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_014);
                            bundle.putInt("objText", R.raw.level_014_texture);
                            bundle.putInt("levelTime", 56);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Same obstacle pair as level 14, again with power-ups, and levelTime 65.
                    case 14: //15 level_015
                        if (unlockedLevel > 14) {
                            playSound(audioBeep);
                            bundle.putInt("level", 15);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_015);
                            bundle.putInt("objText", R.raw.level_015_texture);
                            bundle.putInt("levelTime", 65);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // B and C without power-ups, with the longest levelTime of levels 13 to 16:
                    // 90.
                    case 15: //16 level_016
                        if (unlockedLevel > 15) {
                            playSound(audioBeep);
                            bundle.putInt("level", 16);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_016);
                            bundle.putInt("objText", R.raw.level_016_texture);
                            bundle.putInt("levelTime", 90);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 17 brings back set A together with C and drops B; power-ups on,
                    // levelTime 65.
                    case 16: //17 level_017
                        if (unlockedLevel > 16) {
                            playSound(audioBeep);
                            bundle.putInt("level", 17);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_017);
                            bundle.putInt("objText", R.raw.level_017_texture);
                            bundle.putInt("levelTime", 65);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // A and C as in level 17, but without power-ups, and levelTime 85.
                    case 17: //18 level_018
                        if (unlockedLevel > 17) {
                            playSound(audioBeep);
                            bundle.putInt("level", 18);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_018);
                            bundle.putInt("objText", R.raw.level_018_texture);
                            bundle.putInt("levelTime", 85);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 19 runs with set C alone, power-ups on, levelTime 76.
                    case 18: //19 level_019
                        if (unlockedLevel > 18) {
                            playSound(audioBeep);
                            bundle.putInt("level", 19);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_019);
                            bundle.putInt("objText", R.raw.level_019_texture);
                            bundle.putInt("levelTime", 76);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // C alone with power-ups, as in level 19, with levelTime 80.
                    case 19: //20 level_020
                        if (unlockedLevel > 19) {
                            playSound(audioBeep);
                            bundle.putInt("level", 20);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_020);
                            bundle.putInt("objText", R.raw.level_020_texture);
                            bundle.putInt("levelTime", 80);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 21 is the first row with set D on. It pairs D with C, as levels 21 to
                    // 24 all do; power-ups off, levelTime 55.
                    case 20: //21 level_021
                        if (unlockedLevel > 20) {
                            playSound(audioBeep);
                            bundle.putInt("level", 21);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_021);
                            bundle.putInt("objText", R.raw.level_021_texture);
                            bundle.putInt("levelTime", 55);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // C and D without power-ups, with levelTime 95.
                    case 21: //22 level_022
                        if (unlockedLevel > 21) {
                            playSound(audioBeep);
                            bundle.putInt("level", 22);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_022);
                            bundle.putInt("objText", R.raw.level_022_texture);
                            bundle.putInt("levelTime", 95);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // C and D with power-ups, with levelTime 62.
                    case 22: //23 level_023
                        if (unlockedLevel > 22) {
                            playSound(audioBeep);
                            bundle.putInt("level", 23);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_023);
                            bundle.putInt("objText", R.raw.level_023_texture);
                            bundle.putInt("levelTime", 62);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // C and D without power-ups, with levelTime 52.
                    case 23: //24 level_024
                        if (unlockedLevel > 23) {
                            playSound(audioBeep);
                            bundle.putInt("level", 24);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_024);
                            bundle.putInt("objText", R.raw.level_024_texture);
                            bundle.putInt("levelTime", 52);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 25 is the first row with set E on, and one of two rows (with level 31)
                    // where E is the only set. Its levelTime of 100 is the highest in this switch,
                    // matched only by levels 51 and 100.
                    case 24: //25 level_025
                        if (unlockedLevel > 24) {
                            playSound(audioBeep);
                            bundle.putInt("level", 25);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_025);
                            bundle.putInt("objText", R.raw.level_025_texture);
                            bundle.putInt("levelTime", 100);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Levels 26 to 33 reuse level_001 to level_008 in order. Level 26 cuts level
                    // 1's levelTime from 35 to 29 and turns on D and E with power-ups.
                    case 25: //26 level_001
                        if (unlockedLevel > 25) {
                            playSound(audioBeep);
                            bundle.putInt("level", 26);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_001);
                            bundle.putInt("objText", R.raw.level_001_texture);
                            bundle.putInt("levelTime", 29);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Reuses level 2's resources and its levelTime of 45, but swaps set A for D
                    // and E.
                    case 26: //27 level_002
                        if (unlockedLevel > 26) {
                            playSound(audioBeep);
                            bundle.putInt("level", 27);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_002);
                            bundle.putInt("objText", R.raw.level_002_texture);
                            bundle.putInt("levelTime", 45);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 3's mesh with levelTime cut from 40 to 37, sets D and E on, and
                    // power-ups on where level 3 had none.
                    case 27: //28 level_003
                        if (unlockedLevel > 27) {
                            playSound(audioBeep);
                            bundle.putInt("level", 28);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_003);
                            bundle.putInt("objText", R.raw.level_003_texture);
                            bundle.putInt("levelTime", 37);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 4's mesh with levelTime 58 instead of 60, D and E in place of A, and
                    // power-ups on.
                    case 28: //29 level_004
                        if (unlockedLevel > 28) {
                            playSound(audioBeep);
                            bundle.putInt("level", 29);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_004);
                            bundle.putInt("objText", R.raw.level_004_texture);
                            bundle.putInt("levelTime", 58);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 5's mesh and levelTime 45, with D and E replacing A and B.
                    case 29: //30 level_005
                        if (unlockedLevel > 29) {
                            playSound(audioBeep);
                            bundle.putInt("level", 30);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_005);
                            bundle.putInt("objText", R.raw.level_005_texture);
                            bundle.putInt("levelTime", 45);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 6's mesh with only set E, no power-ups, and levelTime 55 instead of
                    // level 6's 52.
                    case 30: //31 level_006
                        if (unlockedLevel > 30) {
                            playSound(audioBeep);
                            bundle.putInt("level", 31);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_006);
                            bundle.putInt("objText", R.raw.level_006_texture);
                            bundle.putInt("levelTime", 55);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 7's mesh and levelTime 52, with set E added to A and power-ups kept
                    // on.
                    case 31: //32 level_007
                        if (unlockedLevel > 31) {
                            playSound(audioBeep);
                            bundle.putInt("level", 32);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_007);
                            bundle.putInt("objText", R.raw.level_007_texture);
                            bundle.putInt("levelTime", 52);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 8's mesh and levelTime 62 with set C added to A and B. After this row,
                    // reuse jumps ahead to level_017.
                    case 32: //33 level_008
                        if (unlockedLevel > 32) {
                            playSound(audioBeep);
                            bundle.putInt("level", 33);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_008);
                            bundle.putInt("objText", R.raw.level_008_texture);
                            bundle.putInt("levelTime", 62);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Levels 34 to 42 reuse level_017 to level_025 in order. Here level 17's mesh
                    // gets A, B and D, power-ups off, and levelTime 70 instead of 65.
                    case 33: //34 level_017
                        if (unlockedLevel > 33) {
                            playSound(audioBeep);
                            bundle.putInt("level", 34);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_017);
                            bundle.putInt("objText", R.raw.level_017_texture);
                            bundle.putInt("levelTime", 70);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 18's mesh with sets A to D all on for the first time, power-ups shown,
                    // and levelTime 80 instead of 85.
                    case 34: //35 level_018
                        if (unlockedLevel > 34) {
                            playSound(audioBeep);
                            bundle.putInt("level", 35);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_018);
                            bundle.putInt("objText", R.raw.level_018_texture);
                            bundle.putInt("levelTime", 80);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 19's mesh with B, C and D, no power-ups, and levelTime 81 instead of
                    // 76.
                    case 35: //36 level_019
                        if (unlockedLevel > 35) {
                            playSound(audioBeep);
                            bundle.putInt("level", 36);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_019);
                            bundle.putInt("objText", R.raw.level_019_texture);
                            bundle.putInt("levelTime", 81);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 20's mesh with A, B and C, no power-ups, and levelTime 85 instead of
                    // 80.
                    case 36: //37 level_020
                        if (unlockedLevel > 36) {
                            playSound(audioBeep);
                            bundle.putInt("level", 37);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_020);
                            bundle.putInt("objText", R.raw.level_020_texture);
                            bundle.putInt("levelTime", 85);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 21's mesh with A, B and C, power-ups on, and levelTime 50 instead of
                    // 55.
                    case 37: //38 level_021
                        if (unlockedLevel > 37) {
                            playSound(audioBeep);
                            bundle.putInt("level", 38);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_021);
                            bundle.putInt("objText", R.raw.level_021_texture);
                            bundle.putInt("levelTime", 50);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 22's mesh with A, B and C, power-ups on, and levelTime 90 instead of
                    // 95.
                    case 38: //39 level_022
                        if (unlockedLevel > 38) {
                            playSound(audioBeep);
                            bundle.putInt("level", 39);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_022);
                            bundle.putInt("objText", R.raw.level_022_texture);
                            bundle.putInt("levelTime", 90);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 23's mesh with only A and B, no power-ups, and levelTime 67 instead of
                    // 62.
                    case 39: //40 level_023
                        if (unlockedLevel > 39) {
                            playSound(audioBeep);
                            bundle.putInt("level", 40);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_023);
                            bundle.putInt("objText", R.raw.level_023_texture);
                            bundle.putInt("levelTime", 67);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 24's mesh with A, B and C in place of C and D, keeping its levelTime
                    // of 52 and no power-ups.
                    case 40: //41 level_024
                        if (unlockedLevel > 40) {
                            playSound(audioBeep);
                            bundle.putInt("level", 41);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_024);
                            bundle.putInt("objText", R.raw.level_024_texture);
                            bundle.putInt("levelTime", 52);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 25's mesh with A, C and D instead of E alone, power-ups on, and
                    // levelTime 95 instead of 100.
                    case 41: //42 level_025
                        if (unlockedLevel > 41) {
                            playSound(audioBeep);
                            bundle.putInt("level", 42);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_025);
                            bundle.putInt("objText", R.raw.level_025_texture);
                            bundle.putInt("levelTime", 95);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Levels 43 to 50 return to level_009 to level_016, the meshes the two runs
                    // before skipped, so by level 50 each of the 25 meshes has been used twice.
                    // Level 9's mesh here gets A, C and D with power-ups, and levelTime 80 instead
                    // of 83.
                    case 42: //43 level_009
                        if (unlockedLevel > 42) {
                            playSound(audioBeep);
                            bundle.putInt("level", 43);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_009);
                            bundle.putInt("objText", R.raw.level_009_texture);
                            bundle.putInt("levelTime", 80);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 10's mesh with C and E and power-ups, and levelTime 79 instead of 83.
                    case 43: //44 level_010
                        if (unlockedLevel > 43) {
                            playSound(audioBeep);
                            bundle.putInt("level", 44);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_010);
                            bundle.putInt("objText", R.raw.level_010_texture);
                            bundle.putInt("levelTime", 79);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 11's mesh with C and E, no power-ups, and levelTime 75 instead of 71.
                    case 44: //45 level_011
                        if (unlockedLevel > 44) {
                            playSound(audioBeep);
                            bundle.putInt("level", 45);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_011);
                            bundle.putInt("objText", R.raw.level_011_texture);
                            bundle.putInt("levelTime", 75);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 12's mesh with C, D and E, keeping levelTime 85 and no power-ups.
                    case 45: //46 level_012
                        if (unlockedLevel > 45) {
                            playSound(audioBeep);
                            bundle.putInt("level", 46);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_012);
                            bundle.putInt("objText", R.raw.level_012_texture);
                            bundle.putInt("levelTime", 85);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 13's mesh with B, C and D, power-ups on, and levelTime 70 instead of
                    // 75.
                    case 46: //47 level_013
                        if (unlockedLevel > 46) {
                            playSound(audioBeep);
                            bundle.putInt("level", 47);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_013);
                            bundle.putInt("objText", R.raw.level_013_texture);
                            bundle.putInt("levelTime", 70);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 14's mesh with B, C and D, no power-ups, and levelTime 61 instead of
                    // 56.
                    case 47: //48 level_014
                        if (unlockedLevel > 47) {
                            playSound(audioBeep);
                            bundle.putInt("level", 48);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_014);
                            bundle.putInt("objText", R.raw.level_014_texture);
                            bundle.putInt("levelTime", 61);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 15's mesh with B, C and D, no power-ups, and levelTime 70 instead of
                    // 65.
                    case 48: //49 level_015
                        if (unlockedLevel > 48) {
                            playSound(audioBeep);
                            bundle.putInt("level", 49);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_015);
                            bundle.putInt("objText", R.raw.level_015_texture);
                            bundle.putInt("levelTime", 70);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 16's mesh with D and E and power-ups, and levelTime 85 instead of 90.
                    case 49: //50 level_016
                        if (unlockedLevel > 49) {
                            playSound(audioBeep);
                            bundle.putInt("level", 50);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_016);
                            bundle.putInt("objText", R.raw.level_016_texture);
                            bundle.putInt("levelTime", 85);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Levels 51 to 63 walk the meshes backwards from level_025 to level_013. Each
                    // row in this run keeps the levelTime of the level 13 to 25 row that first
                    // used its mesh, so only the obstacle and power-up flags change. Here level
                    // 25's mesh keeps 100 and E and adds A and D.
                    case 50: //51 level_025
                        if (unlockedLevel > 50) {
                            playSound(audioBeep);
                            bundle.putInt("level", 51);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_025);
                            bundle.putInt("objText", R.raw.level_025_texture);
                            bundle.putInt("levelTime", 100);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 24's mesh and levelTime 52, with A, D and E and no power-ups.
                    case 51: //52 level_024
                        if (unlockedLevel > 51) {
                            playSound(audioBeep);
                            bundle.putInt("level", 52);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_024);
                            bundle.putInt("objText", R.raw.level_024_texture);
                            bundle.putInt("levelTime", 52);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 23's mesh and levelTime 62, with A, D and E and power-ups on, as level
                    // 23 had.
                    case 52: //53 level_023
                        if (unlockedLevel > 52) {
                            playSound(audioBeep);
                            bundle.putInt("level", 53);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_023);
                            bundle.putInt("objText", R.raw.level_023_texture);
                            bundle.putInt("levelTime", 62);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 22's mesh and levelTime 95, with A, D and E and no power-ups.
                    case 53: //54 level_022
                        if (unlockedLevel > 53) {
                            playSound(audioBeep);
                            bundle.putInt("level", 54);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_022);
                            bundle.putInt("objText", R.raw.level_022_texture);
                            bundle.putInt("levelTime", 95);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 21's mesh and levelTime 55, with A and E and no power-ups.
                    case 54: //55 level_021
                        if (unlockedLevel > 54) {
                            playSound(audioBeep);
                            bundle.putInt("level", 55);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_021);
                            bundle.putInt("objText", R.raw.level_021_texture);
                            bundle.putInt("levelTime", 55);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 20's mesh and levelTime 80, with A, B and E and power-ups on.
                    case 55: //56 level_020
                        if (unlockedLevel > 55) {
                            playSound(audioBeep);
                            bundle.putInt("level", 56);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_020);
                            bundle.putInt("objText", R.raw.level_020_texture);
                            bundle.putInt("levelTime", 80);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 19's mesh and levelTime 76, with A, B, C and E and power-ups on; level
                    // 94 repeats this row exactly apart from the level number.
                    case 56: //57 level_019
                        if (unlockedLevel > 56) {
                            playSound(audioBeep);
                            bundle.putInt("level", 57);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_019);
                            bundle.putInt("objText", R.raw.level_019_texture);
                            bundle.putInt("levelTime", 76);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 18's mesh and levelTime 85, with A, B and C and no power-ups.
                    case 57: //58 level_018
                        if (unlockedLevel > 57) {
                            playSound(audioBeep);
                            bundle.putInt("level", 58);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_018);
                            bundle.putInt("objText", R.raw.level_018_texture);
                            bundle.putInt("levelTime", 85);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 17's mesh and levelTime 65, with A to D and power-ups; level 92
                    // repeats this row exactly apart from the level number.
                    case 58: //59 level_017
                        if (unlockedLevel > 58) {
                            playSound(audioBeep);
                            bundle.putInt("level", 59);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_017);
                            bundle.putInt("objText", R.raw.level_017_texture);
                            bundle.putInt("levelTime", 65);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 16's mesh and levelTime 90, with A, C, D and E and no power-ups.
                    case 59: //60 level_016
                        if (unlockedLevel > 59) {
                            playSound(audioBeep);
                            bundle.putInt("level", 60);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_016);
                            bundle.putInt("objText", R.raw.level_016_texture);
                            bundle.putInt("levelTime", 90);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 15's mesh and levelTime 65, with A to D and power-ups; level 90
                    // repeats this row exactly apart from the level number.
                    case 60: //61 level_015
                        if (unlockedLevel > 60) {
                            playSound(audioBeep);
                            bundle.putInt("level", 61);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_015);
                            bundle.putInt("objText", R.raw.level_015_texture);
                            bundle.putInt("levelTime", 65);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 14's mesh and levelTime 56, with A to D and power-ups; level 89
                    // repeats this row exactly apart from the level number.
                    case 61: //62 level_014
                        if (unlockedLevel > 61) {
                            playSound(audioBeep);
                            bundle.putInt("level", 62);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_014);
                            bundle.putInt("objText", R.raw.level_014_texture);
                            bundle.putInt("levelTime", 56);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 13's mesh and levelTime 75, with A to D and no power-ups. The backward
                    // run ends here.
                    case 62: //63 level_013
                        if (unlockedLevel > 62) {
                            playSound(audioBeep);
                            bundle.putInt("level", 63);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_013);
                            bundle.putInt("objText", R.raw.level_013_texture);
                            bundle.putInt("levelTime", 75);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Levels 64 to 75 run forward again through level_001 to level_012. Level 1's
                    // mesh keeps levelTime 35 and gets A and B, with rotation but no power-ups.
                    case 63: //64 level_001
                        if (unlockedLevel > 63) {
                            playSound(audioBeep);
                            bundle.putInt("level", 64);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_001);
                            bundle.putInt("objText", R.raw.level_001_texture);
                            bundle.putInt("levelTime", 35);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 2's mesh with levelTime 42 instead of 45, A, B and C, and power-ups
                    // on.
                    case 64: //65 level_002
                        if (unlockedLevel > 64) {
                            playSound(audioBeep);
                            bundle.putInt("level", 65);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_002);
                            bundle.putInt("objText", R.raw.level_002_texture);
                            bundle.putInt("levelTime", 42);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 3's mesh and levelTime 40, with A to D and no power-ups.
                    case 65: //66 level_003
                        if (unlockedLevel > 65) {
                            playSound(audioBeep);
                            bundle.putInt("level", 66);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_003);
                            bundle.putInt("objText", R.raw.level_003_texture);
                            bundle.putInt("levelTime", 40);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 4's mesh and levelTime 60, with A, B and C and no power-ups.
                    case 66: //67 level_004
                        if (unlockedLevel > 66) {
                            playSound(audioBeep);
                            bundle.putInt("level", 67);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_004);
                            bundle.putInt("objText", R.raw.level_004_texture);
                            bundle.putInt("levelTime", 60);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 5's mesh with levelTime 42 instead of 45, A, B and D, and power-ups
                    // on.
                    case 67: //68 level_005
                        if (unlockedLevel > 67) {
                            playSound(audioBeep);
                            bundle.putInt("level", 68);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_005);
                            bundle.putInt("objText", R.raw.level_005_texture);
                            bundle.putInt("levelTime", 42);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 6's mesh and levelTime 52, with B, C and E and power-ups on.
                    case 68: //69 level_006
                        if (unlockedLevel > 68) {
                            playSound(audioBeep);
                            bundle.putInt("level", 69);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_006);
                            bundle.putInt("objText", R.raw.level_006_texture);
                            bundle.putInt("levelTime", 52);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 7's mesh with levelTime 55 instead of 52, C, D and E, and no
                    // power-ups.
                    case 69: //70 level_007
                        if (unlockedLevel > 69) {
                            playSound(audioBeep);
                            bundle.putInt("level", 70);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_007);
                            bundle.putInt("objText", R.raw.level_007_texture);
                            bundle.putInt("levelTime", 55);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 8's mesh with levelTime 65 instead of 62, C and E, and no power-ups.
                    case 70: //71 level_008
                        if (unlockedLevel > 70) {
                            playSound(audioBeep);
                            bundle.putInt("level", 71);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_008);
                            bundle.putInt("objText", R.raw.level_008_texture);
                            bundle.putInt("levelTime", 65);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 9's mesh and levelTime 83, with A to D and no power-ups.
                    case 71: //72 level_009
                        if (unlockedLevel > 71) {
                            playSound(audioBeep);
                            bundle.putInt("level", 72);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_009);
                            bundle.putInt("objText", R.raw.level_009_texture);
                            bundle.putInt("levelTime", 83);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 10's mesh with levelTime 79 instead of 83, B and C, and power-ups on.
                    case 72: //73 level_010
                        if (unlockedLevel > 72) {
                            playSound(audioBeep);
                            bundle.putInt("level", 73);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_010);
                            bundle.putInt("objText", R.raw.level_010_texture);
                            bundle.putInt("levelTime", 79);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 11's mesh with levelTime 70 instead of 71, B and D, and power-ups on.
                    case 73: //74 level_011
                        if (unlockedLevel > 73) {
                            playSound(audioBeep);
                            bundle.putInt("level", 74);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_011);
                            bundle.putInt("objText", R.raw.level_011_texture);
                            bundle.putInt("levelTime", 70);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 12's mesh with levelTime 80 instead of 85, B, D and E, and power-ups
                    // on.
                    case 74: //75 level_012
                        if (unlockedLevel > 74) {
                            playSound(audioBeep);
                            bundle.putInt("level", 75);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_012);
                            bundle.putInt("objText", R.raw.level_012_texture);
                            bundle.putInt("levelTime", 80);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Levels 76 to 100 are the last run, through level_001 to level_025 in order,
                    // and every case from here sets showPowerUps true. Level 1's mesh with
                    // levelTime 29, as in level 26, and A, B, D and E.
                    case 75: //76 level_001
                        if (unlockedLevel > 75) {
                            playSound(audioBeep);
                            bundle.putInt("level", 76);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_001);
                            bundle.putInt("objText", R.raw.level_001_texture);
                            bundle.putInt("levelTime", 29);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 2's mesh with levelTime 42, as in level 65, and A, B, D and E.
                    case 76: //77 level_002
                        if (unlockedLevel > 76) {
                            playSound(audioBeep);
                            bundle.putInt("level", 77);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_002);
                            bundle.putInt("objText", R.raw.level_002_texture);
                            bundle.putInt("levelTime", 42);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 3's mesh with levelTime 37, as in level 28, and A, B, D and E.
                    case 77: //78 level_003
                        if (unlockedLevel > 77) {
                            playSound(audioBeep);
                            bundle.putInt("level", 78);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_003);
                            bundle.putInt("objText", R.raw.level_003_texture);
                            bundle.putInt("levelTime", 37);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 4's mesh with levelTime 58, as in level 29, and A, C, D and E.
                    case 78: //79 level_004
                        if (unlockedLevel > 78) {
                            playSound(audioBeep);
                            bundle.putInt("level", 79);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_004);
                            bundle.putInt("objText", R.raw.level_004_texture);
                            bundle.putInt("levelTime", 58);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", false);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 5's mesh with levelTime 42, as in level 68, and A, B, D and E.
                    case 79: //80 level_005
                        if (unlockedLevel > 79) {
                            playSound(audioBeep);
                            bundle.putInt("level", 80);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_005);
                            bundle.putInt("objText", R.raw.level_005_texture);
                            bundle.putInt("levelTime", 42);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", false);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 81 is the first row with all five obstacle sets on. Levels 81 to 88,
                    // 91 and 97 are the rows that set every flag true. Level 6's mesh keeps
                    // levelTime 52.
                    case 80: //81 level_006
                        if (unlockedLevel > 80) {
                            playSound(audioBeep);
                            bundle.putInt("level", 81);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_006);
                            bundle.putInt("objText", R.raw.level_006_texture);
                            bundle.putInt("levelTime", 52);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 7's mesh and levelTime 52, with every flag on.
                    case 81: //82 level_007
                        if (unlockedLevel > 81) {
                            playSound(audioBeep);
                            bundle.putInt("level", 82);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_007);
                            bundle.putInt("objText", R.raw.level_007_texture);
                            bundle.putInt("levelTime", 52);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 8's mesh and levelTime 62, with every flag on.
                    case 82: //83 level_008
                        if (unlockedLevel > 82) {
                            playSound(audioBeep);
                            bundle.putInt("level", 83);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_008);
                            bundle.putInt("objText", R.raw.level_008_texture);
                            bundle.putInt("levelTime", 62);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 9's mesh with levelTime 80, as in level 43, and every flag on.
                    case 83: //84 level_009
                        if (unlockedLevel > 83) {
                            playSound(audioBeep);
                            bundle.putInt("level", 84);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_009);
                            bundle.putInt("objText", R.raw.level_009_texture);
                            bundle.putInt("levelTime", 80);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 10's mesh with levelTime 79, as in levels 44 and 73, and every flag
                    // on.
                    case 84: //85 level_010
                        if (unlockedLevel > 84) {
                            playSound(audioBeep);
                            bundle.putInt("level", 85);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_010);
                            bundle.putInt("objText", R.raw.level_010_texture);
                            bundle.putInt("levelTime", 79);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 11's mesh with levelTime 70, as in level 74, and every flag on.
                    case 85: //86 level_011
                        if (unlockedLevel > 85) {
                            playSound(audioBeep);
                            bundle.putInt("level", 86);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_011);
                            bundle.putInt("objText", R.raw.level_011_texture);
                            bundle.putInt("levelTime", 70);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 12's mesh with levelTime 80, as in level 75, and every flag on.
                    case 86: //87 level_012
                        if (unlockedLevel > 86) {
                            playSound(audioBeep);
                            bundle.putInt("level", 87);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_012);
                            bundle.putInt("objText", R.raw.level_012_texture);
                            bundle.putInt("levelTime", 80);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 13's mesh with levelTime 70, as in level 47, and every flag on.
                    case 87: //88 level_013
                        if (unlockedLevel > 87) {
                            playSound(audioBeep);
                            bundle.putInt("level", 88);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_013);
                            bundle.putInt("objText", R.raw.level_013_texture);
                            bundle.putInt("levelTime", 70);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 14's mesh and levelTime 56, with A to D and E off; the bundle matches
                    // level 62 apart from the level number.
                    case 88: //89 level_014
                        if (unlockedLevel > 88) {
                            playSound(audioBeep);
                            bundle.putInt("level", 89);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_014);
                            bundle.putInt("objText", R.raw.level_014_texture);
                            bundle.putInt("levelTime", 56);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 15's mesh and levelTime 65, with A to D and E off; the bundle matches
                    // level 61 apart from the level number.
                    case 89: //90 level_015
                        if (unlockedLevel > 89) {
                            playSound(audioBeep);
                            bundle.putInt("level", 90);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_015);
                            bundle.putInt("objText", R.raw.level_015_texture);
                            bundle.putInt("levelTime", 65);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 16's mesh with levelTime 85, as in level 50, and every flag on.
                    case 90: //91 level_016
                        if (unlockedLevel > 90) {
                            playSound(audioBeep);
                            bundle.putInt("level", 91);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_016);
                            bundle.putInt("objText", R.raw.level_016_texture);
                            bundle.putInt("levelTime", 85);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 17's mesh and levelTime 65, with A to D; the bundle matches level 59
                    // apart from the level number.
                    case 91: //92 level_017
                        if (unlockedLevel > 91) {
                            playSound(audioBeep);
                            bundle.putInt("level", 92);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_017);
                            bundle.putInt("objText", R.raw.level_017_texture);
                            bundle.putInt("levelTime", 65);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 18's mesh with levelTime 80 and A to D; the bundle matches level 35
                    // apart from the level number.
                    case 92: //93 level_018
                        if (unlockedLevel > 92) {
                            playSound(audioBeep);
                            bundle.putInt("level", 93);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_018);
                            bundle.putInt("objText", R.raw.level_018_texture);
                            bundle.putInt("levelTime", 80);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 19's mesh and levelTime 76, with A, B, C and E; the bundle matches
                    // level 57 apart from the level number.
                    case 93: //94 level_019
                        if (unlockedLevel > 93) {
                            playSound(audioBeep);
                            bundle.putInt("level", 94);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_019);
                            bundle.putInt("objText", R.raw.level_019_texture);
                            bundle.putInt("levelTime", 76);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", false);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 20's mesh and levelTime 80, with B to E and A off.
                    case 94: //95 level_020
                        if (unlockedLevel > 94) {
                            playSound(audioBeep);
                            bundle.putInt("level", 95);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_020);
                            bundle.putInt("objText", R.raw.level_020_texture);
                            bundle.putInt("levelTime", 80);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 21's mesh with levelTime 50, as in level 38, and B to E.
                    case 95: //96 level_021
                        if (unlockedLevel > 95) {
                            playSound(audioBeep);
                            bundle.putInt("level", 96);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_021);
                            bundle.putInt("objText", R.raw.level_021_texture);
                            bundle.putInt("levelTime", 50);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 22's mesh with levelTime 90, as in level 39, and every flag on.
                    case 96: //97 level_022
                        if (unlockedLevel > 96) {
                            playSound(audioBeep);
                            bundle.putInt("level", 97);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_022);
                            bundle.putInt("objText", R.raw.level_022_texture);
                            bundle.putInt("levelTime", 90);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 23's mesh and levelTime 62, with A to D and E off.
                    case 97: //98 level_023
                        if (unlockedLevel > 97) {
                            playSound(audioBeep);
                            bundle.putInt("level", 98);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_023);
                            bundle.putInt("objText", R.raw.level_023_texture);
                            bundle.putInt("levelTime", 62);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 24's mesh with levelTime 37, lower than in any other row using
                    // level_024 (52 in levels 24, 41 and 52), and A to D.
                    case 98: //99 level_024
                        if (unlockedLevel > 98) {
                            playSound(audioBeep);
                            bundle.putInt("level", 99);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_024);
                            bundle.putInt("objText", R.raw.level_024_texture);
                            bundle.putInt("levelTime", 37);
                            bundle.putBoolean("obstaclesA", true);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", false);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // Level 100, the last row, opens only when unlockedLevel is at least 100. It
                    // uses level 25's mesh with levelTime 100 and B to E.
                    case 99: //100 level_025
                        if (unlockedLevel > 99) {
                            playSound(audioBeep);
                            bundle.putInt("level", 100);
                            bundle.putInt("levelScreen", R.drawable.loading_screen);
                            bundle.putInt("obj", R.raw.level_025);
                            bundle.putInt("objText", R.raw.level_025_texture);
                            bundle.putInt("levelTime", 100);
                            bundle.putBoolean("obstaclesA", false);
                            bundle.putBoolean("obstaclesB", true);
                            bundle.putBoolean("obstaclesC", true);
                            bundle.putBoolean("obstaclesD", true);
                            bundle.putBoolean("obstaclesE", true);
                            bundle.putBoolean("rotateObst", true);
                            bundle.putBoolean("showPowerUps", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Pauses rather than stops the music. onResume then seeks to 0 and starts again, so playback
     * does not continue from where it paused.
     */
    protected void onPause() {
        super.onPause();
        if (soundtrack != null) {
            soundtrack.pause();
        }
    }

    /**
     * soundPool and soundtrack may already be released and null after closeActivity, so the null
     * checks prevent a second release. A pending close is dropped, and the shared rewarded video
     * lets go of this screen.
     */
    protected void onDestroy() {
        super.onDestroy();
        delay.removeCallbacksAndMessages(null);
        mRewardedVideoAd.destroy(this);
        if (soundPool != null) {
            soundPool.release();
        }
        if (soundtrack != null) {
            soundtrack.release();
        }
    }

    /**
     * The back key goes through closeActivity instead of the default finish, so the beep plays and
     * the sounds are released before the screen closes.
     */
    public void onBackPressed(){
        closeActivity();
    }

    /**
     * Called from the back key and the close button; closePressed lets only the first call
     * through. It plays the beep, then 500 ms later releases and nulls both sound objects and
     * finishes. The delay gives the beep time to be heard before its pool is released.
     */
    public void closeActivity(){
        if (!closePressed){
            closePressed = true;
            playSound(audioBeep);
            // Posted to the main-thread Handler. If the activity is destroyed first, onDestroy
            // removes this runnable, so the release below does not run on a destroyed screen.
            delay.postDelayed(new Runnable() {
                public void run() {
                    // soundPool is static and set to null here, so onDestroy's null check skips a
                    // second release.
                    soundPool.release();
                    soundPool = null;
                    // Stop, then release, then null. The null keeps onResume, onPause and
                    // onDestroy from touching the released player.
                    soundtrack.stop();
                    soundtrack.release();
                    soundtrack = null;
                    // Calls Activity.finish through the outer class's superclass from inside the
                    // anonymous Runnable.
                    Levels.super.finish();
                }
            }, 500);
        }
    }

    /**
     * Receives touches that no child view consumed. ACTION_DOWN reapplies full-screen mode. Down,
     * move and up are reported as handled without calling super. Any other action waits 15 ms,
     * goes to the superclass, and its result is returned.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;

        if (event.getAction() == MotionEvent.ACTION_DOWN){
            Common.fullScreen(this, decorView);

        }else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        }else if (event.getAction() == MotionEvent.ACTION_UP){
        }else{
            //less triggers
            try{
                // Sleeps the main thread for 15 ms. Any exception, including an interrupt, is
                // caught and ignored, and handling continues.
                Thread.sleep(15);
            }catch(Exception e){}
            result = super.onTouchEvent(event);
        }

        return result;
    }

    /**
     * Gets the shared rewarded video object, attaches a listener that drives the status label and
     * the extender count, then starts the first load.
     */
    private void initRewardedVideoAd(Context context) {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // The video button can now show the ad, since isLoaded is what showRewardedVideoAd
                // checks.
                timeExtendersAdLoading.setText("Ready to play");
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // A shown rewarded video cannot be shown again, so a fresh load starts at once.
                // The button stays inert until onRewardedVideoAdLoaded fires again.
                timeExtendersAdLoading.setText("Loading video...");
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem reward) {
                // Adds one extender per reward, whatever amount or type the RewardItem carries.
                timeExtenders ++;

                // Writes through sharedPref, which onCreate and onResume leave on the
                // time-extender file. commit is synchronous, so the count is saved before the
                // label changes.
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("timeextenders", timeExtenders);
                editor.commit();

                // Reading the value back makes the label show what was stored.
                timeExtenders = sharedPref.getInt("timeextenders", 0);
                // Uses the onCreate label format, without the "You have" prefix that onResume
                // adds.
                timeExtendersTextView.setText(timeExtenders + " x 5 seconds");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // The error code is not used. A new load starts only after an ad closes or when
                // the activity is created again.
                timeExtendersAdLoading.setText("Failed to load");
            }
        });
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        // Each load uses a newly built default AdRequest with no extra options.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    private void showRewardedVideoAd() {
        // isLoaded gates the show, so a tap while the ad is loading, or after a failed load, does
        // nothing and plays no beep.
        if (mRewardedVideoAd.isLoaded()) {
            playSound(audioBeep);
            mRewardedVideoAd.show();
        }
    }

    public void initSounds(Context context){
        // Allows up to 5 sounds at once on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
        // load returns an ID at once and decodes in the background, so a play call made before
        // loading finishes can stay silent.
        audioBeep = soundPool.load(context, R.raw.audio_beep, 1);

        //Background soundrack
        soundtrack = MediaPlayer.create(context, R.raw.soundtrack_0b);
        soundtrack.setLooping(true);
        soundtrack.start();
    }

    public void playSound(int soundID){
        // Plays at full left and right volume, priority 1, no loop (0) and normal rate 1f. It
        // needs the static soundPool to be set, which holds from initSounds until closeActivity's
        // delayed release.
        soundPool.play(soundID, 1, 1, 1, 0, 1f);
    }
}
