/*
 * Shows a devotional text as aligned lines in a WebView, with up to three script versions and
 * three meaning versions that the user switches on and off from the options menu. Each toggle
 * flips a flag, and applySelections saves all six flags to SharedPreferences, reads the chosen
 * HTML assets through loadLines and rebuilds the page with buildHtml. Ads run beside this: a
 * banner, a Google interstitial, and a Unity interstitial used as the fallback. The callbacks keep
 * two fields current, mInterstitialAd and isUnityAdLoaded, which decide what onResume and
 * onBackPressed show.
 */
package com.taltavik.sukhmanisahib;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

public class MeaningAct extends AppCompatActivity {
    WebView webView;
    SharedPreferences prefs;
    private AdView mAdView;
    private static final String PREF_NAME = "JapjiPrefs";

    private Menu optionsMenu;
    /**
     * Each script flag matches a preference key and an asset file of the same base name, for
     * example showHindi with "hindi1" and hindi1.html.
     */
    private boolean showPunjabi, showHindi, showEnglish;
    private boolean showPunjabiMeaning, showHindiMeaning, showEnglishMeaning;
    /**
     * Stays false until the first onResume after onCreate, so opening the screen shows no
     * interstitial and only later returns from the background do.
     */
    private boolean isAppResumed;

    private InterstitialAd mInterstitialAd;

    private static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";
    private static final String UNITY_INTERSTITIAL_PLACEMENT_ID = "Interstitial_Android"; // Unity interstitial placement ID.
    private boolean testMode = false;
    /**
     * Set by the load callbacks and cleared after a show completes or fails, so showUnityAd and
     * the fallback branches act only on an ad that has finished loading.
     */
    private boolean isUnityAdLoaded = false; // Tracks if Unity ad is ready

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meaning);

        setTitle("Sukhmani Sahib with Meaning");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.webView);

        prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);

        // Initialize Unity Ads
        if (isNetworkAvailable()) {
            SdkProperties.setDebugMode(testMode);
            // When initialization succeeds, the first Unity load starts; if it fails, the flag
            // stays false and every Unity fallback branch is skipped.
            UnityAds.initialize(this, UNITY_GAME_ID, testMode, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    loadUnityAd(); // Load Unity ad after initialization
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                }
            });
        }

        isAppResumed = false;

        // On first run, when no keys are stored, only the Punjabi script and the Punjabi and
        // English meanings are shown.
        showPunjabi = prefs.getBoolean("punjabi1", true);
        showHindi = prefs.getBoolean("hindi1", false);
        showEnglish = prefs.getBoolean("english1", false);

        showPunjabiMeaning = prefs.getBoolean("punjabiMeaning", true);
        showHindiMeaning = prefs.getBoolean("hindiMeaning", false);
        showEnglishMeaning = prefs.getBoolean("englishMeaning", true);

        // Set before the first loadDataWithBaseURL call in applySelections so that it applies to
        // the first render.
        webView.getSettings().setJavaScriptEnabled(true);
        // The menu does not exist yet, so check marks are synced later from these same flags in
        // onCreateOptionsMenu.
        applySelections();

        // The banner view may be absent from the layout, so every banner call in this class is
        // guarded by a null check.
        mAdView = findViewById(R.id.ad_view3);
        if (mAdView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // After the Google SDK is ready, the first interstitial is requested and the banner
        // listener is attached, and a Unity load is started as well.
        MobileAds.initialize(this, initializationStatus -> {
            loadInterstitialAd();
            loadBannerAd();
            loadUnityAd();
        });
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Returns false when the service is unavailable, when there is no active network, or
            // when the network is not connected.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
        return false;
    }

    private void loadUnityAd() {
        // Only records the outcome in isUnityAdLoaded and shows nothing, so showing is left to
        // showUnityAd.
        UnityAds.load(UNITY_INTERSTITIAL_PLACEMENT_ID, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                isUnityAdLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                isUnityAdLoaded = false;
            }
        });
    }

    private void showUnityAd() {
        // Does nothing when no ad is ready; after completion or failure the flag is cleared and a
        // new load starts, so at most one Unity ad is kept ready.
        if (isUnityAdLoaded) {
            UnityAds.show(this, UNITY_INTERSTITIAL_PLACEMENT_ID, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    isUnityAdLoaded = false;
                    loadUnityAd(); // Try loading the next ad
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {}

                @Override
                public void onUnityAdsShowClick(String placementId) {}

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    isUnityAdLoaded = false;
                    loadUnityAd(); // Load the next ad
                }
            });
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from string resources, and on success the ad is kept in
        // mInterstitialAd until it is shown.
        InterstitialAd.load(this, getString(R.string.inAdKey), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // A dismissed interstitial cannot be shown again, so the reference is
                        // dropped and a new one is requested right away.
                        mInterstitialAd = null;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        // If the Google ad fails to show or to load, the Unity ad is tried at
                        // once; showUnityAd returns quietly when no Unity ad is ready.
                        showUnityAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {}
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
                showUnityAd();
            }
        });
    }

    private void loadBannerAd() {
        if (mAdView != null) {
            // Every callback is empty; the banner request itself was already made in onCreate.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {}
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {}
                @Override
                public void onAdClicked() {}
            });
        }
    }

    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        // Example: onCreate followed by the first onResume only sets the flag. Going to another
        // app and coming back shows the Google interstitial if one is held, or otherwise a ready
        // Unity ad.
        if (isAppResumed) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MeaningAct.this);
            } else if (isUnityAdLoaded) {
                showUnityAd();
            }
        } else {
            isAppResumed = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The callback set here replaces the one from loadInterstitialAd, so dismissing the ad
        // also finishes the screen through super.onBackPressed.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MeaningAct.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    mInterstitialAd = null;
                    loadInterstitialAd();
                    MeaningAct.super.onBackPressed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    mInterstitialAd = null;
                    // If the Google ad fails to show, a ready Unity ad is shown and the screen
                    // stays open; with no Unity ad, it leaves at once.
                    if (isUnityAdLoaded) {
                        showUnityAd();
                    } else {
                        MeaningAct.super.onBackPressed();
                    }
                }
            });
        } else if (isUnityAdLoaded) {
            // Shows the Unity ad and leaves the screen in the same call, without waiting for the
            // Unity show callbacks.
            showUnityAd();
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_meaning, menu);
        // Kept so that updateMenuCheckStates can set the check marks from the stored flags.
        optionsMenu = menu;
        updateMenuCheckStates();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The Up arrow goes through onBackPressed, so it follows the same ad-then-leave order
            // as the Back button.
            onBackPressed();
            return true;
        } else if (id == R.id.menu_punjabi) {
            // Each branch follows the same pattern: flip one flag, update that item's check mark,
            // then save and re-render the whole page.
            showPunjabi = !showPunjabi;
            item.setChecked(showPunjabi);
            applySelections();
        } else if (id == R.id.menu_hindi) {
            showHindi = !showHindi;
            item.setChecked(showHindi);
            applySelections();
        } else if (id == R.id.menu_english) {
            showEnglish = !showEnglish;
            item.setChecked(showEnglish);
            applySelections();
        } else if (id == R.id.menu_punjabi_meaning) {
            showPunjabiMeaning = !showPunjabiMeaning;
            item.setChecked(showPunjabiMeaning);
            applySelections();
        } else if (id == R.id.menu_hindi_meaning) {
            showHindiMeaning = !showHindiMeaning;
            item.setChecked(showHindiMeaning);
            applySelections();
        } else if (id == R.id.menu_english_meaning) {
            showEnglishMeaning = !showEnglishMeaning;
            item.setChecked(showEnglishMeaning);
            applySelections();
        }

        // Returns true for every item, including ids that no branch matches.
        return true;
    }

    private void reopenMenu() {
        // Invalidating forces onCreateOptionsMenu to run again, which resyncs the check marks
        // before the menu opens.
        invalidateOptionsMenu();
        openOptionsMenu();
    }

    private void updateMenuCheckStates() {
        // Does nothing until onCreateOptionsMenu has stored the menu.
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.menu_punjabi).setChecked(showPunjabi);
            optionsMenu.findItem(R.id.menu_hindi).setChecked(showHindi);
            optionsMenu.findItem(R.id.menu_english).setChecked(showEnglish);
            optionsMenu.findItem(R.id.menu_punjabi_meaning).setChecked(showPunjabiMeaning);
            optionsMenu.findItem(R.id.menu_hindi_meaning).setChecked(showHindiMeaning);
            optionsMenu.findItem(R.id.menu_english_meaning).setChecked(showEnglishMeaning);
        }
    }

    private void applySelections() {
        // All six flags are written each time, under the same keys that onCreate reads, so the
        // next launch restores the current selection.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("punjabi1", showPunjabi);
        editor.putBoolean("hindi1", showHindi);
        editor.putBoolean("english1", showEnglish);
        editor.putBoolean("punjabiMeaning", showPunjabiMeaning);
        editor.putBoolean("hindiMeaning", showHindiMeaning);
        editor.putBoolean("englishMeaning", showEnglishMeaning);
        editor.apply();

        // A language that is switched off gets an empty list, which buildHtml takes as a signal to
        // leave that language's div out of every block.
        List<String> punj = showPunjabi ? loadLines("punjabi1.html") : new ArrayList<>();
        List<String> hindi = showHindi ? loadLines("hindi1.html") : new ArrayList<>();
        List<String> englishLines = showEnglish ? loadLines("english1.html") : new ArrayList<>();

        List<String> punjabiMeaningLines = showPunjabiMeaning ? loadLines("punjabiMeaning.html") : new ArrayList<>();
        List<String> hindiMeaningLines = showHindiMeaning ? loadLines("hindiMeaning.html") : new ArrayList<>();
        List<String> englishMeaningLines = showEnglishMeaning ? loadLines("englishMeaning.html") : new ArrayList<>();

        String html = buildHtml(punj, hindi, englishLines, punjabiMeaningLines, hindiMeaningLines, englishMeaningLines);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Joins the asset lines without separators, keeps the inner HTML of all <p> elements, splits
     * it at "<br>" and keeps the plain text of each non-empty piece. Example:
     * "<p>a<br>b<br><br></p>" gives ["a", "b"]. If a file is missing, the stack trace is printed
     * and an empty or partial list is returned, so that language does not appear.
     */
    private List<String> loadLines(String filename) {
        List<String> lines = new ArrayList<>();
        try {
            InputStream is = getAssets().open(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();

            // Inner HTML of all <p> elements, split into lines at <br>
            String html = Jsoup.parse(stringBuilder.toString()).select("p").html();
            // Files line up only by index, so each asset needs the same number of non-empty lines
            // per verse for the translations to match.
            String[] rawLines = html.split("<br>");
            for (String raw : rawLines) {
                String cleanedLine = Jsoup.parse(raw).text().trim();
                // Empty pieces, such as the one between two consecutive <br> tags, are dropped
                // here and do not take up an index.
                if (!cleanedLine.isEmpty()) {
                    lines.add(cleanedLine);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * Builds one page with inline CSS and one block per line index. Script lines are blue and
     * bold; meanings are green and italic in a nested div placed below them.
     */
    private String buildHtml(List<String> punj, List<String> hindi, List<String> englishLines,
                             List<String> punjabiMeaningLines, List<String> hindiMeaningLines, List<String> englishMeaningLines) {
        StringBuilder html = new StringBuilder("<html><head><style>"
                + "body { font-family: sans-serif; padding: 16px; text-align: center; }"
                + ".line { margin-bottom: 12px; }"
                + ".punjabi { color: #3b5998; font-weight: bold; }"
                + ".hindi { color: #3b5998; font-weight: bold; }"
                + ".english { color: #3b5998; font-weight: bold; }"
                + ".punjabiMeaning { color: #27ae60; font-style: italic; }"
                + ".hindiMeaning { color: #27ae60; font-style: italic; }"
                + ".englishMeaning { color: #27ae60; font-style: italic; }"
                + ".betweenPath { margin-top: 50px; }"
                + ".meaningAndPath { margin-top: 20px; }"
                + "</style></head><body>");

        // The longest list sets the block count. Example: 10 Punjabi lines and 12 English meaning
        // lines give 12 blocks, and the last two Punjabi divs are empty.
        int max = Math.max(punj.size(), Math.max(hindi.size(), Math.max(englishLines.size(),
                Math.max(punjabiMeaningLines.size(), Math.max(hindiMeaningLines.size(), englishMeaningLines.size())))));

        for (int i = 0; i < max; i++) {
            html.append("<div class='line'>")
                    .append("<div class='betweenPath'>");

            // The isEmpty check leaves out the div of a disabled language, while an enabled but
            // shorter list still gets an empty div through getSafe.
            if (!punj.isEmpty()) {
                html.append("<div class='punjabi'>").append(getSafe(punj, i)).append("</div>");
            }

            if (!hindi.isEmpty()) {
                html.append("<div class='hindi'>").append(getSafe(hindi, i)).append("</div>");
            }

            if (!englishLines.isEmpty()) {
                html.append("<div class='english'>").append(getSafe(englishLines, i)).append("</div>");
            }

            html.append("<div class='meaningAndPath'>");

            if (!punjabiMeaningLines.isEmpty()) {
                html.append("<div class='punjabiMeaning'>").append(getSafe(punjabiMeaningLines, i)).append("</div>");
            }

            if (!hindiMeaningLines.isEmpty()) {
                html.append("<div class='hindiMeaning'>").append(getSafe(hindiMeaningLines, i)).append("</div>");
            }

            if (!englishMeaningLines.isEmpty()) {
                html.append("<div class='englishMeaning'>").append(getSafe(englishMeaningLines, i)).append("</div>");
            }

            // Closes, in order, the meaningAndPath div, the betweenPath div and the line div
            // opened for this index.
            html.append("</div></div></div>");
        }

        html.append("</body></html>");
        return html.toString();
    }

    private String getSafe(List<String> lines, int index) {
        // Returns "" for an index past the end, so shorter lists never throw an exception when
        // they are indexed.
        return index < lines.size() ? lines.get(index) : "";
    }
}
