/*
 * Binds one page of a paged song list in a RecyclerView, taking layout, widget ids, drawables,
 * colours and feature flags from songListPagerEnt. Each bind reads the song link from alAudio and
 * asks BaseActivity.downloadManager for its status. The set* helpers then fill the title and
 * label, highlight and play/pause icon, download controls and progress, favourite, ringtone, share
 * and caller-tune controls. Taps go to pagerItemControlListener with the page index and the row's
 * position within the page. The listener must be set through setPagerItemControlListener before
 * any tap, and setPagerPosition gives the page index used for the playing-row check and for every
 * callback.
 */
package com.brabelor.automation.adapters;

import android.content.Intent;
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
import com.brabelor.automation.entities.classes.SongListPagerEnt;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.helpers.db.DatabaseHelper_Favourites;
import com.brabelor.automation.listeners.PagerItemControlListener;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.dm.DownloadManager;

import java.util.ArrayList;

/**
 * Binds the rows of one page of the paged song list. Row positions are local to the page; the
 * song's position in the whole list is iPagerPosition * single_list_size + position. Taps go to
 * pagerItemControlListener together with the page index.
 */
public class SongPagerRVListItemsAdapter extends RecyclerView.Adapter<SongPagerRVListItemsAdapter.ViewHolder> {

    BaseActivity activity;
    ArrayList<AudioCls> alAudio;
    SongListPagerEnt songListPagerEnt;
    /**
     * The constructor does not set this; every click handler calls it, so it must be set before
     * the first tap.
     */
    private PagerItemControlListener pagerItemControlListener;
    /**
     * Page index, 0 until setPagerPosition is called; it turns page-local rows into whole-list
     * indexes and is passed to every callback.
     */
    private int iPagerPosition;
    protected Utilities mUtilities;
    DatabaseHelper_Favourites databaseHelper;

    public SongPagerRVListItemsAdapter(BaseActivity activity, ArrayList<AudioCls> alAudio, SongListPagerEnt songListPagerEnt) {
        this.activity = activity;
        this.alAudio = alAudio;
        this.songListPagerEnt = songListPagerEnt;
        mUtilities = new Utilities(activity);
        databaseHelper = new DatabaseHelper_Favourites(activity);
    }

    public void setPagerItemControlListener(PagerItemControlListener pagerItemControlListener) {
        this.pagerItemControlListener = pagerItemControlListener;
    }

    /**
     * Click handlers read this field when tapped rather than capturing it, so a later call also
     * changes the page index that rows already bound report.
     */
    public void setPagerPosition(int iPagerPosition) {
        this.iPagerPosition = iPagerPosition;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty page rather than failing.
        return alAudio != null ? alAudio.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(songListPagerEnt.res_layout_songs_pager_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String url = alAudio.get(position).getStrSLink();
        // Status comes from the static manager on BaseActivity; binding needs it to exist.
        DownloadManager.Status status = BaseActivity.downloadManager.getStatus(url);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap only forwards the page and row; this adapter has no expand state.
                pagerItemControlListener.onItemClick(v, iPagerPosition, position);
            }
        });
        setMetaData(holder, position);
        setHighlightView(holder, position);
        setDownloadingProgress(holder, status, url);
        setDownloadClick(holder, position, url);
        setItemClicked(holder, position, url);
        setFavourite(holder, position, url);
        setRingtone(holder, position, url, status);
        setShare(holder, position, url);
        setCallerTune(holder, position, url);
    }

    private void setMetaData(ViewHolder holder, int position) {
        AudioCls audioCls = alAudio.get(position);
        holder.tvTitle.setText(audioCls.getStrTitle());
        holder.tvTitle.setAllCaps(songListPagerEnt.setAllCaps);
        String strLabel = songListPagerEnt.bShowAlbumName ? audioCls.getStrAlbum() : audioCls.getStrArtist();
        holder.tvArtist.setText(strLabel);
        // An empty second line is collapsed so the title is not followed by a blank gap.
        holder.tvArtist.setVisibility(strLabel == null || strLabel.isEmpty() ? View.GONE : View.VISIBLE);
        if (songListPagerEnt.Typeface_Required && songListPagerEnt.typeface != null) {
            holder.tvTitle.setTypeface(songListPagerEnt.typeface);
            holder.tvArtist.setTypeface(songListPagerEnt.typeface);
        }
    }

    /**
     * True when this row's song is playing from this list (not from favourites).
     */
    private boolean isPlayingRow(int position) {
        // Example: with single_list_size 10, row 3 on page 2 is whole-list index 2 * 10 + 3 = 23,
        // so it counts as playing only when BaseActivity.iPosition is 23.
        return BaseActivity.mediaPlayer != null && BaseActivity.mediaPlayer.isPlaying()
                && BaseActivity.iPosition == iPagerPosition * songListPagerEnt.single_list_size + position
                && BaseActivity.LIST_ARTIST_ID == BaseActivity.BASE_ARTIST_ID
                && AppConstants.FAVOURITE_LIST_ID != 1;
    }

    private void setHighlightView(ViewHolder holder, int position) {
        // Reset to the normal colour on every bind, so a recycled holder that was highlighted
        // loses the highlight.
        int iColor = activity.getResources().getColor(songListPagerEnt.res_color_item_normal);
        if (isPlayingRow(position)) {
            iColor = activity.getResources().getColor(songListPagerEnt.res_color_item_highlight);
        }
        holder.tvTitle.setTextColor(iColor);
        holder.tvArtist.setTextColor(iColor);
    }

    /**
     * The playing row shows the pause icon, every other row the play icon.
     */
    private void setItemClicked(ViewHolder holder, final int position, final String url) {
        // With the flag off the control is hidden and gets no click listener.
        if (!songListPagerEnt.Item_Play_Pause_Required) {
            holder.ivPlayPause.setVisibility(View.GONE);
            return;
        }
        holder.ivPlayPause.setVisibility(View.VISIBLE);
        holder.ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index is read at tap time, so it follows the latest setPagerPosition.
                pagerItemControlListener.onItemPlayPauseClicked(iPagerPosition, position, url);
            }
        });
        if (isPlayingRow(position)) {
            holder.ivPlayPause.setImageResource(songListPagerEnt.res_drawable_list_pause);
        } else {
            holder.ivPlayPause.setImageResource(songListPagerEnt.res_drawable_list_play);
        }
    }

    /**
     * Download shows while the song is not on the device, cancel while it is queued or loading,
     * and the bar while progress between 0 and 99 is known.
     */
    private void setDownloadingProgress(ViewHolder holder, DownloadManager.Status status, String url) {
        holder.ivDownload.setVisibility(status == DownloadManager.Status.INCOMPLETE ? View.VISIBLE : View.INVISIBLE);
        holder.ivDownloadCancel.setVisibility(status == DownloadManager.Status.IN_QUEUE
                || status == DownloadManager.Status.IN_PROGRESS ? View.VISIBLE : View.INVISIBLE);
        // Progress is keyed by song link; a link with no entry gives null, which hides the bar.
        Integer progress = BaseActivity.progressMapBase.get(url);
        if (status == DownloadManager.Status.IN_PROGRESS && progress != null && progress >= 0 && progress < 100) {
            holder.pbDownload.setVisibility(View.VISIBLE);
            holder.pbDownload.setProgress(progress);
        } else {
            holder.pbDownload.setVisibility(View.INVISIBLE);
            // Resetting to 0 stops a recycled holder from showing another song's progress.
            holder.pbDownload.setProgress(0);
        }
    }

    private void setDownloadClick(final ViewHolder holder, final int position, final String url) {
        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage first, then the download queue limit, then network.
                if (!mUtilities.isSDCardAvailable()) {
                    mUtilities.showToast(AppConstants.SDCardNotAvailable);
                } else if (BaseActivity.downloadManager.getDownloadList().size() >= AppConstants.MAX_DOWNLOADS) {
                    // Every entry in the shared download list counts, so at MAX_DOWNLOADS or more
                    // entries nothing new is queued.
                    mUtilities.showToast("We cannot add more than " + AppConstants.MAX_DOWNLOADS + " files for downloading.");
                } else if (!mUtilities.isOnline(activity)) {
                    mUtilities.showToast(AppConstants.NetworkNotAvailable);
                } else {
                    // Hidden at once so a second tap cannot queue the same link again before the
                    // row is rebound with the new status.
                    holder.ivDownload.setVisibility(View.INVISIBLE);
                    pagerItemControlListener.onItemDownloadClicked(iPagerPosition, position, url);
                }
            }
        });
        holder.ivDownloadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden at once so the cancel request is not sent twice; the listener does the
                // cancelling.
                holder.ivDownloadCancel.setVisibility(View.INVISIBLE);
                pagerItemControlListener.onItemCancelClicked(iPagerPosition, position, url);
            }
        });
    }

    private void setFavourite(final ViewHolder holder, final int position, final String url) {
        // Without the flag the favourite icon is GONE and gets no click listener.
        if (!songListPagerEnt.Favourite_Required) {
            holder.ivFavourite.setVisibility(View.GONE);
            return;
        }
        holder.ivFavourite.setVisibility(View.VISIBLE);
        // The initial icon comes from the store when the row is bound.
        holder.ivFavourite.setImageResource(databaseHelper.getSong(url) != null
                ? songListPagerEnt.res_drawable_favourite_selected : songListPagerEnt.res_drawable_favourite_normal);
        holder.ivFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioCls audioCls = alAudio.get(position);
                String strMessage;
                // The store is checked at tap time. On a failed delete or add, the toast shows and
                // the method returns, so the icon is unchanged and the listener is not called.
                if (databaseHelper.getSong(url) != null) {
                    if (!databaseHelper.deleteSong(audioCls)) {
                        showToast("Unable to remove Song from Favourites");
                        return;
                    }
                    holder.ivFavourite.setImageResource(songListPagerEnt.res_drawable_favourite_normal);
                    showToast("Song Removed from Favourites");
                    // The listener gets a short "Favourite Removed : " or "Favourite Added : "
                    // message with the title, not the toast text.
                    strMessage = "Favourite Removed : " + audioCls.getStrTitle();
                } else {
                    if (!databaseHelper.addSong(audioCls)) {
                        showToast("Unable to add Song to Favourites");
                        return;
                    }
                    holder.ivFavourite.setImageResource(songListPagerEnt.res_drawable_favourite_selected);
                    showToast("Song Added to Favourites");
                    strMessage = "Favourite Added : " + audioCls.getStrTitle();
                }
                pagerItemControlListener.onItemFavouriteClicked(iPagerPosition, position, strMessage);
            }
        });
    }

    /**
     * The ringtone control shows once the song is downloaded.
     */
    private void setRingtone(ViewHolder holder, final int position, final String url, DownloadManager.Status status) {
        // Needs both the flag and a COMPLETE download; otherwise the icon is GONE and gets no
        // click listener.
        if (songListPagerEnt.Item_Ringtone_Required && status == DownloadManager.Status.COMPLETE) {
            holder.ivRingtone.setVisibility(View.VISIBLE);
            holder.ivRingtone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pagerItemControlListener.onItemRingtoneClicked(iPagerPosition, position, url);
                }
            });
        } else {
            holder.ivRingtone.setVisibility(View.GONE);
        }
    }

    private void setShare(ViewHolder holder, final int position, final String url) {
        if (!songListPagerEnt.Item_Share_Required) {
            holder.ivShare.setVisibility(View.GONE);
            return;
        }
        holder.ivShare.setVisibility(View.VISIBLE);
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is the song title, one space, then the song link.
                share.putExtra(Intent.EXTRA_TEXT, alAudio.get(position).getStrTitle() + " " + url);
                activity.startActivity(Intent.createChooser(share, "Share Song"));
            }
        });
    }

    private void setCallerTune(ViewHolder holder, final int position, final String url) {
        // Without the flag the caller-tune icon is GONE and gets no click listener.
        if (!songListPagerEnt.Item_Caller_Tune_Required) {
            holder.ivCallerTune.setVisibility(View.GONE);
            return;
        }
        holder.ivCallerTune.setVisibility(View.VISIBLE);
        holder.ivCallerTune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerItemControlListener.onItemCallertuneClicked(iPagerPosition, position, url);
            }
        });
    }

    /**
     * Shows a short toast in the centre of the screen, used for the favourite outcomes.
     */
    private void showToast(String strMessage) {
        Toast toast = Toast.makeText(activity, strMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Looks up the row widgets through the ids held by songListPagerEnt.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled once per inflated view and reused when RecyclerView recycles the holder.
         */
        public TextView tvTitle, tvArtist;
        public ImageView ivPlayPause, ivDownload, ivDownloadCancel, ivRingtone, ivFavourite, ivShare, ivCallerTune;
        public ProgressBar pbDownload;

        public ViewHolder(View view) {
            super(view);
            // The layout given by songListPagerEnt must contain every one of these ids, because
            // binding calls methods on each view without a null check.
            tvTitle = view.findViewById(songListPagerEnt.res_id_txtvwSongTitle);
            tvArtist = view.findViewById(songListPagerEnt.res_id_txtvwSongArtist);
            ivPlayPause = view.findViewById(songListPagerEnt.res_id_imgvwSongPlayPause);
            ivDownload = view.findViewById(songListPagerEnt.res_id_imgvwSongDownload);
            ivDownloadCancel = view.findViewById(songListPagerEnt.res_id_imgvwDownloadCancel);
            ivRingtone = view.findViewById(songListPagerEnt.res_id_imgvwSongRingtone);
            ivFavourite = view.findViewById(songListPagerEnt.res_id_imgvwSongFavourite);
            ivShare = view.findViewById(songListPagerEnt.res_id_imgvwSongShare);
            ivCallerTune = view.findViewById(songListPagerEnt.res_id_imgvw_callertune);
            pbDownload = view.findViewById(songListPagerEnt.res_id_progBarDownload);
        }
    }
}
