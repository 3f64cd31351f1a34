/*
 * Drives the meaning reader the way a user reaches it: each test starts the launcher, taps its
 * Meaning button and builds MeaningAct from the intent that tap started. It then checks the HTML
 * last loaded into the WebView and the check marks in the toolbar menu. The chosen toggles are
 * kept in shared preferences, so a reader opened a second time must show what the first one chose.
 * The last test covers the back button, which goes through AdMob and then Unity.
 */
package com.taltavik.sukhmanisahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeaningActTest {

    /**
     * The ad flags are static and one test turns them on, so each test first puts both back to no
     * fill.
     */
    @Before
    public void setUp() {
        MobileAds.servesAds = false;
        UnityAds.servesAds = false;
    }

    /** Opens the reader from the launcher's Meaning button. */
    private MeaningAct openReader() throws Exception {
        Activity home = Start.launch();
        home.findViewById(R.id.btnMeaningPath).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        MeaningAct reader = Robolectric.buildActivity(MeaningAct.class, intent).setup().get();
        // Runs whatever the reader posted to the main looper while starting, so the page and menu
        // are settled before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    private static String page(MeaningAct reader) {
        WebView webView = reader.findViewById(R.id.webView);
        // Only a page loaded with loadDataWithBaseURL is seen here, and only the last one.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private static Menu menu(MeaningAct reader) {
        // AppCompat installs this toolbar as the action bar, and it holds the options menu.
        return ((Toolbar) reader.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    @Test
    public void firstRunShowsPunjabiWithPunjabiAndEnglishMeaningsRowByRow() throws Exception {
        String page = page(openReader());
        // Each expected line must appear after the one before it: for row 1 that is Punjabi 1,
        // then Punjabi meaning 1, then English meaning 1, and then row 2 starts. Starting at -1
        // also makes a missing line fail, because indexOf then gives -1, which is not above
        // previous.
        int previous = -1;
        for (int row = 1; row <= 3; row++) {
            for (String line : new String[]{"Punjabi ", "Punjabi meaning ", "English meaning "}) {
                // Wrapping the text in > and < matches only a whole element's text, so Punjabi 1
                // is not found inside Punjabi meaning 1.
                int at = page.indexOf(">" + line + row + "<");
                assertTrue(line + row, at > previous);
                previous = at;
            }
        }
        // On a first run, Hindi and the bare English line are both off.
        assertFalse(page.contains("Hindi"));
        assertFalse(page.contains(">English 1<"));
    }

    @Test
    public void menuTogglesAreSavedAndRestored() throws Exception {
        MeaningAct reader = openReader();
        Menu menu = menu(reader);
        assertTrue(menu.findItem(R.id.menu_punjabi).isChecked());
        assertFalse(menu.findItem(R.id.menu_hindi).isChecked());

        // Turning Hindi on and then Punjabi off must redraw the page at once and flip both check
        // marks.
        reader.onOptionsItemSelected(menu.findItem(R.id.menu_hindi));
        assertTrue(page(reader).contains(">Hindi 2<"));
        reader.onOptionsItemSelected(menu.findItem(R.id.menu_punjabi));
        assertFalse(page(reader).contains(">Punjabi 2<"));
        assertTrue(menu.findItem(R.id.menu_hindi).isChecked());
        assertFalse(menu.findItem(R.id.menu_punjabi).isChecked());
        // The Hindi choice is saved under the key hindi1 in JapjiPrefs, and the next reader reads
        // it from there.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("JapjiPrefs", 0).getBoolean("hindi1", false));

        // A fresh launcher and reader must come back with the same choices, and English meaning,
        // which was never touched, stays checked.
        MeaningAct again = openReader();
        assertTrue(page(again).contains(">Hindi 2<"));
        assertFalse(page(again).contains(">Punjabi 2<"));
        assertTrue(menu(again).findItem(R.id.menu_hindi).isChecked());
        assertFalse(menu(again).findItem(R.id.menu_punjabi).isChecked());
        assertTrue(menu(again).findItem(R.id.menu_english_meaning).isChecked());

        // The toolbar's home (up) item closes the reader.
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    @Test
    public void backShowsAnAdMobAdThenAUnityAdAsFallback() throws Exception {
        // When AdMob fills, back waits for the interstitial. The stub posts its shown and
        // dismissed callbacks, so the reader finishes only after the looper runs them.
        MobileAds.servesAds = true;
        MeaningAct reader = openReader();
        reader.onBackPressed();
        assertFalse(reader.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.isFinishing());

        // With AdMob at no fill and Unity filling, back finishes at once and exactly one UnityAds
        // log line appears. The log is cleared first so that lines from opening the reader don't
        // count.
        MobileAds.servesAds = false;
        UnityAds.servesAds = true;
        reader = openReader();
        ShadowLog.clear();
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("UnityAds").size());
    }
}
