/*
 * Lists the songs saved in DatabaseHelper_Favourites and plays, downloads or removes them. It
 * shares player state with the base screen through static fields of BaseActivity. It uses
 * AppConstants.FAVOURITE_LIST_ID as well: the player is playing this list only while
 * BaseActivity.alBaseAudio is the same object as alAudio and the list id is 1. Download state
 * comes from BaseActivity.downloadManager, and progress is kept in BaseActivity.progressMapBase,
 * keyed by each song's stream link. The adapter reads all of this every time it binds a row.
 * initFragment must run before onCreate, or the view falls back to the restart path.
 */
package com.brabelor.automation.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.anim.DividerItemDecoration;
import com.brabelor.automation.entities.classes.FavouriteListEnt;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;
import com.brabelor.automation.helpers.db.DatabaseHelper_Favourites;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.listeners.HighlightListener;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;

import java.util.ArrayList;

/**
 * The songs saved in DatabaseHelper_Favourites. A row tap or its play button plays the row's song
 * from this list (FAVOURITE_LIST_ID 1); the favourite button removes the song and its row; the
 * download, cancel and ringtone buttons show only when the entity's flags switch them on.
 */
public class FavouriteListFragment extends Fragment implements DownloadListener,
        HighlightListener {
    /**
     * Category name for this screen's analytics events.
     */
    public static final String TAG = "Favourites Screen";

    /** Set by initFragment before the fragment is created; null sends onCreateView down the restart path. */
    private static FavouriteListEnt favouriteListEnt;
    /**
     * Copy of the static entity taken in onCreate, so a later initFragment call does not change
     * this instance.
     */
    FavouriteListEnt mFavouriteListEnt;
    BaseActivity activity;
    RecyclerView rvSongs;
    LinearLayoutManager layoutManager;
    FavouriteAdapter favouriteAdapter;
    DatabaseHelper_Favourites databaseHelper;
    /**
     * Empty until onCreateView loads the database, so getItemCount is 0 before then; its identity,
     * not its contents, ties it to the player.
     */
    private ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();

    public static void initFragment(FavouriteListEnt favouriteListEnt) {
        FavouriteListFragment.favouriteListEnt = favouriteListEnt;
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // The host must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) act;
        // Registers as the activity's listeners, so download progress, status and highlight
        // callbacks come here.
        activity.setDownloadListener(this);
        activity.setHighlightListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (favouriteListEnt != null) {
            mFavouriteListEnt = favouriteListEnt;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view;
        if (mFavouriteListEnt != null) {
            view = inflater.inflate(mFavouriteListEnt.res_layout_favourite_list_screen, container, false);
            databaseHelper = new DatabaseHelper_Favourites(activity);
            // Each call loads a new list object, so the player counts this list as its own only
            // after a song is played from this screen.
            alAudio = databaseHelper.getAllSongs();
            rvSongs = view.findViewById(mFavouriteListEnt.res_id_rclvwFavouriteSongs);
            layoutManager = new LinearLayoutManager(getActivity());
            rvSongs.setLayoutManager(layoutManager);
            rvSongs.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
            favouriteAdapter = new FavouriteAdapter();
            rvSongs.setAdapter(favouriteAdapter);
            activity.hideAdView(false);
        } else {
            // Screen entity was lost (e.g. process restart): ask the app to restart
            Intent intent = new Intent(getActivity().getApplicationContext().getPackageName()
                    + ".RESTART_APP");
            activity.sendBroadcast(intent);
            activity.removeNotification();
            activity.setResult(5);
            activity.finish();
            // Fragment's default onCreateView returns null, so the restart path shows no view.
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    /** True when the player holds this list's song at pos, playing or paused. */
    private boolean isCurrentSong(int pos) {
        // All three conditions must hold. Example: with the list id at 1, alBaseAudio being this
        // very list and iPosition at 2, only row 2 is the current song.
        return AppConstants.FAVOURITE_LIST_ID == 1 && BaseActivity.alBaseAudio == alAudio
                && BaseActivity.iPosition == pos;
    }

    /**
     * Points the base screen's player at this list and the chosen row, then starts it through
     * the mini player's play button.
     */
    private void onListItemClicked(int iPosition) {
        BaseActivity.BASE_ARTIST_ID = BaseActivity.LIST_ARTIST_ID;
        // Shares the list by reference, so removals in onItemFavouriteClicked reach the player and
        // the identity test in isCurrentSong holds.
        BaseActivity.alBaseAudio = alAudio;
        AppConstants.FAVOURITE_LIST_ID = 1;
        BaseActivity.iPosition = iPosition;
        BaseActivity.strSongTitle = alAudio.get(iPosition).getStrTitle();
        activity.tvSongTitle.setText(BaseActivity.strSongTitle);
        BaseActivity.strSongURL = alAudio.get(iPosition).getStrSLink();
        // Stops and resets any old player and marks it unprepared before the click, so the old
        // song does not keep running when the new URL is started.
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
        // Runs the mini player's play button handler, which does the actual start.
        activity.ivPlayPause.performClick();
        AnalyticsHelper.getInstance(activity).TrackEvent(TAG, "Favourites List Play Clicked",
                "Favourites List Play Clicked - " + BaseActivity.strSongTitle, null);
    }

    private void onItemPlayPauseClicked(int pos) {
        // The playing row's button pauses it, and a paused row's resumes it
        if (isCurrentSong(pos) && activity.isPrepared) {
            activity.ivPlayPause.performClick();
            favouriteAdapter.notifyItemChanged(pos);
        } else {
            onListItemClicked(pos);
        }
    }

    private void onItemDownloadClicked(int pos, String url) {
        Utilities utilities = new Utilities(activity);
        // The checks run in the order storage, queue limit, network, and only the first failing
        // one is reported.
        if (!utilities.isSDCardAvailable()) {
            utilities.showToast(AppConstants.SDCardNotAvailable);
        } else if (BaseActivity.downloadManager.getDownloadList().size() >= AppConstants.MAX_DOWNLOADS) {
            utilities.showToast("We cannot add more than " + AppConstants.MAX_DOWNLOADS + " files for downloading.");
        } else if (!utilities.isOnline(activity)) {
            utilities.showToast(AppConstants.NetworkNotAvailable);
        } else {
            // Registers again so this download's callbacks reach this fragment even if another
            // screen took the listener since attach.
            activity.setDownloadListener(this);
            activity.startItemDownloading(pos, url);
            AnalyticsHelper.getInstance(activity).TrackEvent(TAG, "Item Download Button Clicked",
                    "Item Download Button Clicked - " + alAudio.get(pos).getStrTitle(), null);
        }
        // Rebinds in every case so the row's buttons match the new download status.
        favouriteAdapter.notifyItemChanged(pos);
    }

    private void onItemCancelClicked(int pos, String url) {
        BaseActivity.downloadManager.cancelDownload(url);
        // remove returns null when no progress was ever stored, so a download that was still
        // queued is cancelled without the toast.
        if (BaseActivity.progressMapBase.remove(url) != null) {
            Toast toast = Toast.makeText(activity, "Download cancelled", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        favouriteAdapter.notifyItemChanged(pos);
    }

    /** Removes the song from the favourites and its row from the list. */
    private void onItemFavouriteClicked(int pos) {
        AudioCls audioCls = alAudio.get(pos);
        // The list and row change only when the database reports the delete succeeded.
        if (databaseHelper.deleteSong(audioCls)) {
            alAudio.remove(pos);
            // The player keeps its song when this list is the one it plays
            if (BaseActivity.alBaseAudio == alAudio && pos < BaseActivity.iPosition) {
                BaseActivity.iPosition--;
            }
            // Every row rebinds because bound click listeners hold their bind-time position, and
            // every position after pos has shifted down by one.
            favouriteAdapter.notifyDataSetChanged();
            Toast toast = Toast.makeText(activity, "Song Removed from Favourites", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            AnalyticsHelper.getInstance(activity).TrackEvent(TAG, "Favourites List Favourite Clicked",
                    "Favourite Removed : " + audioCls.getStrTitle(), null);
        }
    }

    @Override
    public void highlightOnListItem(int position) {
        // Rebinds all rows because the previously highlighted row is not known here; it scrolls
        // only when position is this list's current song.
        favouriteAdapter.notifyDataSetChanged();
        if (isCurrentSong(position)) {
            rvSongs.smoothScrollToPosition(position);
        }
    }

    @Override
    public void removeHighlightOnListItems() {
        favouriteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemDownloadProgressChanged(String url, int iProgress) {
        // The shared map keeps progress across rebinds; onBindViewHolder reads the bar's value
        // from it.
        BaseActivity.progressMapBase.put(url, iProgress);
        notifyRowOf(url);
    }

    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {
        // Any status other than DOWNLOADING clears the stored progress, so the bar hides and a
        // later cancel shows no toast.
        if (status != Downloader.DownloadStatus.DOWNLOADING) {
            BaseActivity.progressMapBase.remove(url);
        }
        notifyRowOf(url);
    }

    /** Rebinds the rows of this list that hold the URL. */
    private void notifyRowOf(String url) {
        for (int i = 0; i < alAudio.size(); i++) {
            // Matching ignores case, and a link that appears in several rows rebinds each of them.
            if (url.equalsIgnoreCase(alAudio.get(i).getStrSLink())) {
                favouriteAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null on the restart path; otherwise the rows are refreshed to pick up
        // player and download changes made while the screen was away.
        if (favouriteAdapter != null) {
            favouriteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One row per favourite song, its views found through the entity's ids.
     */
    class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            return alAudio.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(mFavouriteListEnt.res_layout_favourite_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final FavouriteListEnt ent = mFavouriteListEnt;
            final AudioCls audioCls = alAudio.get(position);
            final String url = audioCls.getStrSLink();
            holder.tvTitle.setText(audioCls.getStrTitle());
            // The second line shows the album or the artist, depending on the entity's flag.
            holder.tvArtist.setText(ent.bShowAlbumName ? audioCls.getStrAlbum() : audioCls.getStrArtist());
            // Without the flag the rows keep the typeface from their layout.
            if (ent.Typeface_Required) {
                holder.tvTitle.setTypeface(ent.typeface);
                holder.tvArtist.setTypeface(ent.typeface);
            }
            // The playing row of this list takes the highlight colour
            boolean bPlaying = isCurrentSong(position) && BaseActivity.bSongPlaying;
            int iColor = ContextCompat.getColor(activity, bPlaying ? ent.res_color_item_highlight : ent.res_color_item_normal);
            holder.tvTitle.setTextColor(iColor);
            holder.tvArtist.setTextColor(iColor);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These listeners hold the position from bind time, which is why removals
                    // rebind every row.
                    onListItemClicked(position);
                }
            });

            DownloadManager.Status status = BaseActivity.downloadManager.getStatus(url);
            // Example: with play and pause required and Show_Play_After_Download set, the button
            // shows only once the status is COMPLETE; with Show_Play_After_Download cleared, it
            // always shows.
            holder.ivPlayPause.setVisibility(ent.Item_Play_Pause_Required
                    && (!ent.Show_Play_After_Download || status == DownloadManager.Status.COMPLETE)
                    ? View.VISIBLE : View.GONE);
            holder.ivPlayPause.setImageResource(bPlaying ? ent.res_drawable_list_pause : ent.res_drawable_list_play);
            holder.ivPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemPlayPauseClicked(position);
                }
            });

            holder.ivFavourite.setVisibility(ent.Item_Favourite_Required ? View.VISIBLE : View.GONE);
            // Always the selected image, since every row here is a favourite.
            holder.ivFavourite.setImageResource(ent.res_drawable_favourite_selected);
            holder.ivFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemFavouriteClicked(position);
                }
            });

            // INVISIBLE keeps the icon's space, so the row layout does not shift when the download
            // completes.
            holder.ivRingtone.setVisibility(ent.Item_Ringtone_Required
                    && status == DownloadManager.Status.COMPLETE ? View.VISIBLE : View.INVISIBLE);
            holder.ivRingtone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ringtone is set from the downloaded file; the button is visible only
                    // when the status is COMPLETE.
                    activity.setAsRingTone(BaseActivity.downloadManager.getFilePath(url),
                            audioCls.getStrTitle(), audioCls.getStrArtist());
                }
            });

            // Download shows while the song is not downloaded, cancel while it waits or runs,
            // and the bar once a running download has reported its progress
            Integer progress = BaseActivity.progressMapBase.get(url);
            boolean bActive = status == DownloadManager.Status.IN_QUEUE || status == DownloadManager.Status.IN_PROGRESS;
            holder.ivDownload.setVisibility(ent.Item_Download_Required
                    && status == DownloadManager.Status.INCOMPLETE ? View.VISIBLE : View.INVISIBLE);
            holder.ivDownloadCancel.setVisibility(ent.Item_Download_Required && bActive ? View.VISIBLE : View.INVISIBLE);
            holder.pbDownload.setVisibility(ent.Item_Download_Required && status == DownloadManager.Status.IN_PROGRESS
                    && progress != null ? View.VISIBLE : View.INVISIBLE);
            // Falls back to 0 so a recycled row does not keep another song's progress.
            holder.pbDownload.setProgress(progress != null ? progress : 0);
            holder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemDownloadClicked(position, url);
                }
            });
            holder.ivDownloadCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemCancelClicked(position, url);
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvArtist;
            ImageView ivPlayPause, ivFavourite, ivRingtone, ivDownload, ivDownloadCancel;
            ProgressBar pbDownload;

            ViewHolder(View view) {
                super(view);
                // Each id comes from the entity, so the item layout must contain a view for every
                // one of them.
                tvTitle = view.findViewById(mFavouriteListEnt.res_id_txtvwSongTitle);
                tvArtist = view.findViewById(mFavouriteListEnt.res_id_txtvwSongArtist);
                ivPlayPause = view.findViewById(mFavouriteListEnt.res_id_imgvwSongPlayPause);
                ivFavourite = view.findViewById(mFavouriteListEnt.res_id_imgvwSongFavourite);
                ivRingtone = view.findViewById(mFavouriteListEnt.res_id_imgvwRingtone);
                ivDownload = view.findViewById(mFavouriteListEnt.res_id_imgvwSongDownload);
                ivDownloadCancel = view.findViewById(mFavouriteListEnt.res_id_imgvwDownloadCancel);
                pbDownload = view.findViewById(mFavouriteListEnt.res_id_progBarDownload);
            }
        }
    }
}
