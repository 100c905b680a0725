/*
 * Robolectric tests for the three menu screens, reusing MainActivityTest's helpers. Each
 * sensitivity button must store its value and open the level list. Settings shows its credit for a
 * few seconds, stores the invert-Y switch as 1 or 0 in the level preferences, and asks before
 * wiping them. The level list shows 100 rows, starts only unlocked ones and passes each level's
 * setup as intent extras. The last test covers the time-extender count kept in its own preference
 * file.
 */
package com.zennorel.circuitsofoort;

import static com.zennorel.circuitsofoort.MainActivityTest.assertOpens;
import static com.zennorel.circuitsofoort.MainActivityTest.click;
import static com.zennorel.circuitsofoort.MainActivityTest.idle;
import static com.zennorel.circuitsofoort.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    @Before
    public void soundsPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSensitivityIsStoredAndOpensTheLevels() {
        // Pairs of button id and stored value: easy 11, intermediate 8, hard 5. A larger value
        // steers more gently, as PlayLevelTest measures.
        int[][] choices = {{R.id.sensitivityEasy, 11}, {R.id.sensitivityIntermediate, 8}, {R.id.sensitivityHard, 5}};
        for (int[] choice : choices) {
            // A new screen for each choice, so every click starts from an untouched screen.
            Sensivity sensitivity = Robolectric.setupActivity(Sensivity.class);
            assertOpens(Levels.class, click(sensitivity, choice[0]));
            assertEquals(choice[1], prefs("sensitivity").getInt("sensitivity", -1));
        }
    }

    @Test
    public void settingsCreditsSwitchAndSensitivity() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // The credit shows on opening and is cleared within 4000 ms.
        assertTrue(text(settings, R.id.info).startsWith("Soundtrack by"));
        idle(4000);
        assertEquals("", text(settings, R.id.info));

        ((Switch) settings.findViewById(R.id.switch_invert_y)).performClick();
        // The switch is stored as an int, 1 for on, in the level file beside the progress.
        assertEquals(1, prefs("level").getInt("switchInvertY", -1));
        // A second screen shows the stored 1 as checked; clicking it again stores 0.
        Switch again = (Switch) Robolectric.setupActivity(Settings.class).findViewById(R.id.switch_invert_y);
        assertTrue(again.isChecked());
        again.performClick();
        assertEquals(0, prefs("level").getInt("switchInvertY", -1));

        assertOpens(Sensivity.class, click(settings, R.id.buttonChangeSensitivity));
    }

    private static AlertDialog askReset(Settings settings) {
        // Stores progress and a time record first, so the reset has something to erase; records
        // use keys of the form level_<n>_SecondsLeft.
        prefs("level").edit().putInt("level", 7).putFloat("level_3_SecondsLeft", 12.5f).commit();
        settings.findViewById(R.id.buttonResetLevels).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reset levels?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void resetYesLocksTheLevelsAndSaysSo() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // Waits out the credit so that the message checked below is the reset's own.
        idle(4000);
        askReset(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Yes removes every key in the level file, not just the two stored above.
        assertTrue(prefs("level").getAll().isEmpty());
        assertEquals("All levels locked. All time records erased.", text(settings, R.id.info));
        // The reset message also clears itself within 2000 ms.
        idle(2000);
        assertEquals("", text(settings, R.id.info));
    }

    @Test
    public void resetNoKeepsTheLevels() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        askReset(settings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        // No keeps both keys; the defaults passed here differ from the stored values, so a removed
        // key would fail the check.
        assertEquals(7, prefs("level").getInt("level", 1));
        assertEquals(12.5f, prefs("level").getFloat("level_3_SecondsLeft", -1), 0);
    }

    @Test
    public void firstVisitOpensLevelOneOnly() {
        Levels levels = Robolectric.setupActivity(Levels.class);
        // Opening the list with nothing saved stores level 1 as unlocked.
        assertEquals(1, prefs("level").getInt("level", -1));
        ListView list = (ListView) levels.findViewById(R.id.levels_listview);
        // All 100 levels are listed. Rows past the unlocked level read "Level locked" and are grey
        // instead of white.
        assertEquals(100, list.getAdapter().getCount());
        assertEquals("1. Know your ship, beat the clock.", list.getAdapter().getItem(0));
        assertEquals("2. Level locked", list.getAdapter().getItem(1));
        assertEquals(Color.WHITE, ((TextView) list.getAdapter().getView(0, null, list)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) list.getAdapter().getView(1, null, list)).getCurrentTextColor());
    }

    @Test
    public void anUnlockedRowStartsItsLevelAndALockedOneNothing() {
        prefs("level").edit().putInt("level", 30).putBoolean("firstTime", false).commit();
        Levels levels = Robolectric.setupActivity(Levels.class);
        ListView list = (ListView) levels.findViewById(R.id.levels_listview);
        assertEquals("30. Circuit A-84 K.", list.getAdapter().getItem(29));
        assertEquals("31. Level locked", list.getAdapter().getItem(30));
        idle(0);
        // Once the posted scroll runs, the list starts one row above the last unlocked row, which
        // is position 29.
        assertEquals(28, list.getFirstVisiblePosition());

        // Position 30 is level 31, still locked, so no activity starts.
        list.performItemClick(null, 30, 30);
        assertNull(shadowOf(levels).getNextStartedActivity());

        // Position 25 is level 26. Its extras carry the first model and texture, a 29-second
        // limit, obstacle sets D and E, rotating obstacles and power-ups.
        list.performItemClick(null, 25, 25);
        Intent intent = shadowOf(levels).getNextStartedActivity();
        assertOpens(PlayLevel.class, intent);
        Bundle extras = intent.getExtras();
        assertEquals(26, extras.getInt("level"));
        assertEquals(R.raw.level_001, extras.getInt("obj"));
        assertEquals(R.raw.level_001_texture, extras.getInt("objText"));
        assertEquals(29, extras.getInt("levelTime"));
        assertFalse(extras.getBoolean("obstaclesA") || extras.getBoolean("obstaclesB") || extras.getBoolean("obstaclesC"));
        assertTrue(extras.getBoolean("obstaclesD") && extras.getBoolean("obstaclesE"));
        assertTrue(extras.getBoolean("rotateObst") && extras.getBoolean("showPowerUps"));
    }

    @Test
    public void aRewardedVideoAddsATimeExtender() {
        // Two extenders stored beforehand, each worth 5 seconds.
        prefs("timeextenders").edit().putInt("timeextenders", 2).commit();
        Levels levels = Robolectric.setupActivity(Levels.class);
        assertEquals("You have 2 x 5 seconds", text(levels, R.id.levelsTimeExtNumber));
        idle(0);
        assertEquals("Ready to play", text(levels, R.id.levelsTimeExtLoading));

        // Once the looper runs, the tap adds one extender to the stored count, and the label loses
        // its "You have" prefix.
        levels.findViewById(R.id.addTimeExt).performClick();
        idle(0);
        assertEquals(3, prefs("timeextenders").getInt("timeextenders", -1));
        assertEquals("3 x 5 seconds", text(levels, R.id.levelsTimeExtNumber));
        assertEquals("Ready to play", text(levels, R.id.levelsTimeExtLoading));
    }
}
