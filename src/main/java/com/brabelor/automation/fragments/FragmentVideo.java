/*
 * Shows a two-column grid of videos, taken from the fragment arguments or from a home item in
 * BaseActivity, and handles row events from VideoAdapter. A tap on a YouTube entry opens
 * YoutubeActivity; any other entry opens VideoActivity with either a downloaded file or the stream
 * URL. As the activity's download listener, it writes progress into BaseActivity.progressMapBase
 * and refreshes the visible row whose link matches. initFragment must run before the fragment is
 * created, because onCreate copies the static entity that supplies the layout and view ids;
 * without that entity the fragment asks the app to restart and finishes the activity.
 */
package com.brabelor.automation.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.activities.VideoActivity;
import com.brabelor.automation.activities.YoutubeActivity;
import com.brabelor.automation.adapters.VideoAdapter;
import com.brabelor.automation.anim.DividerItemDecoration;
import com.brabelor.automation.entities.classes.EntityVideo;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.listeners.ItemControlListener;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;

import java.io.File;
import java.util.ArrayList;

public class FragmentVideo extends Fragment implements DownloadListener,
        ItemControlListener {
    public static final String TAG = "Video Screen";

    /**
     * Supplies the layout resource and the RecyclerView id used in onCreateView and setupViews;
     * copied from the static videoListEnt in onCreate.
     */
    EntityVideo mVideoListEnt;
    private GridLayoutManager gridLayoutManager;

    private RecyclerView rvVideo;
    /**
     * Backing list for the adapter; download callbacks match their link against entries at the
     * visible grid positions.
     */
    public ArrayList<VideoCls> alVideo;

    private VideoAdapter videoAdapter;

    /**
     * Index into BaseActivity.alHomeItems, read from the arguments; -1 means no home item is
     * selected.
     */
    private int iPosition = -1;

    private Utilities mUtilities;

    /**
     * Set through initFragment before the fragment is created, and read once per instance in
     * onCreate.
     */
    public static EntityVideo videoListEnt;

    BaseActivity activity;

    /**
     * Must be called before the fragment is added, or onCreate finds no entity and onCreateView
     * takes the restart path.
     */
    public static void initFragment(EntityVideo videoListEnt) {
        FragmentVideo.videoListEnt = videoListEnt;
    }

    public void setAnalyticsData(String strAction) {
        if (activity != null)
            AnalyticsHelper.getInstance(activity).TrackEvent(TAG, strAction, strAction,
                    null);
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // The host must be a BaseActivity, or this cast throws; this fragment then becomes the
        // activity's download listener, so progress and status events arrive here.
        activity = (BaseActivity) act;
        activity.setDownloadListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (videoListEnt != null)
            mVideoListEnt = videoListEnt;
        if (mVideoListEnt == null) {
            mVideoListEnt = videoListEnt;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View inflatedView = null;

        if (mVideoListEnt != null) {
            inflatedView = inflater.inflate(mVideoListEnt.fragment_video,
                    container, false);

            // getArguments() is assumed non-null here. The POSITION argument is read after the
            // list argument, so a valid position replaces any list passed directly.
            if (getArguments().containsKey("com.brabelor.musiclib.VIDEO_LIST"))
                alVideo = getArguments().getParcelableArrayList(
                        "com.brabelor.musiclib.VIDEO_LIST");
            if (getArguments().containsKey("com.brabelor.musiclib.POSITION")) {
                iPosition = getArguments().getInt("com.brabelor.musiclib.POSITION");
                if (iPosition != -1)
                    alVideo = BaseActivity.alHomeItems.get(iPosition)
                            .getAlVideo();
            }
            setupViews(inflatedView);
            // Only reached on the normal path; the else branch below never touches the ad view.
            activity.hideAdView(false);
        } else {
            // Entity was lost (e.g. process restart), ask the app to restart
            Intent intent = new Intent(getActivity().getApplicationContext()
                    .getPackageName()
                    + ".RESTART_APP");
            // Broadcasts an action built from the package name plus ".RESTART_APP", then clears
            // the notification and finishes with result code 5; the super view is still returned
            // so the lifecycle call completes.
            activity.sendBroadcast(intent);
            activity.removeNotification();
            activity.setResult(5);
            activity.finish();
            inflatedView = super.onCreateView(inflater, container,
                    savedInstanceState);
        }
        return inflatedView;
    }

    private void setupViews(View inflatedView) {
        rvVideo = inflatedView
                .findViewById(mVideoListEnt.video_rv_list);

        mUtilities = new Utilities(activity);
        // The layout manager is kept in a field because both download callbacks query it for the
        // visible range.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        setAdapter();
    }

    private void setAdapter() {
        // A null list and an empty list both end in the same no-data toast, and no adapter is set;
        // videoAdapter then stays null.
        if (alVideo != null) {

            if (alVideo.size() > 0) {
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                rvVideo.setHasFixedSize(true);
                rvVideo.setLayoutManager(gridLayoutManager);

                rvVideo.addItemDecoration(new DividerItemDecoration(
                        getActivity(), DividerItemDecoration.VERTICAL_LIST));
                // The adapter receives the shared download manager and this fragment as its item
                // listener, so row buttons call back into the methods below.
                videoAdapter = new VideoAdapter(getActivity(), mVideoListEnt,
                        alVideo, BaseActivity.downloadManager,
                        this);

                rvVideo.setAdapter(videoAdapter);

            } else {
                mUtilities.showToast(AppConstants.DataNotAvailable);
            }

        } else {
            mUtilities.showToast(AppConstants.DataNotAvailable);
        }
    }

    @Override
    public void onItemDownloadProgressChanged(String strVLink, int iProgress) {
        MyLog.d(TAG, "onItemDownloadProgressChanged url=" + strVLink
                + "; iProgress=" + iProgress);
        // Holds the shared progress map current for every link, visible or not, so rows bound
        // later show it. If nothing is visible, both positions are NO_POSITION (-1); the loop then
        // runs once with i = -1, which the check skips.
        synchronized (strVLink) {
            BaseActivity.progressMapBase.put(strVLink, iProgress);

            int iFvp = gridLayoutManager.findFirstVisibleItemPosition();
            int iLvp = gridLayoutManager.findLastVisibleItemPosition();

            for (int i = iFvp; i <= iLvp; i++) {
                if (i != RecyclerView.NO_POSITION) {
                    if (strVLink.equalsIgnoreCase(alVideo.get(i)
                            .getStrVLink())) {
                        // RecyclerView children are indexed from the first visible row. For
                        // example, with iFvp = 4 and a match at i = 6, the row is child 2.
                        // Rebinding that holder directly updates its progress in place.
                        View view = rvVideo.getChildAt(i - iFvp);
                        if (view != null) {
                            VideoAdapter.ViewHolder vh = (VideoAdapter.ViewHolder) rvVideo
                                    .getChildViewHolder(view);

                            videoAdapter.bindViewHolder(vh, i);
                        }
                        // Stops at the first visible row with a matching link, so a duplicated
                        // link refreshes only one row.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status, String strVLink,
            String strVFilePath) {
        MyLog.d(TAG, "onDownloadStatusChanged status=" + status + "; Url="
                + strVLink + "; filePath=" + strVFilePath);
        if (status == Downloader.DownloadStatus.COMPLETE) {
            // A finished download no longer has a progress value; other statuses keep their last
            // entry.
            BaseActivity.progressMapBase.remove(strVLink);

        }
        try {
            synchronized (strVLink) {
                int iFvp = gridLayoutManager.findFirstVisibleItemPosition();
                int iLvp = gridLayoutManager.findLastVisibleItemPosition();

                for (int i = iFvp; i <= iLvp; i++) {
                    if (i != RecyclerView.NO_POSITION) {
                        if (strVLink.equalsIgnoreCase(alVideo.get(i)
                                .getStrVLink())) {
                            // Status changes go through notifyItemChanged, unlike progress, which
                            // rebinds the holder directly.
                            videoAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.d(TAG, "onDownloadStatusChanged IllegalStateException="
                    + e.getMessage());
            // If the targeted refresh throws, every row is rebound instead.
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemRingtoneClicked(int pos, String strVLink) {

    }

    @Override
    public void onItemCallertuneClicked(int pos, String strVLink) {

    }

    @Override
    public void onItemFavouriteClicked(int pos, String strVLink) {

    }

    @Override
    public void onItemClick(View view, final int pos) {
        onItemPlayPauseClicked(pos, alVideo.get(pos).getStrVLink());
    }

    @Override
    public void onItemDownloadClicked(final int pos, String strVLink) {
        // Makes this fragment the activity's download listener again before the download starts,
        // so its events come here.
        activity.setDownloadListener(this);
        setAnalyticsData("Video Download Clicked : "
                + alVideo.get(pos).getStrTitle());
        activity.startItemDownloading(pos, strVLink);
        // Refreshes the row once more after one second, after startItemDownloading has had time to
        // change the item's download state.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                videoAdapter.notifyItemChanged(pos);
            }
        }, 1000);
    }

    @Override
    public void onItemPlayPauseClicked(int pos, String strVLink) {

        // An isYoutube value of 0 goes to the video player and 1 goes to YoutubeActivity; any
        // other value does nothing.
        if (alVideo.get(pos).getIsYoutube() == 0) {
            playVideo(pos, strVLink);
        } else if (alVideo.get(pos).getIsYoutube() == 1) {
            playYoutubeVideo(alVideo.get(pos).getStrVLink(), alVideo.get(pos).getStrTitle());
        }
    }

    private void playVideo(int pos, String strVLink) {
        // Pauses the activity's shared audio player, if it is playing, and resets its icon to
        // play, so audio and video don't overlap.
        if (BaseActivity.mediaPlayer != null
                && BaseActivity.mediaPlayer.isPlaying()) {
            BaseActivity.mediaPlayer.pause();
            activity.ivPlayPause
                    .setImageResource(BaseActivity.baseEnt.res_drawable_playIcon);
        }

        setAnalyticsData("Video Playing : " + alVideo.get(pos).getStrTitle());
        // Clears the shared ad flag before leaving for the player screen.
        BaseActivity.bShowAds = false;

        checkLocalVideoFile(pos, strVLink);
    }

    private void playYoutubeVideo(String strVideoId, String title) {
        if (BaseActivity.mediaPlayer != null
                && BaseActivity.mediaPlayer.isPlaying()) {
            BaseActivity.mediaPlayer.pause();
            activity.ivPlayPause
                    .setImageResource(BaseActivity.baseEnt.res_drawable_playIcon);
        }
        BaseActivity.bShowAds = false;

        Intent intent = new Intent(activity, YoutubeActivity.class);
        // For YouTube entries the stored link is passed as the video id.
        intent.putExtra("VIDEO_ID", strVideoId);
        startActivity(intent);

        setAnalyticsData("Youtube Video Playing : " + title);
    }

    /**
     * A completed download whose file still exists is played locally. Otherwise (not completed, or
     * its file is missing) the video is streamed, which needs a connection, otherwise only a toast
     * is shown.
     */
    private void checkLocalVideoFile(int pos, String strVLink) {
        Intent intent = new Intent(activity, VideoActivity.class);

        DownloadManager.Status status = BaseActivity.downloadManager.getStatus(strVLink);

        // The file path is checked on disk, so a download marked COMPLETE whose file was deleted
        // falls through to streaming.
        if (status == DownloadManager.Status.COMPLETE
                && new File(BaseActivity.downloadManager.getFilePath(strVLink)).exists()) {
            String filePath = BaseActivity.downloadManager.getFilePath(strVLink);
            intent.putExtra("VIDEO_URL", filePath);
            intent.putExtra("IS_LOCAL", true);
        } else if (mUtilities.isOnline()) {
            intent.putExtra("VIDEO_URL", strVLink);
            intent.putExtra("IS_LOCAL", false);
        } else {
            mUtilities.showToast(AppConstants.NetworkNotAvailable);
            return;
        }

        // The whole list and the tapped index go along so the player knows where the item sits in
        // the list.
        intent.putExtra("VIDEO_POSITION", pos);
        intent.putParcelableArrayListExtra("com.brabelor.musiclib.VIDEO_LIST", alVideo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onItemCancelClicked(final int pos, String url) {
        String strTitle = alVideo.get(pos).getStrTitle();

        // Removes any stored progress and keeps it; a non-null value means progress had been
        // reported, which decides the toast below.
        Integer progress = BaseActivity.progressMapBase.remove(url);

        AnalyticsHelper.getInstance(activity).TrackEvent(TAG,
                "Video List Cancel Clicked",
                "Video List Cancel Clicked - " + strTitle, null);

        // The status is read before cancelDownload, so the checks below act on the state the item
        // had when it was clicked.
        DownloadManager.Status status = BaseActivity.downloadManager.getStatus(url);
        BaseActivity.downloadManager.cancelDownload(url);

        if (status == DownloadManager.Status.COMPLETE) {
        }

        if (status == DownloadManager.Status.IN_PROGRESS || status == DownloadManager.Status.IN_QUEUE
                || status == DownloadManager.Status.INCOMPLETE) {
            if (progress != null) {
                Toast toast = Toast.makeText(activity, "Download cancelled",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            // If the cancelled link is the one in BaseActivity.strSongURL, the activity's own
            // download button is shown again.
            if (url.equalsIgnoreCase(BaseActivity.strSongURL)) {
                activity.ivDownload.setVisibility(View.VISIBLE);
            }
        }
        // Refreshes the row now and again after one second, so it shows the state left after the
        // cancel.
        videoAdapter.notifyItemChanged(pos);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                videoAdapter.notifyItemChanged(pos);
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows on return, so they show download state from the shared manager and
        // progress map as they are now; this is skipped if no adapter was ever set.
        if (videoAdapter != null)
            videoAdapter.notifyDataSetChanged();
    }
}
