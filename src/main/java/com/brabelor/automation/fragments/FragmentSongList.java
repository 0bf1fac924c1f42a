/*
 * Shows the songs of one home item, or a list passed in the arguments, in a vertical RecyclerView
 * whose SongRVListAdapter reports row actions back through ItemControlListener. To play a song,
 * the fragment writes the chosen list and index into BaseActivity's static player fields and then
 * clicks the mini player's play button, so the host does the actual playing. Download progress and
 * status arrive through DownloadListener, are recorded in the shared BaseActivity.progressMapBase,
 * and the rows holding that URL are rebound. The host calls highlightOnListItem and
 * removeHighlightOnListItems as the playing song changes.
 */
package com.brabelor.automation.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.adapters.SongRVListAdapter;
import com.brabelor.automation.anim.DividerItemDecoration;
import com.brabelor.automation.entities.classes.EntitySongList;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.listeners.HighlightListener;
import com.brabelor.automation.listeners.ItemControlListener;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;

import java.util.ArrayList;

/**
 * The songs of one home item in a list. A row tap or its play button plays the row's song from
 * this list through the base screen's player; the rows also download, cancel, set a ringtone,
 * mark favourites and open the caller tune dialog.
 */
public class FragmentSongList extends Fragment implements DownloadListener,
        HighlightListener, ItemControlListener {
    /**
     * Sent as the event category of every analytics event this screen logs.
     */
    public static final String TAG = "Songs Screen";

    /** Set by initFragment before the fragment is created; null sends onCreateView down the restart path. */
    private static EntitySongList songListEnt;
    /**
     * Instance copy of the static entity, taken in onCreate; layout and view IDs come from it.
     */
    EntitySongList mSongListEnt;
    BaseActivity activity;
    RecyclerView rvSongs;
    LinearLayoutManager layoutManager;
    SongRVListAdapter songRVListAdapter;
    /**
     * Starts empty so the adapter gets a list even when the arguments carry neither SONG_LIST nor
     * a POSITION.
     */
    private ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
    /**
     * Taken from the chosen home item and passed to the adapter; stays false when the list comes
     * only from SONG_LIST.
     */
    private boolean bCallerTune;

    /**
     * Must run before the fragment reaches onCreate, or onCreateView takes the restart path.
     */
    public static void initFragment(EntitySongList songListEnt) {
        FragmentSongList.songListEnt = songListEnt;
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // The cast requires a BaseActivity host; registering here routes the host's download and
        // highlight callbacks to this list while it is attached.
        activity = (BaseActivity) act;
        activity.setDownloadListener(this);
        activity.setHighlightListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (songListEnt != null) {
            mSongListEnt = songListEnt;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view;
        if (mSongListEnt != null) {
            view = inflater.inflate(mSongListEnt.fragment_songs, container, false);
            // The arguments must be set, or this throws NullPointerException; SONG_LIST is read
            // first so that a POSITION other than -1 replaces it.
            if (getArguments().containsKey("com.brabelor.musiclib.SONG_LIST")) {
                alAudio = getArguments().getParcelableArrayList("com.brabelor.musiclib.SONG_LIST");
            }
            // The home item at POSITION gives the list and whether it offers caller tunes
            int iPosition = getArguments().getInt("com.brabelor.musiclib.POSITION", -1);
            if (iPosition != -1) {
                alAudio = BaseActivity.alHomeItems.get(iPosition).getAlAudio();
                bCallerTune = BaseActivity.alHomeItems.get(iPosition).isCallerTune();
            }
            setupViews(view);
            activity.hideAdView(false);
        } else {
            // Screen entity was lost (e.g. process restart): ask the app to restart
            Intent intent = new Intent(getActivity().getApplicationContext().getPackageName()
                    + ".RESTART_APP");
            activity.sendBroadcast(intent);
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
        rvSongs = view.findViewById(mSongListEnt.songs_rv_list);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSongs.setLayoutManager(layoutManager);
        rvSongs.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
        // The adapter gets the same alAudio object the fragment keeps, so the row positions it
        // reports index straight into alAudio.
        songRVListAdapter = new SongRVListAdapter(activity, mSongListEnt, alAudio,
                BaseActivity.downloadManager, this, bCallerTune);
        rvSongs.setAdapter(songRVListAdapter);
    }

    /**
     * Points the base screen's player at this list and the chosen row, then starts it through
     * the mini player's play button.
     */
    private void onListItemClicked(int iPosition) {
        // These values are what highlightOnListItem tests: equal artist IDs and a
        // FAVOURITE_LIST_ID other than 1 mean the player holds this list.
        BaseActivity.BASE_ARTIST_ID = BaseActivity.LIST_ARTIST_ID;
        // The list object itself is shared, and isCurrentSong depends on that identity.
        BaseActivity.alBaseAudio = alAudio;
        AppConstants.FAVOURITE_LIST_ID = 0;
        BaseActivity.iPosition = iPosition;
        // A stale position throws IndexOutOfBoundsException here, before any player state is
        // touched.
        BaseActivity.strSongTitle = alAudio.get(iPosition).getStrTitle();
        activity.tvSongTitle.setText(BaseActivity.strSongTitle);
        BaseActivity.strSongURL = alAudio.get(iPosition).getStrSLink();
        // Any loaded track is stopped and reset, and isPrepared and the progress bar are cleared,
        // so the player is idle before the play click below.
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
        AnalyticsHelper.getInstance(activity).TrackEvent(TAG, "Songs List Play Clicked",
                "Songs List Play Clicked - " + BaseActivity.strSongTitle, null);
    }

    /** True when this row's song is the one the player holds, playing or paused. */
    private boolean isCurrentSong(int pos) {
        // The list is compared with ==, so another list holding the same songs does not match;
        // while isPrepared is false every row counts as a new start.
        return activity.isPrepared && BaseActivity.alBaseAudio == alAudio
                && BaseActivity.iPosition == pos;
    }

    @Override
    public void onItemClick(View view, int position) {
        onListItemClicked(position);
    }

    @Override
    public void onItemPlayPauseClicked(int pos, String url) {
        // The playing row's button pauses it, and a paused row's resumes it
        if (isCurrentSong(pos)) {
            activity.ivPlayPause.performClick();
            songRVListAdapter.notifyItemChanged(pos);
        } else {
            onListItemClicked(pos);
        }
    }

    @Override
    public void onItemDownloadClicked(final int pos, String url) {
        // Re-registers as download listener, since another screen may have taken that role since
        // onAttach.
        activity.setDownloadListener(this);
        AnalyticsHelper.getInstance(activity).TrackEvent(TAG, "Item Download Button Clicked",
                "Item Download Button Clicked - " + alAudio.get(pos).getStrTitle(), null);
        // Passes the position in this list together with the URL.
        activity.startItemDownloading(pos, url);
        // The row shows the state the download has reached a second later
        new Handler().postDelayed(new Runnable() {
            public void run() {
                songRVListAdapter.notifyItemChanged(pos);
            }
        }, 1000L);
    }

    @Override
    public void onItemCancelClicked(final int pos, String url) {
        AnalyticsHelper.getInstance(activity).TrackEvent(TAG, "Songs List Cancel Clicked",
                "Songs List Cancel Clicked - " + alAudio.get(pos).getStrTitle(), null);
        // Status is read before cancelDownload, so the branch below depends on the state the user
        // cancelled from.
        DownloadManager.Status status = BaseActivity.downloadManager.getStatus(url);
        BaseActivity.downloadManager.cancelDownload(url);
        // remove returns the last stored progress; null means no progress was ever reported, so a
        // download that had not started is cancelled without a toast.
        Integer progress = BaseActivity.progressMapBase.remove(url);
        if (status != DownloadManager.Status.COMPLETE) {
            if (progress != null) {
                Toast toast = Toast.makeText(activity, "Download cancelled", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // When the cancelled song is the one in the mini player, its download button is shown
            // again.
            if (url.equalsIgnoreCase(BaseActivity.strSongURL)) {
                activity.ivDownload.setVisibility(View.VISIBLE);
            }
        }
        songRVListAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onItemRingtoneClicked(int pos, String url) {
        // The downloaded file is looked up by its URL.
        activity.setAsRingTone(BaseActivity.downloadManager.getFilePath(url),
                alAudio.get(pos).getStrTitle(), alAudio.get(pos).getStrArtist());
        AnalyticsHelper.getInstance(activity).TrackEvent(TAG, "Songs List Ringtone Clicked",
                "Songs List Ringtone Clicked", null);
    }

    @Override
    public void onItemFavouriteClicked(int pos, String strMessage) {
        // The adapter has already saved or removed the song
        AnalyticsHelper.getInstance(activity).TrackEvent(TAG, "Songs List Favourite Clicked",
                strMessage, null);
    }

    @Override
    public void onItemCallertuneClicked(int pos, String url) {
        ArrayList<CallerTuneCls> alCallerTuneCls = alAudio.get(pos).getAlCallerTuneCls();
        // A null or empty list shows DataNotAvailable instead; the analytics event below is sent
        // in both cases.
        if (alCallerTuneCls != null && alCallerTuneCls.size() > 0) {
            CallertuneDialogFragment callertuneDialogFragment = new CallertuneDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("song_title", alAudio.get(pos).getStrTitle());
            bundle.putParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE", alCallerTuneCls);
            callertuneDialogFragment.setArguments(bundle);
            callertuneDialogFragment.show(activity.getSupportFragmentManager(), "CallertuneDialogFragment");
        } else {
            Toast toast = Toast.makeText(activity, AppConstants.DataNotAvailable, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        AnalyticsHelper.getInstance(activity).TrackEvent(TAG, "Songs List Callertune Clicked",
                "Songs List Callertune Clicked - " + alAudio.get(pos).getStrTitle(), null);
    }

    @Override
    public void highlightOnListItem(final int position) {
        // Rebinding every row redraws both the old and the new highlighted row.
        songRVListAdapter.notifyDataSetChanged();
        // Only the list being played scrolls to its playing row
        if (BaseActivity.LIST_ARTIST_ID == BaseActivity.BASE_ARTIST_ID
                && AppConstants.FAVOURITE_LIST_ID != 1) {
            // Posted so the scroll runs after the current message, once the rebind requested above
            // has been queued.
            rvSongs.post(new Runnable() {
                public void run() {
                    layoutManager.smoothScrollToPosition(rvSongs, new RecyclerView.State(), position);
                }
            });
        }
    }

    @Override
    public void removeHighlightOnListItems() {
        songRVListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemDownloadProgressChanged(String url, int iProgress) {
        // Stores the latest value under the URL in the map shared through BaseActivity.
        BaseActivity.progressMapBase.put(url, iProgress);
        notifyRowOf(url);
    }

    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {
        MyLog.d(TAG, "onDownloadStatusChanged status=" + status + "; Url=" + url);
        // Any status other than DOWNLOADING removes the URL's progress entry.
        if (status != Downloader.DownloadStatus.DOWNLOADING) {
            BaseActivity.progressMapBase.remove(url);
        }
        notifyRowOf(url);
    }

    /** Rebinds the rows of this list that hold the URL. */
    private void notifyRowOf(String url) {
        // alAudio is tested for null on each pass, since the SONG_LIST argument can set it to
        // null; matching ignores case, and every row holding the URL is rebound.
        for (int i = 0; alAudio != null && i < alAudio.size(); i++) {
            if (url.equalsIgnoreCase(alAudio.get(i).getStrSLink())) {
                songRVListAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null after the restart path; otherwise all rows are rebound to show state
        // that changed while the fragment was paused.
        if (songRVListAdapter != null) {
            songRVListAdapter.notifyDataSetChanged();
        }
    }
}
