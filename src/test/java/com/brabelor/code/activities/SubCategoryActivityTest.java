/*
 * Robolectric test that loads the catalogue through SplashActivityTest, opens SubCategoryActivity
 * for the "Artists" category and checks its title and its two sub-category rows. Tapping a row
 * must start BaseActivity and leave BaseActivity.alHomeItems holding the fixed menu entries around
 * the sub-categories, and the Up item must finish the activity.
 */
package com.brabelor.code.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.R;
import com.brabelor.automation.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubCategoryActivityTest {

    @Test
    public void showsTheSubCategoriesOfItsCategoryTapOpensTheBaseScreenUpCloses() throws Exception {
        // Run before the activity is built so the shared catalogue is in place when setup()
        // creates it.
        SplashActivityTest.loadCatalogue();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCategoryActivity.class).putExtra("CATEGORY_NAME", "Artists");
        SubCategoryActivity activity = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        assertEquals("Artists", activity.getTitle().toString());
        RecyclerView rvSubCategories = activity.findViewById(R.id.rv_sub_categories);
        assertEquals(2, rvSubCategories.getAdapter().getItemCount());

        rvSubCategories.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(BaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The expected list puts the two sub-categories between Home and the fixed entries, and
        // its entry at index 1 must hold exactly one audio track.
        assertEquals(Arrays.asList("Home", "Ravi Trio", "Asha Band", "Favourite", "Settings", "Share App", "About Us"),
                CategoryActivityTest.titles(BaseActivity.alHomeItems));
        assertEquals(1, BaseActivity.alHomeItems.get(1).getAlAudio().size());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
