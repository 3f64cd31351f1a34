/*
 * A menu screen: each of four buttons opens another activity and adds one to a per-day counter in
 * Firebase Realtime Database, and opening the screen adds one to a total-visits counter too. On
 * creation it also loads an interstitial ad and runs two independent update checks: Play's in-app
 * update API and a Remote Config minimum version compared with a hard-coded build number. The
 * loaded ad lives in a field that is set on load and cleared after each dismissal or failed show.
 * A back press shows that ad when one is held, and a shared flag tells the dismiss callbacks to
 * finish the screen afterwards. onPause and onResume share a flag so that a fresh ad load is
 * requested after the screen comes back.
 */
package com.taltavik.sukhmanisahib;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SelectModeActivity extends AppCompatActivity {
    private static final String TAG = "SelectModeActivity";
    /**
     * Null until a load succeeds and again after each dismissal or failed show; onBackPressed
     * tests it to choose between showing the ad and normal back handling.
     */
    private InterstitialAd interstitialAd;
    /**
     * Reassigned on every count update, but each call builds the same node (the one above the date
     * level), so the listener that writes through this field reaches the same place whichever call
     * set it last.
     */
    private DatabaseReference userCountRef; // Reference for user count
    /**
     * Set in onPause and cleared at the end of onResume, so it is true only while a resume that
     * follows a pause is being handled.
     */
    private boolean wasBackgrounded = false;
    /**
     * Set only in onBackPressed just before the ad is shown; the ad callbacks read it to decide
     * whether to finish, and onResume reads it to avoid treating that return as an ordinary
     * resume.
     */
    private boolean isBackPressed = false; // Flag to track back press

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_select_mode);

        // Hide the action bar
        getSupportActionBar().hide();

        // Initialize buttons
        Button btnAudioPath = findViewById(R.id.btnAudioPath);
        Button btnMeaningPath = findViewById(R.id.btnMeaningPath);
        Button btnImageselling = findViewById(R.id.btnImageselling);
        Button btnTracing = findViewById(R.id.btnTracing);

        // Load interstitial ad
        loadInterstitialAd();

        // Set click listeners for buttons
        btnAudioPath.setOnClickListener(v -> {
            Intent intent = new Intent(SelectModeActivity.this, MainActivity.class);
            startActivity(intent);
            // The counter update is asynchronous and runs after startActivity, so navigation does
            // not wait on the database; the string is the database child key, so renaming it
            // starts a separate count.
            updateUserCount("MainActivityUsers");
        });

        btnMeaningPath.setOnClickListener(v -> {
            Intent intent = new Intent(SelectModeActivity.this, MeaningAct.class);
            startActivity(intent);
            updateUserCount("MeaningActivityUsers");
        });

        btnTracing.setOnClickListener(v -> {
            Intent intent = new Intent(SelectModeActivity.this, MainActivity2.class);
            startActivity(intent);
            updateUserCount("btnTracing");
        });

        btnImageselling.setOnClickListener(v -> {
            Intent intent = new Intent(SelectModeActivity.this, SellingPictures.class);
            startActivity(intent);
            updateUserCount("SellingPictures");
        });

        // Count this visit
        updateUserCount("totalUsers");


        // Both checks run on each creation and do not coordinate, so both update dialogs can
        // appear at once.
        updateApp();
        updateAppUsingFirebase(SelectModeActivity.this);
    }

    // Fetching remote config version and showing dialog if update is required
    private void updateAppUsingFirebase(Context context) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        long minRequiredVersion = 17;  // Version of this build

        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            // A failed fetch shows nothing and the app carries on, as does a screen already left.
            if (task.isSuccessful() && !isFinishing() && !isDestroyed()) {
                // Remote Config returns 0 for a key it does not have, so a missing value never
                // triggers the dialog.
                long latestVersion = remoteConfig.getLong("sukhmanisahib_min_required_version");
                // Worked example: a remote value of 18 gives 17 < 18 and shows the dialog; a
                // remote value of 17 or less shows nothing.
                if (minRequiredVersion < latestVersion) {
                    // Show update dialog if current app version is less than latest required version
                    showForceUpdateDialog(context);
                }
            }
        });
    }

    private void showForceUpdateDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Update Required")
                .setMessage("Please update the app to continue using it.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> {
                    // Redirect user to Play Store for update
                    final String appPackageName = context.getPackageName();  // Get the package name of the app
                    // The market scheme is tried first; the web URL is used only when no activity
                    // can handle it.
                    try {
                        // Attempt to open Google Play app if installed
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        // If Play Store app is not installed, open the Play Store in the browser
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                })
                .show();
    }

    /**
     * Each call issues a new load, and a later success overwrites the field; the callbacks below
     * form a cycle of load, show, clear, reload.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.inAdKey), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.d(TAG, "Interstitial ad loaded");

                        // The callback is attached at load time so it is in place before
                        // onBackPressed can show the ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "Interstitial ad dismissed");
                                interstitialAd = null;
                                // Finish activity only if back button was pressed
                                if (isBackPressed) {
                                    finish();
                                    isBackPressed = false; // Reset flag
                                }
                                // Reloading right away means a later back press can again show an
                                // ad.
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e(TAG, "Interstitial ad failed to show: " + adError.getMessage());
                                // Clearing the field makes the next back press fall through to
                                // normal back handling until the reload succeeds.
                                interstitialAd = null;
                                // Finish activity only if back button was pressed
                                if (isBackPressed) {
                                    finish();
                                    isBackPressed = false; // Reset flag
                                }
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "Interstitial ad shown");
                                // Impressions go into the same per-day counter node as the button
                                // counts, under their own key.
                                updateUserCount("InterstitialAdImpressions");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "Interstitial ad failed to load: " + loadAdError.getMessage());
                        // With no ad held, back presses simply close the screen.
                        interstitialAd = null;
                    }
                }
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasBackgrounded = true;
        Log.d(TAG, "App paused, marked as backgrounded");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When this condition fails after a pause, because no ad is held or a back-press ad is
        // pending, the else branch requests a new ad.
        if (wasBackgrounded && interstitialAd != null && !isBackPressed) { // Don't show ad if back is pressed
            Log.d(TAG, "Showing interstitial ad on resume");
        } else if (wasBackgrounded) {
            Log.d(TAG, "No interstitial ad available for resume");
            loadInterstitialAd();
        }
        // Reset here so that only a resume that follows a pause reaches the branches above.
        wasBackgrounded = false;
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            // Set before show() so the dismiss or show-failure callback sees it and finishes the
            // activity.
            isBackPressed = true; // Set flag to indicate back press
            interstitialAd.show(this);
            Log.d(TAG, "Showing interstitial ad on back press");
        } else {
            Log.d(TAG, "No interstitial ad available for back press");
            // Back handling is left to the superclass only when there is no ad to show.
            super.onBackPressed();
        }
    }

    private void updateApp() {

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Every other availability state shows no dialog; the finishing and destroyed checks
            // avoid building a dialog on a screen that has already gone.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && !isFinishing() && !isDestroyed()) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Update Available");
                alertDialogBuilder.setMessage("Please update your app with new version contains new features.");
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("Update", (dialog, which) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                        // Restricting the intent to the package named in the string resource means
                        // that, if no activity in that package handles it,
                        // ActivityNotFoundException sends the user to the browser URL below.
                        intent.setPackage(getString(R.string.packageName));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.show();
            }
        });

    }

    /**
     * Reads the date node once, adds one to the named key and writes back only that key, so the
     * other counters under the same date stay as they are.
     */
    private void updateUserCount(String variable) {
        // Format: "sikhAppCounts" -> topic -> "userCountInfo" -> date -> variable
        String currentDate = getCurrentDate();
        userCountRef = FirebaseDatabase.getInstance().getReference("sikhAppCounts")
                .child(getString(R.string.firebaseMessageTopic))
                .child("userCountInfo");

        userCountRef.child(currentDate).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Retrieve the current user count for the specified variable
                int currentCount = dataSnapshot.child(variable).exists()
                        ? dataSnapshot.child(variable).getValue(Integer.class)
                        : 0;

                // Increment the count
                currentCount++;

                // Prepare update map for the variable
                Map<String, Object> updateMap = new HashMap<>();
                updateMap.put(variable, currentCount);

                // Update Firebase at the specified date and variable
                int finalCurrentCount = currentCount; // Capture for lambda
                // updateChildren changes only the keys in the map and leaves the other children of
                // the date node in place.
                userCountRef.child(currentDate).updateChildren(updateMap)
                        .addOnSuccessListener(aVoid -> {
                            Log.d(TAG, "Updated " + variable + ": " + finalCurrentCount);
                        })
                        .addOnFailureListener(e -> {
                            Log.e(TAG, "Failed to update " + variable + ": " + e.getMessage());
                        });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Database error: " + databaseError.getMessage());
            }
        });
    }

    // Method to get current date in yyyy-MM-dd format
    private String getCurrentDate() {
        // Locale.US keeps the key digits ASCII on every device; the date comes from the device's
        // default time zone, so users in different zones can be counted under different days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return dateFormat.format(new Date());
    }
}
