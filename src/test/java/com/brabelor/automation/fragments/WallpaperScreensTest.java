/*
 * Tests the wallpaper screens against a local test server run by MediaTestKit: the grid, its
 * downloads and blur, the photo viewer and the popup over the base screen. setUp builds a
 * three-wallpaper list into a HomeItemCls that opens FragmentWallpaper, and kit.openBase starts
 * BaseActivity on it. Downloads run through the static BaseActivity.downloadManager, which the
 * viewer test replaces outright. Each test gets a fresh kit, and tearDown stops its server.
 */
package com.brabelor.automation.fragments;

import static com.brabelor.automation.fragments.MediaTestKit.idle;
import static com.brabelor.automation.fragments.MediaTestKit.row;
import static com.brabelor.automation.fragments.MediaTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.R;
import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.activities.PhotoActivity;
import com.brabelor.automation.adapters.WallpaperAdapter;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.views.TouchImageViewTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {
    /**
     * Robolectric's application, used to build intents and to read which activity was started
     * last.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaTestKit kit;
    /**
     * Parsed from JSON by the kit; the viewer test reassigns it with a list of its own.
     */
    private ArrayList<WallpapersCls> alWallpaper;
    /**
     * The home entry handed to kit.openBase, which decides which fragment the base screen shows
     * and which wallpapers it lists.
     */
    private HomeItemCls item = new HomeItemCls();

    @Before
    public void setUp() throws Exception {
        kit = new MediaTestKit();
        // The full wallpapers are sent slowly (no .png), so a download's progress can be seen
        alWallpaper = kit.list(WallpapersCls.class, "{'Tlink':'URL/0.png','Wlink':'URL/0.jpg'}",
                "{'Tlink':'URL/1.png','Wlink':'URL/1.jpg'}", "{'Tlink':'URL/2.png','Wlink':'URL/2.jpg'}");
        // setItemFragment and setAlWallpaper must run before any test calls openBase, because the
        // base screen reads them from this item.
        item.setItemFragment(FragmentWallpaper.class);
        item.setAlWallpaper(alWallpaper);
    }

    @After
    public void tearDown() {
        // Stops the server the kit started, with no delay, so that the next test's new kit can
        // start its own.
        kit.server.stop(0);
    }

    /**
     * A wallpaper not downloaded only says so; downloads show the donut; a downloaded one
     * opens the viewer on it, at its place among the downloaded ones only.
     */
    @Test
    public void gridDownloadsWithProgressAndOpensDownloadedOnes() throws Exception {
        // openBase returns the base activity, and the grid is looked up in it by id.
        final RecyclerView rv = (RecyclerView) kit.openBase(item, new Intent(app, BaseActivity.class))
                .findViewById(R.id.wallpaper_rv_list);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Tapping a wallpaper that has not been downloaded only shows a toast. The null check on
        // the next started activity proves the viewer did not open.
        row(rv, 2).performClick();
        assertEquals("Wallpaper is not downloaded", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Starts downloads for rows 0 and 2, leaving row 1 not downloaded, so that the viewer
        // later gets two of the three wallpapers.
        row(rv, 0).findViewById(R.id.wallpaper_iv_download).performClick();
        row(rv, 2).findViewById(R.id.wallpaper_iv_download).performClick();
        // Waits until row 0 shows its progress donut, which proves its download is under way
        // before the rebinding below.
        waitFor(() -> row(rv, 0).findViewById(R.id.wallpaper_dp_progress).getVisibility() == View.VISIBLE);
        // A row that showed a wallpaper not downloaded, bound again to one downloading, shows neither icon nor blur
        WallpaperAdapter.ViewHolder holder = (WallpaperAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(1);
        ((WallpaperAdapter) rv.getAdapter()).onBindViewHolder(holder, 0);
        // Binding the row-1 holder to position 0 must hide both the download icon and the blur. A
        // bind that only sets views for some states would leave row 1's icon showing here.
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.wallpaper_iv_download).getVisibility());
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.wallpaper_v_blur).getVisibility());
        ((WallpaperAdapter) rv.getAdapter()).onBindViewHolder(holder, 1);
        // Once the download list is empty, both downloads have ended. The extra idle gives the
        // grid time to rebind.
        waitFor(() -> BaseActivity.downloadManager.getDownloadList().isEmpty());
        idle(1000);
        // Row 2 is downloaded, so its blur is gone. Row 1 was never downloaded, so its blur stays.
        assertEquals(View.INVISIBLE, row(rv, 2).findViewById(R.id.wallpaper_v_blur).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.wallpaper_v_blur).getVisibility());

        row(rv, 2).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        // The downloaded wallpapers are 0 and 2, so wallpaper 2 sits at index 1 among them. It is
        // not at its grid index 2.
        assertEquals(1, intent.getIntExtra("iPosition", -1));
        ArrayList<WallpapersCls> alShown = intent.getParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST");
        assertEquals(2, alShown.size());
        // The second shown entry is wallpaper 2, with its full link resolved against the kit's
        // server.
        assertEquals(kit.url("/2.jpg"), alShown.get(1).getStrWLink());
    }

    /** The viewer pages through the downloaded wallpapers only; pinching stops at 4x. */
    @Test
    public void photoViewerPagesDownloadedOnesAndZoomsUpTo4x() throws Exception {
        // Only Wlink is set here. The links end in .png, which the server sends without the slow
        // delay used for full wallpapers.
        alWallpaper = kit.list(WallpapersCls.class, "{'Wlink':'URL/0.png'}", "{'Wlink':'URL/1.png'}", "{'Wlink':'URL/2.png'}");
        // Replaces the shared download manager with one that already holds wallpapers 0 and 2. The
        // viewer's list is built from this manager.
        BaseActivity.downloadManager = MediaTestKit.download(kit.url("/0.png"), kit.url("/2.png"));
        Intent intent = new Intent(app, PhotoActivity.class).putExtra("iPosition", 1)
                .putParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST", alWallpaper);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ViewPager vpPhoto = (ViewPager) activity.findViewById(R.id.photo_vp_pager);
        // Three wallpapers are passed, but only the two downloaded ones become pages. iPosition 1
        // therefore lands on the second of those, wallpaper 2.
        assertEquals(2, vpPhoto.getAdapter().getCount());
        assertEquals(1, vpPhoto.getCurrentItem());
        assertEquals("Wallpapers", ((Toolbar) activity.findViewById(R.id.photo_tb_toolbar)).getTitle().toString());

        // Each page's view is tagged with its position, so tag 1 finds the current page.
        ImageView ivPhoto = (ImageView) vpPhoto.findViewWithTag(1).findViewById(R.id.photo_iv_thumb);
        ivPhoto.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The view is given a fixed 800 by 800 px size so that the fit scale, and therefore the
        // zoom limit, can be predicted.
        ivPhoto.layout(0, 0, 800, 800);
        // A span growing from 150 to 750 px asks for 5x. The assertion below shows it held at 4x.
        TouchImageViewTest.pinch(ivPhoto, 150, 750);
        float[] values = new float[9];
        ivPhoto.getImageMatrix().getValues(values);
        // The 20 px wide image is fitted at 40x, so 4x zoom is 160x
        assertEquals(160f, values[Matrix.MSCALE_X], 0.01f);
    }

    /**
     * The popup over the base screen moves on after WALLPAPER_POPUP_PAGE_SWIPE_TIME
     * seconds and on a tap, closes, and opens again at the page last shown, however long it was closed.
     */
    @Test
    public void popupMovesOnByItselfAndOnTapAndReopensAtTheLastPage() {
        Intent intent = new Intent(app, BaseActivity.class)
                .putParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST", alWallpaper);
        BaseActivity activity = kit.openBase(item, intent);
        WallpaperPopupFragment popup = popup(activity);
        ViewPager vpWallpaper = (ViewPager) popup.getDialog().findViewById(R.id.wallpaper_popup_vp_wallpaper);
        assertEquals(0, vpWallpaper.getCurrentItem());
        // 100 ms before the swipe time, the popup has not moved yet. 200 ms later, 100 ms past the
        // swipe time, it has moved to page 1.
        idle(AppConstants.WALLPAPER_POPUP_PAGE_SWIPE_TIME * 1000 - 100);
        assertEquals(0, vpWallpaper.getCurrentItem());
        idle(200);
        assertEquals(1, vpWallpaper.getCurrentItem());
        // A tap on a page advances the pager at once, so here it goes from page 1 to page 2.
        vpWallpaper.getChildAt(0).performClick();
        assertEquals(2, vpWallpaper.getCurrentItem());

        popup.getDialog().findViewById(R.id.wallpaper_popup_iv_close).performClick();
        // idle(0) runs the queued fragment removal, so the popup's tag is no longer found.
        idle(0);
        assertNull(popup(activity));
        // The closed popup's pending advance must not move the saved page on
        idle(AppConstants.WALLPAPER_POPUP_PAGE_SWIPE_TIME * 1000 + 100);
        // A fresh base screen opened with the same intent shows the popup again. It reopens at
        // page 2, where the old one stopped.
        popup = popup(kit.openBase(item, intent));
        assertEquals(2, ((ViewPager) popup.getDialog().findViewById(R.id.wallpaper_popup_vp_wallpaper)).getCurrentItem());
    }

    private static WallpaperPopupFragment popup(BaseActivity activity) {
        // Returns null while no fragment with the popup's tag is added, which the close check
        // relies on.
        return (WallpaperPopupFragment) activity.getSupportFragmentManager().findFragmentByTag(WallpaperPopupFragment.TAG);
    }
}
