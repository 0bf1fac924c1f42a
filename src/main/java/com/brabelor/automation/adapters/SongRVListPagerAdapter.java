/*
 * Splits one audio list into fixed-size pages and shows each page in a ViewPager as its own
 * vertical RecyclerView, driven by a SongPagerRVListItemsAdapter. getCount rounds the list size up
 * to whole pages, getItemAudioList copies out the slice for one page, and instantiateItem inflates
 * the page, hands the slice, listener and page index to that page's adapter, and records its
 * RecyclerView so getRecyclerView can return it by page index. setPagerItemControlListener should
 * be called before pages are built, because each page adapter is given the listener only when it
 * is created.
 */
package com.brabelor.automation.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.classes.SongListPagerEnt;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.listeners.PagerItemControlListener;
import com.brabelor.automation.utils.MyLog;

import java.util.ArrayList;

public class SongRVListPagerAdapter extends PagerAdapter {

    // Object Declaration
    BaseActivity activity;
    private PagerItemControlListener pagerItemControlListener;
    ArrayList<AudioCls> alAudioCls;
    ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
    SongListPagerEnt songListPagerEnt;

    final String TAG = "SongRVListPagerAdapter";

    public SongRVListPagerAdapter(BaseActivity activity,  ArrayList<AudioCls> alAudioCls, SongListPagerEnt songListPagerEnt) {
        this.alAudioCls = alAudioCls;
        this.activity = activity;
        this.songListPagerEnt = songListPagerEnt;

        // Only sets the starting capacity; the list is still empty, and instantiateItem grows it
        // as pages are made.
        recyclerViews
                = new ArrayList<>(getCount());
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last page still counts, e.g. 23 items with single_list_size 10
        // give 2 + 1 = 3 pages, while 20 items give exactly 2; single_list_size must be above zero
        // or the division throws.
        return (alAudioCls.size()%songListPagerEnt.single_list_size ==0)? (alAudioCls.size()/songListPagerEnt.single_list_size) : (alAudioCls.size()/songListPagerEnt.single_list_size + 1);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the view and the key object are the
        // same instance.
        return view == ((View) object);
    }

    public void setPagerItemControlListener(PagerItemControlListener pagerItemControlListener) {
        this.pagerItemControlListener = pagerItemControlListener;
    }

    @Override
    public Object instantiateItem(View view, int iPosition) {
        MyLog.e(TAG, "pager instantiateItem iPosition = " + iPosition);
        View item_view = null;
        try {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item_view = inflater.inflate(songListPagerEnt.res_layout_songs_pager_item, null);
            item_view.setTag(iPosition);

            final RecyclerView rclvwSongs = item_view.findViewById(songListPagerEnt.res_id_rclvwSongs);
            SongPagerRVListItemsAdapter listAdapter = new SongPagerRVListItemsAdapter(activity,getItemAudioList(iPosition), songListPagerEnt);
            listAdapter.setPagerItemControlListener(pagerItemControlListener);
            listAdapter.setPagerPosition(iPosition);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rclvwSongs.setLayoutManager(mLayoutManager);
            rclvwSongs.setHasFixedSize(true);
            rclvwSongs.setAdapter(listAdapter);

            ((ViewPager) view).addView(item_view, 0);

            // Stores at the page index, replacing the RecyclerView of a page made before, so the
            // other pages keep their indexes. Any exception here is caught, and the method may
            // then return a null or partly set up view.
            while (recyclerViews.size() <= iPosition) recyclerViews.add(null);
            recyclerViews.set(iPosition, rclvwSongs);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return item_view;
    }

    public ArrayList<AudioCls> getItemAudioList(int iPosition)
    {
        int iPos = songListPagerEnt.single_list_size*iPosition;
        ArrayList<AudioCls> alPageAudio = new ArrayList<AudioCls>();
        // The loop stops at the page end or the list end, whichever comes first, e.g. page 2 with
        // size 10 over 23 items copies indexes 20 to 22.
        for (int i = iPos; i<songListPagerEnt.single_list_size+iPos && i<alAudioCls.size() ; i++)
        {
            alPageAudio.add(alAudioCls.get(i));
            MyLog.e(TAG, "getItemAudioList added item = "+i);
        }
        return alPageAudio;
    }
    public RecyclerView getRecyclerView(int iPosition) {
        // Throws if no page at or beyond this index has been made yet, and returns null for a gap
        // slot that was padded but never filled.
        return recyclerViews.get(iPosition);
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }
}
