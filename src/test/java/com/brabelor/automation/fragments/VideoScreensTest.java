/*
 * Tests the video grid, the video player and the YouTube screen against MediaTestKit's local
 * server. setUp parses four VideoCls entries whose links point at that server, one of them a
 * YouTube id, and tearDown stops the server. Grid tests open the base screen on FragmentVideo and
 * tap laid-out rows. Player tests start VideoActivity with the link, a local flag, the tapped
 * position and the whole list as extras, then drive its ShadowVideoView, whose completion listener
 * moves to the next video.
 */
package com.brabelor.automation.fragments;

import static com.brabelor.automation.fragments.MediaTestKit.row;
import static com.brabelor.automation.fragments.MediaTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.R;
import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.activities.VideoActivity;
import com.brabelor.automation.activities.YoutubeActivity;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.dm.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaTestKit kit;
    private ArrayList<VideoCls> alVideo;
    private RecyclerView rvVideo;

    @Before
    public void setUp() throws Exception {
        kit = new MediaTestKit();
        // Positions are 0 Live, 1 Clip (YouTube id yt42), 2 Studio and 3 Tour; each thumbnail ends
        // in .png, so the server returns its 20x10 image, while the .mp4 links get the slow 60 KB
        // body.
        alVideo = kit.list(VideoCls.class, "{'Title':'Live','Tlink':'URL/a.png','Vlink':'URL/a.mp4','IsYoutube':0}",
                "{'Title':'Clip','Tlink':'URL/b.png','Vlink':'yt42','IsYoutube':1}",
                "{'Title':'Studio','Tlink':'URL/c.png','Vlink':'URL/c.mp4','IsYoutube':0}",
                "{'Title':'Tour','Tlink':'URL/d.png','Vlink':'URL/d.mp4','IsYoutube':0}");
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges, so a transfer still
        // running cannot hold the test up.
        kit.server.stop(0);
    }

    private void openGrid() {
        HomeItemCls item = new HomeItemCls();
        item.setItemFragment(FragmentVideo.class);
        item.setAlVideo(alVideo);
        rvVideo = (RecyclerView) kit.openBase(item, new Intent(app, BaseActivity.class)).findViewById(R.id.video_rv_list);
    }

    /** Titles and thumbnails; a tap streams (the music pauses) or opens YouTube; offline only a toast. */
    @Test
    public void gridShowsVideosAndTapsStreamOrOpenYoutube() throws Exception {
        openGrid();
        assertEquals(4, rvVideo.getAdapter().getItemCount());
        assertEquals("Studio", ((TextView) row(rvVideo, 2).findViewById(R.id.video_tv_title)).getText().toString());
        final ImageView ivThumb = (ImageView) row(rvVideo, 2).findViewById(R.id.video_iv_thumb);
        // A width of 20 shows that the server's image was loaded into the row rather than some
        // other drawable.
        waitFor(() -> ivThumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ivThumb.getDrawable()).getBitmap().getWidth() == 20);

        MediaTestKit.playMusic();
        // Row 0 is a normal video, so it opens VideoActivity with the streamed link and IS_LOCAL
        // false; the default of true makes the check fail if the extra is missing.
        row(rvVideo, 0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(kit.url("/a.mp4"), intent.getStringExtra("VIDEO_URL"));
        assertFalse(intent.getBooleanExtra("IS_LOCAL", true));
        // The music started by playMusic is paused when the video is opened.
        assertFalse(BaseActivity.mediaPlayer.isPlaying());

        row(rvVideo, 1).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("yt42", intent.getStringExtra("VIDEO_ID"));

        // With no active network the next tap only shows the NetworkNotAvailable toast; the null
        // result shows nothing was started, since each earlier intent was already taken off the
        // queue.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(rvVideo, 0).performClick();
        assertEquals(AppConstants.NetworkNotAvailable, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A download shows its progress on the row, then the row plays the file. */
    @Test
    public void downloadShowsProgressThenThePlayButtonPlaysTheFile() throws Exception {
        openGrid();
        // Studio is fetched from the slow server, which keeps the progress bar visible with a
        // value above 0 for about a second before the file completes.
        row(rvVideo, 2).findViewById(R.id.video_iv_download).performClick();
        waitFor(() -> {
            ProgressBar pbProgress = (ProgressBar) row(rvVideo, 2).findViewById(R.id.video_pb_progress);
            return pbProgress.getVisibility() == View.VISIBLE && pbProgress.getProgress() > 0;
        });
        // When the download finishes the row swaps its progress bar for the play button.
        waitFor(() -> row(rvVideo, 2).findViewById(R.id.video_iv_play).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, row(rvVideo, 2).findViewById(R.id.video_pb_progress).getVisibility());

        row(rvVideo, 2).findViewById(R.id.video_iv_play).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("IS_LOCAL", false));
        // The defaults of false and -1 mean both extras have to be set by the row: a local file at
        // grid position 2.
        assertEquals(2, intent.getIntExtra("VIDEO_POSITION", -1));
        assertTrue(new File(intent.getStringExtra("VIDEO_URL")).exists());
    }

    private VideoActivity start(String url, boolean bLocal, int iPosition) {
        Intent intent = new Intent(app, VideoActivity.class).putExtra("VIDEO_URL", url).putExtra("IS_LOCAL", bLocal)
                .putExtra("VIDEO_POSITION", iPosition).putParcelableArrayListExtra("com.brabelor.musiclib.VIDEO_LIST", alVideo);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    /** The video's path, after its end when bEnd. */
    private static String path(VideoActivity activity, boolean bEnd) {
        ShadowVideoView vv = shadowOf((VideoView) activity.findViewById(R.id.video_vv_player));
        if (bEnd)
            vv.getOnCompletionListener().onCompletion(null);
        return vv.getVideoPath();
    }

    /** The player streams the link it is given and pauses the music; a paused video resumes where it was. */
    @Test
    public void videoActivityStreamsAndPausesTheMusic() throws Exception {
        MediaTestKit.playMusic();
        assertEquals(kit.url("/a.mp4"), path(start(kit.url("/a.mp4"), false, 0), false));
        assertFalse(BaseActivity.mediaPlayer.isPlaying());

        Intent intent = new Intent(app, VideoActivity.class).putExtra("VIDEO_URL", kit.url("/a.mp4"));
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoView vv = (VideoView) controller.get().findViewById(R.id.video_vv_player);
        // Firing the prepared callback by hand readies the view, so the seek and pause that follow
        // set the position the lifecycle round trip has to keep.
        shadowOf(vv).getOnPreparedListener().onPrepared(null);
        vv.seekTo(5000);
        vv.pause();
        controller.pause().stop().restart().resume();
        assertEquals(5000, vv.getCurrentPosition());
    }

    /**
     * At a video's end the next downloaded row after the tapped one plays (a YouTube row is
     * skipped); with none downloaded after it the screen closes.
     */
    @Test
    public void videoEndPlaysTheNextDownloadedVideoOrCloses() throws Exception {
        // Only a.mp4 and c.mp4 are downloaded, so Tour at position 3 has no file.
        DownloadManager downloadManager = MediaTestKit.download(kit.url("/a.mp4"), kit.url("/c.mp4"));
        String strC = downloadManager.getFilePath(kit.url("/c.mp4"));

        // Ending Live at position 0 skips Clip, a YouTube row, and plays Studio's file; ending
        // Studio finds Tour not downloaded, so the screen finishes.
        VideoActivity activity = start(downloadManager.getFilePath(kit.url("/a.mp4")), true, 0);
        assertEquals(strC, path(activity, true));
        path(activity, true);
        assertTrue(activity.isFinishing());

        // Starting at position 2 with nothing downloaded after it closes the screen at the first
        // end.
        activity = start(strC, true, 2);
        path(activity, true);
        assertTrue(activity.isFinishing());
    }

    /** The YouTube screen loads the id it is given, trimmed. */
    @Test
    public void youtubeActivityLoadsTheTrimmedId() {
        // The spaces and trailing newline around the id are trimmed before loading, so the view
        // shows "Video: yt42".
        Intent intent = new Intent(app, YoutubeActivity.class).putExtra("VIDEO_ID", " yt42 \n");
        YoutubeActivity activity = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        MediaTestKit.idle(0);
        View view = activity.getFragmentManager().findFragmentById(R.id.youtube_fragment).getView();
        assertEquals("Video: yt42", ((TextView) view).getText().toString());

        // With its entity lost (the process was restarted) the screen closes and asks for a restart
        YoutubeActivity.initActivity(null);
        // Only create is run, and by then the screen is already finishing and has sent the restart
        // action as the first broadcast recorded on the application.
        assertTrue(Robolectric.buildActivity(YoutubeActivity.class, intent).create().get().isFinishing());
        assertEquals("com.sonymusic.mrx.RESTART_APP", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
