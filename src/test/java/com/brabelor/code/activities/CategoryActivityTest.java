/*
 * Tests CategoryActivity, the category grid home screen, on the bundled catalogue loaded through
 * SplashActivityTest.loadCatalogue. A tap on a category either starts SubCategoryActivity or
 * starts BaseActivity after filling the static BaseActivity.alHomeItems navigation list.
 * assertBaseScreenOn checks both the intent and that list. The notification test runs the same
 * checks on CategorySearchActivity.
 */
package com.brabelor.code.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.network.HomeItemCls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Loading the catalogue also marks the privacy policy as accepted and clears the
        // activities started by the splash. Without that, the next started activity read by the
        // tests would be the splash's.
        SplashActivityTest.loadCatalogue();
    }

    /**
     * Package-private so that other tests can compare the navigation list by title.
     */
    static List<String> titles(ArrayList<HomeItemCls> alHomeItems) {
        List<String> alTitles = new ArrayList<>();
        for (HomeItemCls item : alHomeItems)
            alTitles.add(item.getStrTitleText());
        return alTitles;
    }

    /** The base screen was launched on its first item, with the navigation list built for strCategory. */
    void assertBaseScreenOn(String strCategory, int iSongs) {
        // Reading the next started activity also removes it, so each launch can be checked only
        // once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
        // Index 0 of the list is Home, so index 1 is the chosen category, and that is where the
        // base screen opens.
        assertEquals(1, intent.getIntExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", -1));
        assertEquals(strCategory, BaseActivity.alHomeItems.get(1).getStrTitleText());
        assertEquals(iSongs, BaseActivity.alHomeItems.get(1).getAlAudio().size());
    }

    @Test
    public void gridShowsCategoriesAndTapsOpenSubCategoriesOrTheBaseScreen() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView rvCategories = activity.findViewById(R.id.rv_categories);
        // The catalogue has 8 categories, and all of them are shown.
        assertEquals(8, rvCategories.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = rvCategories.findViewHolderForAdapterPosition(0);
        assertEquals("Top Songs", ((TextView) holder.itemView.findViewById(R.id.item_home_tv_title)).getText().toString());

        // Type 8 opens its sub categories
        activity.onCategoryClicked(7);
        // Position 7 holds the type-8 category "Artists", and its name travels in the
        // CATEGORY_NAME extra.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Artists", intent.getStringExtra("CATEGORY_NAME"));

        // Any other type: Home, the tapped category, the others but type 8, one Favourites, then the fixed items
        holder.itemView.performClick();
        assertBaseScreenOn("Top Songs", 3);
        assertEquals(Arrays.asList("Home", "Top Songs", "Rock Classics", "Videos", "Caller Tunes", "Wallpapers",
                "Favourites", "Romantic Hits", "Settings", "Share App", "About Us"), titles(BaseActivity.alHomeItems));
        // Positions 8 and 9 are Settings and Share App, and their flags make the base screen treat
        // them as actions rather than song lists.
        assertTrue(BaseActivity.alHomeItems.get(8).isSettingRequired());
        assertTrue(BaseActivity.alHomeItems.get(9).isShareAppRequired());

        // Back asks before leaving
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
    }

    /** A notification naming a category opens it as a tap does, on both home screens. */
    @Test
    public void notificationHeaderTextOpensItsCategoryWithTheListBuilt() {
        // The same notification extra is checked on both home screens, because the catalogue's
        // AppType decides which of them the splash opens.
        for (Class<? extends AppCompatActivity> home : Arrays.asList(CategoryActivity.class, CategorySearchActivity.class)) {
            // The navigation list is static, so clearing it before each launch shows that this
            // launch built it anew.
            BaseActivity.alHomeItems = new ArrayList<>();
            Intent intent = new Intent(app, home).putExtra("com.brabelor.musiclib.v2.HEADER_TEXT", "Rock Classics");
            Robolectric.buildActivity(home, intent).setup();
            // Rock Classics has 23 songs in the bundled catalogue.
            assertBaseScreenOn("Rock Classics", 23);
        }
    }
}
