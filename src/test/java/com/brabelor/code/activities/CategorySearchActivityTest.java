/*
 * Tests CategorySearchActivity, where a SearchView in the toolbar menu filters the category list
 * as the query changes, and a tap on a match opens BaseActivity with the navigation list built for
 * it. The bundled catalogue is loaded first, with the privacy policy already accepted.
 */
package com.brabelor.code.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategorySearchActivityTest {

    @Test
    public void searchFiltersTheCategoriesAsYouTypeAndATapOpensTheBaseScreen() throws Exception {
        SplashActivityTest.loadCatalogue();
        CategorySearchActivity activity = Robolectric.buildActivity(CategorySearchActivity.class).setup().get();
        RecyclerView rvCategories = activity.findViewById(R.id.search_rv_categories);
        Toolbar toolbar = activity.findViewById(R.id.search_toolbar);
        // The SearchView is the action view of the toolbar's search menu item.
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        assertEquals(8, rvCategories.getAdapter().getItemCount());

        searchView.setQuery("ro", false);
        // The adapter count changes before the looper runs, so filtering happens as setQuery is
        // called. The views need an idle pass before they can be looked up.
        assertEquals(2, rvCategories.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        TextView tvTitle = rvCategories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_home_tv_title);
        assertEquals("Romantic Hits", tvTitle.getText().toString());

        // An empty query brings back all 8 categories.
        searchView.setQuery("", false);
        assertEquals(8, rvCategories.getAdapter().getItemCount());

        // The filter is applied again so that the tap below hits the "ro" match at position 1,
        // "Romantic Hits".
        searchView.setQuery("ro", false);
        shadowOf(Looper.getMainLooper()).idle();
        rvCategories.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(BaseActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Romantic Hits", BaseActivity.alHomeItems.get(1).getStrTitleText());
        // Romantic Hits is a caller-tune category, and its entry in the navigation list keeps that
        // flag.
        assertEquals(true, BaseActivity.alHomeItems.get(1).isCallerTune());
    }
}
