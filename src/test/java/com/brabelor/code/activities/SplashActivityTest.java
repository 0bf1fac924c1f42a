/*
 * Tests SplashActivity, the launcher, which loads the catalogue and then opens a home screen. It
 * reads either the bundled asset or an encrypted copy cached in the download folder, and fills
 * DataContainer and the ad preferences. On a first start it shows the privacy policy and waits for
 * Accept. The helpers start and loadCatalogue are shared with the category tests, which need the
 * catalogue loaded and the splash out of the way.
 */
package com.brabelor.code.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.R;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.helpers.network.DownloadHelper;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.code.parser.DataContainer;
import com.brabelor.code.parser.EncryptionHelper;
import com.brabelor.code.privacypolicy.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the launcher and waits until it has finished or shows the privacy policy. */
    static SplashActivity start(Intent intent) throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Polls for up to 500 rounds of 10 ms, about 5 seconds, because loading runs off the main
        // thread. The loop stops once the splash is finishing or a dialog is up. It returns even
        // if neither has happened, so callers check for themselves.
        for (int i = 0; i < 500 && !activity.isFinishing() && !privacyShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The bundled catalogue loaded, with the privacy policy already accepted. */
    static void loadCatalogue() throws Exception {
        // Storing 1 under the privacy key marks the policy as accepted, so the splash skips the
        // dialog and finishes.
        new Utilities(RuntimeEnvironment.getApplication()).saveInPreferencesInt(PrivacyPolicyDialog.PRIVACY_POLICY, 1);
        assertTrue(start(null).isFinishing());
        // Removes the splash's launch of the home screen, so that a caller's next read sees only
        // the activities it started itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Treats any dialog that is showing as the privacy policy, because it is the only dialog the
     * splash is expected to open.
     */
    private static boolean privacyShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * A linear search of the loaded songs by title. It returns null if no song has that title.
     */
    private static AudioCls song(String strTitle) {
        for (AudioCls audioCls : DataContainer.getAlAudioLib())
            if (audioCls.getStrTitle().equals(strTitle))
                return audioCls;
        return null;
    }

    @Test
    public void firstStartLoadsTheAssetAsksForPrivacyThenOpensTheHomeGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity activity = start(null);

        // These counts are those of the bundled catalogue asset: 8 categories, 2 sub categories,
        // 33 songs, 2 videos, 3 wallpapers and 2 more-apps entries.
        assertEquals(8, DataContainer.getAlCategories().size());
        assertEquals(2, DataContainer.getAlSubCategories().size());
        assertEquals(33, DataContainer.getAlAudioLib().size());
        assertEquals(2, DataContainer.getAlVideoLib().size());
        assertEquals(3, DataContainer.getAlWallpaperLib().size());
        assertEquals(2, DataContainer.getAlMoreAppsLib().size());
        // SLinkMid is the song link, SLinkLow only when SLinkMid is empty; caller tunes come along
        assertEquals("http://127.0.0.1:8080/audio/1_mid.mp3", song("Morning Light").getStrSLink());
        assertEquals("56789", song("Morning Light").getAlCallerTuneCls().get(0).getStrSmsNo());
        assertEquals(2, song("Morning Light").getAlCallerTuneCls().size());
        // City Rain has no mid link, so its low link is used. It also has no caller tunes.
        assertEquals("http://127.0.0.1:8080/audio/2_low.mp3", song("City Rain").getStrSLink());
        assertTrue(song("City Rain").getAlCallerTuneCls().isEmpty());

        Utilities utilities = new Utilities(app);
        // The ad ids come from the catalogue and are stored in preferences, where the app reads
        // them later.
        assertEquals("ca-app-pub-0000000000000000/1111111111", utilities.getFromPreferencesString(AppConstants.ADMOB_BANNER_ID, ""));
        assertEquals("ca-app-pub-0000000000000000/2222222222", utilities.getFromPreferencesString(AppConstants.ADMOB_NATIVE_ID, ""));
        assertEquals("http://127.0.0.1:8080/campaign.html", utilities.getFromPreferencesString("ADMOB_CAMPAIGN_ID", ""));
        assertEquals(2, AppConstants.HOME_LIST);

        // First start: the policy is shown and nothing opens until it is accepted
        assertTrue(privacyShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_accept).performClick();
        // Accept opens CategoryActivity and finishes the splash.
        assertEquals(CategoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Second start: straight to the home screen
        assertTrue(start(null).isFinishing());
        assertEquals(CategoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cachedCatalogueWithAppTypeTwoOpensTheSearchHomeWithTheNotificationExtras() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InputStream asset = app.getAssets().open(app.getString(R.string.Json_name_in_assets));
        // The "\A" delimiter makes Scanner return the whole asset as one token. Replacing the
        // AppType value turns the cached copy into a search-home catalogue.
        String strJson = new Scanner(asset, "UTF-8").useDelimiter("\\A").next().replace("\"AppType\": 1", "\"AppType\": 2");
        // The copy is written, encrypted, where the splash looks for a cached catalogue. The
        // search home opening below shows that this copy was read instead of the asset.
        FileWriter writer = new FileWriter(new File(new DownloadHelper(app).getStrDefaultFolder(), app.getString(R.string.Json_name_in_assets)));
        writer.write(EncryptionHelper.getInstance(app).encryptString(strJson));
        writer.close();
        // commit writes the preference at once, before the splash reads it, so no dialog stops the
        // launch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(PrivacyPolicyDialog.PRIVACY_POLICY, 1).commit();

        start(new Intent(app, SplashActivity.class).putExtra("com.brabelor.musiclib.v2.HEADER_TEXT", "Rock Classics"));

        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(CategorySearchActivity.class.getName(), home.getComponent().getClassName());
        // The notification's HEADER_TEXT extra is passed on to the home screen unchanged.
        assertEquals("Rock Classics", home.getStringExtra("com.brabelor.musiclib.v2.HEADER_TEXT"));
    }
}
