/*
 * Binds a list of VideoCls items into RecyclerView rows whose layout and view ids are read from an
 * EntityVideo, so the adapter serves whatever layout that entity names. Each bind sets the title
 * and thumbnail. It then derives which of the download, cancel, play and progress controls are
 * visible from the DownloadManager status of the item's video link and from the shared
 * BaseActivity.progressMapBase progress values. Taps on the row, play, download and cancel go to
 * the ItemControlListener with the bound position and, for the controls, the video link; the
 * adapter itself starts no download.
 */
package com.brabelor.automation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.classes.EntityVideo;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.lazylist.ImageLoader_new;
import com.brabelor.automation.listeners.ItemControlListener;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.dm.DownloadManager;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    Context context;
    ArrayList<VideoCls> alVideo;
    DownloadManager downloadManager;
    EntityVideo videoListEnt;
    ItemControlListener itemControlListener;
    /**
     * Used for the online check and the toasts in the download tap handler.
     */
    private Utilities mUtilities;

    /**
     * Loads thumbnails from their link into ivThumb; one instance serves every row of this
     * adapter.
     */
    ImageLoader_new imageLoader;

    public VideoAdapter(Context context, EntityVideo videoListEnt, ArrayList<VideoCls> alVideo,
                        DownloadManager downloadManager, ItemControlListener itemControlListener) {

        this.context = context;
        this.videoListEnt = videoListEnt;
        this.alVideo = alVideo;
        this.downloadManager = downloadManager;
        this.itemControlListener = itemControlListener;

        mUtilities = new Utilities(context);
        imageLoader = new ImageLoader_new(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout id comes from the entity rather than a fixed resource, and ViewHolder looks
        // up its children through the same entity's ids, so both must describe the same layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(videoListEnt.item_video_list, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The listener captures the position of this bind; since getItemViewType gives each
        // position its own type, a holder is only bound at the position equal to its view type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemControlListener.onItemClick(v,position);
            }
        });
        updateVideoControls(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return alVideo != null ? alVideo.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so RecyclerView reuses a
        // holder only for the same position and never carries one row's control states into
        // another row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb, ivDownload, ivDownloadCancel, ivPlay;
        TextView tvTitle, tvArtist;
        FrameLayout flItem;
        ProgressBar pvProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(videoListEnt.video_iv_thumb);
            tvTitle = itemView.findViewById(videoListEnt.video_tv_title);
            tvArtist = itemView.findViewById(videoListEnt.video_tv_artist);
            ivDownload = itemView.findViewById(videoListEnt.video_iv_download);
            ivDownloadCancel = itemView.findViewById(videoListEnt.video_iv_download_cancel);
            flItem = itemView.findViewById(videoListEnt.video_fl_item);
            ivPlay = itemView.findViewById(videoListEnt.video_iv_play);
            pvProgress = itemView.findViewById(videoListEnt.video_pb_progress);
        }
    }

    /**
     * Order matters: youtubeLogic runs after downloadLogic, so for YouTube items its GONE on the
     * download icon overrides whatever visibility the status set.
     */
    private void updateVideoControls(ViewHolder holder, final int position) {

        holder.tvTitle.setText(alVideo.get(position).getStrTitle());

        String tLink = alVideo.get(position).getStrTlink();
        // A null or empty link leaves ivThumb as it was.
        if (tLink != null && !tLink.equalsIgnoreCase("")) {
            imageLoader.DisplayImage(tLink, holder.ivThumb);
        }

        downloadLogic(position, holder);

        holder.ivPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The link is read from the list at tap time, not at bind time.
                itemControlListener.onItemPlayPauseClicked(position, alVideo.get(position).getStrVLink());
            }
        });

        youtubeLogic(position, holder);

    }

    private void youtubeLogic(int position, ViewHolder holder) {
        // Any non-zero flag counts as YouTube; GONE also removes the icon's layout space, unlike
        // the INVISIBLE used in downloadLogic.
        if (alVideo.get(position).getIsYoutube() != 0)
            holder.ivDownload.setVisibility(View.GONE);

    }

    /**
     * Maps the download status of the video link to the four controls: COMPLETE shows only play,
     * INCOMPLETE only download, IN_QUEUE only cancel. A status other than these four leaves the
     * views as they were. The tap handlers set at the end change visibility right away, before the
     * listener acts.
     */
    private void downloadLogic(final int position, final ViewHolder viewHolder) {
        final String vLink = alVideo.get(position).getStrVLink();
        DownloadManager.Status status = downloadManager.getStatus(vLink);
        if (status == DownloadManager.Status.COMPLETE) {
            viewHolder.pvProgress.setVisibility(View.INVISIBLE);
            viewHolder.ivDownloadCancel.setVisibility(View.INVISIBLE);
            viewHolder.ivDownload.setVisibility(View.INVISIBLE);
            viewHolder.ivPlay.setVisibility(View.VISIBLE);
        }
        if (status == DownloadManager.Status.INCOMPLETE) {
            viewHolder.pvProgress.setVisibility(View.INVISIBLE);
            viewHolder.ivDownloadCancel.setVisibility(View.INVISIBLE);
            viewHolder.ivDownload.setVisibility(View.VISIBLE);
            viewHolder.ivPlay.setVisibility(View.INVISIBLE);
        }
        if (status == DownloadManager.Status.IN_QUEUE) {
            viewHolder.pvProgress.setVisibility(View.INVISIBLE);
            viewHolder.ivDownloadCancel.setVisibility(View.VISIBLE);
            viewHolder.ivDownload.setVisibility(View.INVISIBLE);
            viewHolder.ivPlay.setVisibility(View.INVISIBLE);
        }
        if (status == DownloadManager.Status.IN_PROGRESS) {
            // Progress is looked up by video link in the shared static map. Example: a stored 42
            // shows the bar at 42 together with cancel; 100 or a negative value hides the bar but
            // keeps cancel; no entry hides all four controls.
            if (BaseActivity.progressMapBase.containsKey(vLink)) {
                int progress = BaseActivity.progressMapBase.get(vLink);
                if (progress >= 0 && progress < 100) {
                    viewHolder.pvProgress.setVisibility(View.VISIBLE);
                    viewHolder.pvProgress.setProgress(progress);
                    viewHolder.ivDownloadCancel.setVisibility(View.VISIBLE);
                    viewHolder.ivPlay.setVisibility(View.INVISIBLE);
                    viewHolder.ivDownload.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.pvProgress.setVisibility(View.INVISIBLE);
                    viewHolder.ivDownloadCancel.setVisibility(View.VISIBLE);
                    viewHolder.ivPlay.setVisibility(View.INVISIBLE);
                    viewHolder.ivDownload.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.pvProgress.setVisibility(View.INVISIBLE);
                viewHolder.ivDownloadCancel.setVisibility(View.INVISIBLE);
                viewHolder.ivPlay.setVisibility(View.INVISIBLE);
                viewHolder.ivDownload.setVisibility(View.INVISIBLE);
            }
        }
        viewHolder.ivDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cap counts the manager's whole download list; at or above MAX_DOWNLOADS the
                // tap only shows a toast and keeps the icon visible.
                if (downloadManager.getDownloadList().size() < AppConstants.MAX_DOWNLOADS) {
                    if (mUtilities.isOnline()) {
                        // The icon is hidden before the listener is notified; a later bind
                        // restores it from the manager's status.
                        viewHolder.ivDownload.setVisibility(View.INVISIBLE);
                        itemControlListener.onItemDownloadClicked(position, alVideo.get(position).getStrVLink());
                    } else {
                        viewHolder.ivDownload.setVisibility(View.VISIBLE);
                        mUtilities.showToast(AppConstants.NetworkNotAvailable);
                    }
                } else {
                    mUtilities.showToast("We can not add more than " + AppConstants.MAX_DOWNLOADS + " files for downloading.");
                    viewHolder.ivDownload.setVisibility(View.VISIBLE);
                }
            }
        });
        viewHolder.ivDownloadCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the cancel icon is hidden here; the other controls change on the next bind
                // from the status.
                viewHolder.ivDownloadCancel.setVisibility(View.INVISIBLE);
                itemControlListener.onItemCancelClicked(position, alVideo.get(position).getStrVLink());
            }
        });
    }

}
