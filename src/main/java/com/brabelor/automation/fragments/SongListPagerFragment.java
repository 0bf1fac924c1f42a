/*
 * Splits a song list into ViewPager pages of single_list_size songs, and turns a (page, row) pair
 * into a list index as page times size plus row. Row actions arrive through
 * PagerItemControlListener and follow the plain song list: playing a song writes BaseActivity's
 * static player fields and clicks the mini player, and downloads go through the host and the
 * shared download manager. Updates are made per page: refreshSong and the highlight callbacks find
 * the page of a list index and rebind it only while the pager holds that page. A search opens
 * SearchActivity, and its result turns the pager to the chosen song and plays it.
 */
package com.brabelor.automation.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.activities.SearchActivity;
import com.brabelor.automation.adapters.SongRVListPagerAdapter;
import com.brabelor.automation.entities.classes.SongListPagerEnt;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.listeners.HighlightListener;
import com.brabelor.automation.listeners.PagerItemControlListener;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.automation.views.NativeAdvanceSingleList;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;

import java.util.ArrayList;

/**
 * Song list shown as pages of single_list_size songs, with arrows, a page indicator and an
 * optional search. While shown it is the base screen's download and highlight listener.
 */
public class SongListPagerFragment extends Fragment implements
        DownloadListener, HighlightListener, PagerItemControlListener {
    /**
     * Sent as the event category of every analytics event this screen logs.
     */
    public static final String TAG = "Songs Pager Screen";
    /**
     * Request code that onActivityResult matches to recognise a search result.
     */
    static final int SEARCH_REQUEST = 1;

    /**
     * Set by initFragment before creation; a null here sends onCreateView down the restart path.
     */
    private static SongListPagerEnt songListPagerEnt;
    /**
     * Instance copy of the static entity, taken in onCreate; layout IDs and the page size come
     * from it.
     */
    SongListPagerEnt mSongListPagerEnt;
    BaseActivity activity;
    /**
     * Replaced from the arguments in onCreateView, where a null result is swapped for an empty
     * list.
     */
    private ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
    /**
     * Home item index from the POSITION argument, -1 when absent; used only in onCreateView.
     */
    private int iPosition = -1;
    /**
     * Position in alAudio of the last highlighted song.
     */
    private int iLastHighlightPosition = 0;

    ViewPager vpSongs;
    SongRVListPagerAdapter songRVListPagerAdapter;
    TextView tvPageIndicator;
    ImageView ivLeftArrow, ivRightArrow;

    public static void initFragment(SongListPagerEnt songListPagerEnt) {
        SongListPagerFragment.songListPagerEnt = songListPagerEnt;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a BaseActivity host; registering makes this screen receive the host's
        // download and highlight callbacks.
        this.activity = (BaseActivity) activity;
        this.activity.setDownloadListener(this);
        this.activity.setHighlightListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (songListPagerEnt != null)
            mSongListPagerEnt = songListPagerEnt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view;
        if (mSongListPagerEnt != null) {
            view = inflater.inflate(mSongListPagerEnt.res_layout_songs_list_pager_screen, container, false);
            // The arguments must be set, or this throws NullPointerException; SONG_LIST is read
            // first so that a home item found below replaces it.
            if (getArguments().containsKey("com.brabelor.musiclib.SONG_LIST"))
                alAudio = getArguments().getParcelableArrayList("com.brabelor.musiclib.SONG_LIST");
            // A POSITION other than -1 takes the songs of that home item.
            if (getArguments().containsKey("com.brabelor.musiclib.POSITION")) {
                iPosition = getArguments().getInt("com.brabelor.musiclib.POSITION");
                if (iPosition != -1)
                    alAudio = BaseActivity.alHomeItems.get(iPosition).getAlAudio();
            }
            // Covers a SONG_LIST key holding no list and a home item with no songs, so the adapter
            // and the size checks below never get null.
            if (alAudio == null)
                alAudio = new ArrayList<AudioCls>();
            setupViews(view);
            activity.hideAdView(false);
        } else {
            // Screen entity was lost (e.g. process restart): ask the app to restart
            Intent restartIntent = new Intent(getActivity().getApplicationContext().getPackageName()
                    + ".RESTART_APP");
            activity.sendBroadcast(restartIntent);
            activity.removeNotification();
            activity.setResult(5);
            activity.finish();
            // The default Fragment implementation returns null, so no view is shown while the host
            // finishes.
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    private void setupViews(View view) {
        vpSongs = view.findViewById(mSongListPagerEnt.res_id_vwpgrSongs);
        tvPageIndicator = view.findViewById(mSongListPagerEnt.res_id_txtvwPageIndicator);
        ivLeftArrow = view.findViewById(mSongListPagerEnt.res_id_imgvwLeftArrow);
        ivRightArrow = view.findViewById(mSongListPagerEnt.res_id_imgvwRightArrow);

        // The adapter also receives the entity whose single_list_size this fragment uses to turn
        // list indexes into pages, so both split the list the same way.
        songRVListPagerAdapter = new SongRVListPagerAdapter(activity, alAudio, mSongListPagerEnt);
        songRVListPagerAdapter.setPagerItemControlListener(this);
        vpSongs.setAdapter(songRVListPagerAdapter);
        // setCurrentItem from the arrows, a search or a highlight triggers this as well as a
        // swipe, so the indicator and arrows follow every page change.
        vpSongs.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageControls();
            }
        });
        ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 this asks for -1, which ViewPager clamps to the first page; the arrow
                // is hidden there in any case.
                vpSongs.setCurrentItem(vpSongs.getCurrentItem() - 1);
            }
        });
        ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpSongs.setCurrentItem(vpSongs.getCurrentItem() + 1);
            }
        });
        // The arrows and indicator are only needed when there is more than one page.
        view.findViewById(mSongListPagerEnt.res_id_rl_page_count_layout).setVisibility(
                songRVListPagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        // Called once directly because onPageSelected does not fire for the page shown first.
        updatePageControls();

        ImageView ivSearch = view.findViewById(mSongListPagerEnt.res_id_imgvwSearchIcon);
        if (mSongListPagerEnt.Search_Required) {
            ivSearch.setVisibility(View.VISIBLE);
            ivSearch.setImageResource(mSongListPagerEnt.res_drawable_searchIcon);
            ivSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putParcelableArrayListExtra("com.brabelor.musiclib.SONG_LIST", alAudio);
                    // Started from the fragment, so the answer arrives in this fragment's
                    // onActivityResult with SEARCH_REQUEST.
                    startActivityForResult(intent, SEARCH_REQUEST);
                    setAnalyticsData("Search Clicked");
                }
            });
        } else {
            ivSearch.setVisibility(View.GONE);
        }
        setupNativeAd(view);
    }

    /**
     * The screen's native ad slot is shown only while native ads are on and the device is online.
     */
    private void setupNativeAd(View view) {
        RelativeLayout rlNative = view.findViewById(mSongListPagerEnt.songs_rl_native_view);
        if (AppConstants.bAdMobNativeActive && new Utilities(activity).isOnline()) {
            rlNative.setVisibility(View.VISIBLE);
            new NativeAdvanceSingleList(activity,
                    view.findViewById(mSongListPagerEnt.songs_pb_loader),
                    view.findViewById(mSongListPagerEnt.songs_fl_native), rlNative)
                    .loadAd(TAG);
        } else {
            rlNative.setVisibility(View.GONE);
        }
    }

    /**
     * Shows "page/pages" and hides the arrow that has no page beyond it.
     */
    private void updatePageControls() {
        int iPage = vpSongs.getCurrentItem();
        int iCount = songRVListPagerAdapter.getCount();
        // On the second of three pages this shows 2/3 with both arrows; on the last page the right
        // arrow turns INVISIBLE, which keeps its space so the indicator does not move.
        tvPageIndicator.setText((iPage + 1) + "/" + iCount);
        ivLeftArrow.setVisibility(iPage > 0 ? View.VISIBLE : View.INVISIBLE);
        ivRightArrow.setVisibility(iPage < iCount - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private int getListPosition(int iPagerPosition, int iPosition) {
        // Page-major index: with single_list_size 10, page 2 row 3 gives 23.
        return iPagerPosition * mSongListPagerEnt.single_list_size + iPosition;
    }

    /**
     * Rebinds the rows of one page, if that page is among the ones the pager holds.
     */
    private void refreshPage(int iPage) {
        // A page the pager does not hold, such as -1 or one past the end, has no tagged view and
        // is skipped before getRecyclerView is called.
        if (vpSongs.findViewWithTag(iPage) != null) {
            songRVListPagerAdapter.getRecyclerView(iPage).getAdapter().notifyDataSetChanged();
        }
    }

    private void refreshSong(String url) {
        // Only the first row holding the URL counts; integer division gives its page, so index 23
        // with 10 per page is page 2.
        for (int i = 0; i < alAudio.size(); i++) {
            if (url.equalsIgnoreCase(alAudio.get(i).getStrSLink())) {
                refreshPage(i / mSongListPagerEnt.single_list_size);
                break;
            }
        }
    }

    /**
     * The shared player state in BaseActivity is pointed at this list and position before the play
     * button is clicked, so playback starts from the chosen song.
     */
    private void onListItemClicked(int iPosition) {
        // Equal artist IDs and a FAVOURITE_LIST_ID other than 1 are what onItemPlayPauseClicked
        // and highlightOnListItem test to decide that this list is playing.
        BaseActivity.BASE_ARTIST_ID = BaseActivity.LIST_ARTIST_ID;
        BaseActivity.alBaseAudio = alAudio;
        AppConstants.FAVOURITE_LIST_ID = 0;

        BaseActivity.iPosition = iPosition;
        BaseActivity.strSongTitle = alAudio.get(iPosition).getStrTitle();
        activity.tvSongTitle.setText(BaseActivity.strSongTitle);
        BaseActivity.strSongURL = alAudio.get(iPosition).getStrSLink();
        // Any loaded track is stopped and reset, and isPrepared and the progress bar are cleared,
        // so the player is idle before the play click.
        if (BaseActivity.mediaPlayer != null) {
            if (BaseActivity.mediaPlayer.isPlaying()) {
                BaseActivity.mediaPlayer.stop();
            }
            BaseActivity.bSongPlaying = false;
            activity.isPrepared = false;
            BaseActivity.mediaPlayer.reset();
            activity.sbPlayerProgress.setProgress(0);
            activity.sbPlayerProgress.setSecondaryProgress(0);
        }
        activity.removeNotification();
        // Playback starts through the mini player's own click handler, the same path as a tap on
        // the on-screen button.
        activity.ivPlayPause.performClick();
    }

    /**
     * SearchActivity answers with the position of the chosen song in its filtered list, which it
     * sends back as the result code together with that list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a search closed without data and an answer without a result list
        // are all ignored.
        if (requestCode != SEARCH_REQUEST || data == null || !data.hasExtra("com.brabelor.musiclib.SONG_LIST"))
            return;
        ArrayList<AudioCls> alResults = data.getParcelableArrayListExtra("com.brabelor.musiclib.SONG_LIST");
        // The result code is used as an index, so Activity.RESULT_OK (-1) and any code past the
        // end of the results are rejected.
        if (alResults == null || resultCode < 0 || resultCode >= alResults.size())
            return;
        // The chosen song is found again in alAudio by URL, ignoring case, because its index in
        // the filtered list differs.
        String url = alResults.get(resultCode).getStrSLink();
        for (int i = 0; i < alAudio.size(); i++) {
            if (url.equalsIgnoreCase(alAudio.get(i).getStrSLink())) {
                // Turns to the song's page before playing: index 23 with 10 per page opens page 2.
                vpSongs.setCurrentItem(i / mSongListPagerEnt.single_list_size);
                onListItemClicked(i);
                setAnalyticsData("Search Result Played - " + alAudio.get(i).getStrTitle());
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int iPagerPosition, int iPosition) {
        // The list index is computed again for the log line; both calls give the same value.
        onListItemClicked(getListPosition(iPagerPosition, iPosition));
        setAnalyticsData("Songs List Item Clicked - " + alAudio.get(getListPosition(iPagerPosition, iPosition)).getStrTitle());
    }

    /**
     * The playing song's control pauses or resumes it; any other row starts its song.
     */
    @Override
    public void onItemPlayPauseClicked(int iPagerPosition, int iPosition, String url) {
        int iListPosition = getListPosition(iPagerPosition, iPosition);
        // Unlike the plain song list, this checks the shared artist IDs and the favourites flag
        // rather than the list object, plus isPrepared so that a song not yet loaded starts
        // afresh.
        if (BaseActivity.iPosition == iListPosition && BaseActivity.LIST_ARTIST_ID == BaseActivity.BASE_ARTIST_ID
                && AppConstants.FAVOURITE_LIST_ID != 1 && activity.isPrepared) {
            activity.ivPlayPause.performClick();
            refreshPage(iPagerPosition);
        } else {
            onListItemClicked(iListPosition);
        }
        // Logged on both branches with the title at the computed list index.
        setAnalyticsData("Songs List Play Clicked - " + alAudio.get(iListPosition).getStrTitle());
    }

    @Override
    public void onItemDownloadClicked(final int iPagerPosition, int iPosition, String url) {
        // Re-registers as download listener, since another screen may have taken that role since
        // onAttach.
        activity.setDownloadListener(this);
        int iListPosition = getListPosition(iPagerPosition, iPosition);
        setAnalyticsData("Item Download Button Clicked - " + alAudio.get(iListPosition).getStrTitle());
        // The host receives the index in the whole list, not the row within the page.
        activity.startItemDownloading(iListPosition, url);
        // The page is refreshed after one second so that it shows the state the download has
        // reached by then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshPage(iPagerPosition);
            }
        }, 1000L);
    }

    @Override
    public void onItemCancelClicked(final int iPagerPosition, int iPosition, String url) {
        setAnalyticsData("Songs List Cancel Clicked - " + alAudio.get(getListPosition(iPagerPosition, iPosition)).getStrTitle());
        // Status is read before cancelDownload, so the branch below depends on the state the user
        // cancelled from.
        DownloadManager.Status status = BaseActivity.downloadManager.getStatus(url);
        BaseActivity.downloadManager.cancelDownload(url);
        // remove returns the last stored progress; null means no progress was ever reported, so a
        // download that had not started is cancelled without a toast.
        Integer progr = BaseActivity.progressMapBase.remove(url);
        if (status != DownloadManager.Status.COMPLETE) {
            if (progr != null) {
                showToast("Download cancelled", Toast.LENGTH_SHORT);
            }
            // When the cancelled song is the one in the mini player, its download button is shown
            // again.
            if (url.equalsIgnoreCase(BaseActivity.strSongURL)) {
                activity.ivDownload.setVisibility(View.VISIBLE);
            }
        }
        // The page is rebound at once and again one second later, as the download button handler
        // also does after its delay.
        refreshPage(iPagerPosition);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshPage(iPagerPosition);
            }
        }, 1000L);
    }

    @Override
    public void onItemRingtoneClicked(int iPagerPosition, int iPosition, String url) {
        AudioCls audioCls = alAudio.get(getListPosition(iPagerPosition, iPosition));
        // The downloaded file is looked up by its URL.
        activity.setAsRingTone(BaseActivity.downloadManager.getFilePath(url),
                audioCls.getStrTitle(), audioCls.getStrArtist());
        setAnalyticsData("Songs List Ringtone Clicked");
    }

    @Override
    public void onItemFavouriteClicked(int iPagerPosition, int iPosition, String strMessage) {
        // Only logs; strMessage comes from the adapter and is sent as both action and label.
        setAnalyticsData(strMessage);
    }

    @Override
    public void onItemCallertuneClicked(int iPagerPosition, int iPosition, String url) {
        AudioCls audioCls = alAudio.get(getListPosition(iPagerPosition, iPosition));
        ArrayList<CallerTuneCls> alCallerTuneCls = audioCls.getAlCallerTuneCls();
        // The dialog opens only when the song has at least one caller tune.
        if (alCallerTuneCls != null && alCallerTuneCls.size() > 0) {
            FragmentManager fm = activity.getSupportFragmentManager();
            CallertuneDialogFragment cdfDialogFragment = new CallertuneDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("song_title", audioCls.getStrTitle());
            bundle.putParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE", alCallerTuneCls);
            cdfDialogFragment.setArguments(bundle);
            cdfDialogFragment.show(fm, "CallertuneDialogFragment");
        } else {
            // Shown when the song has no caller tunes; the analytics event below is sent either
            // way.
            showToast(AppConstants.DataNotAvailable, Toast.LENGTH_LONG);
        }
        setAnalyticsData("Songs List Callertune Clicked - " + audioCls.getStrTitle());
    }

    /**
     * Turns to the page of the playing song when it is from this list, then rebinds the pages of
     * the old and the new highlight.
     */
    @Override
    public void highlightOnListItem(int position) {
        // vpSongs is null before onCreateView and after the restart path, and the host may call in
        // at any time while this fragment is registered.
        if (vpSongs == null)
            return;
        if (BaseActivity.LIST_ARTIST_ID == BaseActivity.BASE_ARTIST_ID && AppConstants.FAVOURITE_LIST_ID != 1
                && position < alAudio.size()) {
            vpSongs.setCurrentItem(position / mSongListPagerEnt.single_list_size);
        }
        // Rebinds the page of the old highlight and then of the new one; going from 9 to 10 with
        // 10 per page rebinds pages 0 and 1, and a move within one page rebinds it twice.
        refreshPage(iLastHighlightPosition / mSongListPagerEnt.single_list_size);
        refreshPage(position / mSongListPagerEnt.single_list_size);
        iLastHighlightPosition = position;
    }

    @Override
    public void removeHighlightOnListItems() {
        // Only the page of the last highlight needs rebinding to clear it.
        if (vpSongs != null)
            refreshPage(iLastHighlightPosition / mSongListPagerEnt.single_list_size);
    }

    @Override
    public void onItemDownloadProgressChanged(String url, int iProgress) {
        MyLog.d(TAG, "onItemDownloadProgressChanged url=" + url + "; iProgress=" + iProgress);
        // Stored before refreshSong, so the rebind happens after the new value is in the shared
        // map.
        BaseActivity.progressMapBase.put(url, iProgress);
        if (vpSongs != null)
            refreshSong(url);
    }

    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {
        MyLog.d(TAG, "onDownloadStatusChanged status=" + status + "; Url=" + url + "; filePath=" + filePath);
        // Unlike the plain song list, only COMPLETE removes the progress entry here, and other
        // statuses keep it.
        if (status == Downloader.DownloadStatus.COMPLETE) {
            BaseActivity.progressMapBase.remove(url);
        }
        if (vpSongs != null)
            refreshSong(url);
    }

    private void showToast(String strMessage, int iDuration) {
        // Centred on screen, as in the plain song list.
        Toast toast = Toast.makeText(activity, strMessage, iDuration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void setAnalyticsData(String strAction) {
        // No null check on activity, unlike the About Us version; every caller is a click handler
        // or a search result, which run after onAttach.
        AnalyticsHelper.getInstance(activity).TrackEvent(TAG, strAction, strAction, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the host's listeners back in case another screen registered while this one was
        // paused, then rebinds the current page and its neighbours, which ViewPager keeps alive by
        // default.
        activity.setDownloadListener(this);
        activity.setHighlightListener(this);
        if (vpSongs != null) {
            refreshPage(vpSongs.getCurrentItem() - 1);
            refreshPage(vpSongs.getCurrentItem());
            refreshPage(vpSongs.getCurrentItem() + 1);
        }
    }
}
