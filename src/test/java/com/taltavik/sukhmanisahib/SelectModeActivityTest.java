/*
 * Exercises the launcher screen against the in-process stubs. It covers the mode buttons and the
 * screens they open, the per-day usage counters in the database tree, the update dialog driven by
 * the Play update library or by Remote Config, and the interstitial shown on back. Each test
 * starts the manifest's launcher through Start.launch. After every click it idles the main looper,
 * because ad, database and update answers are posted there rather than given at once.
 */
package com.taltavik.sukhmanisahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.Button;

import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SelectModeActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counters live under sikhAppCounts/<topic string>/userCountInfo/<day>, the node the app is
     * expected to write.
     */
    private final DatabaseReference counts = FirebaseDatabase.getInstance().getReference("sikhAppCounts")
            .child(app.getString(R.string.firebaseMessageTopic)).child("userCountInfo");
    /**
     * Today's key in yyyy-MM-dd form, using the JVM's default time zone; the counters are expected
     * under this key.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    /** Hands the app the update library's own fake, where a test's @Config names this shadow. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowAppUpdateManagerFactory {
        /**
         * The test sets this before launching, and create returns this same object on every call.
         */
        static AppUpdateManager manager;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return manager;
        }
    }

    @Before
    public void setUp() {
        // No ad fills and no Remote Config file is set, so fetchAndActivate fails and no
        // forced-update dialog appears unless a test asks for one.
        MobileAds.servesAds = false;
        System.clearProperty("remoteconfig.file");
        // The database tree is one static map for the whole process. Writing an empty map over
        // today's node drops counts left by earlier tests.
        counts.updateChildren(Collections.singletonMap(today, new HashMap<>()));
    }

    @Test
    public void launcherShowsFourModesThatOpenTheirScreens() throws Exception {
        Activity home = Start.launch();
        assertTrue(home instanceof SelectModeActivity);
        // The launcher hides its action bar.
        assertFalse(((SelectModeActivity) home).getSupportActionBar().isShowing());
        // Each row holds a button id, its expected label and the activity its tap must start.
        Object[][] modes = {
                {R.id.btnAudioPath, "Audio Path", MainActivity.class},
                {R.id.btnMeaningPath, "Meaning", MeaningAct.class},
                {R.id.btnTracing, "Tracing", MainActivity2.class},
                {R.id.btnImageselling, "Pictures", SellingPictures.class}};
        for (Object[] mode : modes) {
            Button button = home.findViewById((int) mode[0]);
            assertEquals(mode[1], button.getText().toString());
            button.performClick();
            // getNextStartedActivity also removes the intent it returns, so each pass of the loop
            // sees only its own tap.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) mode[2]).getName(), started.getComponent().getClassName());
            // Building the target from the started intent checks that its layout inflates and its
            // window shows.
            Activity screen = Robolectric.buildActivity(((Class<?>) mode[2]).asSubclass(Activity.class), started)
                    .setup().get();
            assertTrue(screen.getWindow().getDecorView().isShown());
        }
    }

    @Test
    public void startsAndTapsAreCountedPerDay() throws Exception {
        // One launch counts one user for the day, and two Meaning taps count 2 under
        // MeaningActivityUsers. Counters that were never touched must be absent, not 0.
        Activity home = Start.launch();
        home.findViewById(R.id.btnMeaningPath).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btnMeaningPath).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DataSnapshot day = readToday();
        assertEquals(Integer.valueOf(1), day.child("totalUsers").getValue(Integer.class));
        assertEquals(Integer.valueOf(2), day.child("MeaningActivityUsers").getValue(Integer.class));
        assertFalse(day.child("MainActivityUsers").exists());
        assertFalse(day.child("btnTracing").exists());

        // Seeding btnTracing with 41 shows that a tap adds one to the stored value (41 becomes 42)
        // instead of writing 1. It also shows that updating one key leaves MeaningActivityUsers at
        // 2.
        counts.child(today).updateChildren(Collections.singletonMap("btnTracing", 41));
        home.findViewById(R.id.btnTracing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        day = readToday();
        assertEquals(Integer.valueOf(42), day.child("btnTracing").getValue(Integer.class));
        assertEquals(Integer.valueOf(2), day.child("MeaningActivityUsers").getValue(Integer.class));
    }

    @Test
    @Config(shadows = ShadowAppUpdateManagerFactory.class,
            instrumentedPackages = "com.google.android.play.core.appupdate")
    public void availableUpdateOpensTheStoreAppElseItsWebListing() throws Exception {
        // The library's own fake reports an available update with version code 18.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(app);
        fake.setUpdateAvailable(18);
        ShadowAppUpdateManagerFactory.manager = fake;
        // A store activity that handles market: links lets the store intent resolve.
        addViewer(new ComponentName("com.android.vending", "Store"), "market");
        Intent store = clickUpdate("Update Available");
        // Update must open the Play Store app on this package's page.
        assertEquals("market://details?id=com.taltavik.sukhmanisahib", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // Building and destroying before idling means the update answer arrives after the activity
        // is gone, and no dialog may be shown then.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(SelectModeActivity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the store gone and only an https viewer left, checkActivities(true) makes starting
        // an intent that nothing resolves throw. The app must then fall back to the web listing.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.android.vending", "Store"));
        addViewer(new ComponentName("browser", "Browser"), "https");
        shadowOf(app).checkActivities(true);
        Intent web = clickUpdate("Update Available");
        assertEquals("https://play.google.com/store/apps/details?id=com.taltavik.sukhmanisahib", web.getDataString());
    }

    @Test
    public void remoteMinimumAboveThisVersionForcesAnUpdate() throws Exception {
        // A Remote Config minimum of 18 forces the Update Required dialog. No viewer is registered
        // here and activity checks are off by default, so the market intent is recorded even
        // though nothing handles it.
        File config = folder.newFile("remote.properties");
        System.setProperty("remoteconfig.file", config.getPath());
        Files.writeString(config.toPath(), "sukhmanisahib_min_required_version=18\n");
        Intent store = clickUpdate("Update Required");
        assertEquals("market://details?id=com.taltavik.sukhmanisahib", store.getDataString());

        ShadowAlertDialog.reset();
        Robolectric.buildActivity(SelectModeActivity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A minimum of 17 must not bring up the dialog.
        Files.writeString(config.toPath(), "sukhmanisahib_min_required_version=17\n");
        Start.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With no file set, the fetch fails, and again no dialog may appear.
        System.clearProperty("remoteconfig.file");
        Start.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backShowsALoadedInterstitialAndFinishesOnceDismissed() throws Exception {
        // With no ad fill, back finishes straight away.
        Activity home = Start.launch();
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // With ads filling, back waits for the posted shown and dismissed callbacks, and the
        // impression is counted once for today.
        MobileAds.servesAds = true;
        home = Start.launch();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertEquals(Integer.valueOf(1), readToday().child("InterstitialAdImpressions").getValue(Integer.class));
    }

    /** Launches, checks the dialog is not cancelable, and clicks Update; returns what it started. */
    private Intent clickUpdate(String title) throws Exception {
        Activity home = Start.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // Back would close a cancelable dialog, so a dialog still showing proves it is not
        // cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Registers an activity that answers ACTION_VIEW for one scheme. The DEFAULT category is
     * needed because implicit startActivity intents carry it.
     */
    private void addViewer(ComponentName component, String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private DataSnapshot readToday() {
        // A one-slot array lets the anonymous listener hand the snapshot out.
        DataSnapshot[] read = new DataSnapshot[1];
        counts.child(today).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The stub posts its answer, so the answer arrives only when the looper runs; without
        // this, read[0] stays null.
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }
}
