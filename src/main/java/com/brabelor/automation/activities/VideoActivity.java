/*
 * Plays one video in a VideoView, from a local path or a streamed URL passed in the intent, and
 * when it ends moves on through a passed video list to the next item whose download is complete.
 * Layout and view ids come from a static VideoViewEntity set through initvideoView. The static
 * stopPosition and isPlaying carry playback state across instances: onPause records them, onResume
 * seeks back and either resumes or stays paused, and a back press resets both. A progress dialog
 * is shown in onCreate and hidden when the video is prepared, when an error is reported, or when
 * the device is offline.
 */
package com.brabelor.automation.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.brabelor.automation.entities.classes.VideoViewEntity;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.dm.DownloadActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.rateus.AnalyticsHelper;

import java.io.File;
import java.util.ArrayList;

public class VideoActivity extends DownloadActivity {
	private VideoView vvVideo;
	private String strURL;
	private String strLocalURL;
	/**
	 * Static, so a new instance of this screen resumes at the position saved by the last one.
	 */
	private static int stopPosition = 0;
	public static boolean isPlaying = false;

	ArrayList<VideoCls> alVideo;
	int position;
	private ProgressDialog pgdialog;
	private Utilities mUtilities;
	Context mContext;
	MediaController mediaController;
	DownloadManager downloadManager;
	/**
	 * Set by onBackPressed before super runs, so that onPause, which runs during finishing, knows
	 * to discard the saved position.
	 */
	boolean backPressed = false;
	/**
	 * Once set, the next playVideoFile call prepares the video paused rather than playing.
	 */
	public boolean bConfigChanged = false;
	private String TAG = "Video Player";



	public static VideoViewEntity videoViewEntity;
	VideoViewEntity mVideoViewEntity;

	public static void initvideoView(VideoViewEntity videoViewEntity) {
		VideoActivity.videoViewEntity = videoViewEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUtilities = new Utilities(this);
		downloadManager = getDownloadManager();
		
		// The static entity is preferred whenever it is set.
		if (videoViewEntity != null) {
			mVideoViewEntity = videoViewEntity;
		}
		if (mVideoViewEntity == null) {
			mVideoViewEntity = videoViewEntity;
		}

		if (mVideoViewEntity != null)
			setContentView(mVideoViewEntity.activity_video);
		else {
			finish();
			return;
		}
		
		

		mContext = VideoActivity.this;
		Bundle bundle = new Bundle();
		// The dialog stays up until onPrepared, onError or the offline branch hides it.
		showProgressDialog(VideoActivity.this);

		bundle = getIntent().getExtras();
		strURL = bundle.getString("VIDEO_URL");
		boolean isLocal = bundle.getBoolean("IS_LOCAL");
		// Index into alVideo of the current video, advanced by the completion listener.
		position = bundle.getInt("VIDEO_POSITION");
		MyLog.d("VideoViewActivity", "video file url == " + strURL);
		alVideo = bundle.getParcelableArrayList("com.brabelor.musiclib.VIDEO_LIST");

		// Local files skip the network check, and streamed URLs need the device to be online.
		if (isLocal) {
			setupViews();
			setUpPlayerMethods();

			playVideoFile();
		} else if (mUtilities.isOnline(mContext)) {
			setupViews();
			setUpPlayerMethods();
			playVideoFile();
		} else {
			hideProgressDialog();
			mUtilities.showFinishingDialog(AppConstants.NetworkNotAvailable, VideoActivity.this);
		}

	}

	private void setUpPlayerMethods()
	{
		// setVideoPath prepares asynchronously, and this callback starts playback only if
		// playVideoFile or the completion listener set isPlaying. Message 1 makes the handler show
		// the current title.
		vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				hideProgressDialog();
				if (isPlaying) {
					vvVideo.start();
					vvVideo.requestFocus();
					isPlaying = true;
					handler.sendEmptyMessage(1);
				} else {
					vvVideo.pause();
					isPlaying = false;
				}
			}
		});

		// Advances position with wrap-around, then plays the first downloaded video from that
		// index to the end of the list. For example, with four videos and position 3, position
		// wraps to 0 and the search starts at index 0. With position 2 and items 2 and 3 not
		// downloaded, nothing plays and the activity finishes, because indexes before position are
		// never tried.
		vvVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				isPlaying = false;
				stopPosition = 0;
				if (alVideo != null) {
					position++;
					if (position >= alVideo.size()) {
						position = 0;
					}
					// Move on to the next video that is already downloaded
					for (int i = 0; i < alVideo.size(); i++) {
						if (i >= position) {
							position = i;
							strURL = alVideo.get(position).getStrVLink();
							if (checkLocalVideoFile(strURL)) {
								// Setting a new path starts a new prepare, and onPrepared then
								// starts it because isPlaying is true.
								vvVideo.setVideoPath(strLocalURL);
								isPlaying = true;
								break;
							}

						}
					}
					if (!isPlaying) {
						MyLog.d("VideoActivity", "alVideo is null");
						finish();
					}
				} else {
					isPlaying = false;
					stopPosition = 0;
					MyLog.d("VideoActivity", "alVideo is null");
					finish();
				}

			}
		});

		// Only MEDIA_ERROR_IO in the extra code is handled, closing the screen through a dialog
		// and returning true. For any other code, false is returned, so MediaPlayer then calls the
		// completion listener and the list advances.
		vvVideo.setOnErrorListener(new MediaPlayer.OnErrorListener()
		{

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra)
			{
				hideProgressDialog();
				MyLog.d("VideoActivity", "what= " + what + "; extra=" + extra);
				isPlaying = false;
				boolean result = false;
				switch (extra)
				{
				case MediaPlayer.MEDIA_ERROR_IO:
					mUtilities.showFinishingDialog(AppConstants.NetworkNotAvailable, VideoActivity.this);
					result = true;
					break;

				}
				return result;
			}
		});

	}

	public void setupViews() {
		vvVideo = findViewById(mVideoViewEntity.video_vv_player);
		// The controller supplies the on-screen play, pause and seek controls for the view.
		mediaController = new MediaController(mContext);
		vvVideo.setMediaController(mediaController);
	}

	/**
	 * Only sets the path and the intended play state; playback itself starts later in onPrepared.
	 */
	private void playVideoFile() {
		try {
			vvVideo.setVideoPath(strURL);
			if (!bConfigChanged) {
				isPlaying = true;
			} else {
				isPlaying = false;
			}
		} catch (Exception e) {
			hideProgressDialog();
			if (vvVideo != null) {
				vvVideo.stopPlayback();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only recorded here; the flag takes effect only through playVideoFile.
		bConfigChanged = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyLog.d("VideoActivity", "onResume called " + isPlaying);
		// Pauses the app's separate audio player so that it does not play over the video.
		if (BaseActivity.mediaPlayer != null
				&& BaseActivity.mediaPlayer.isPlaying()) {
			BaseActivity.mediaPlayer.pause();
		}
		
		if (BaseActivity.mediaPlayer != null
				&& BaseActivity.mediaPlayer.isPlaying()) {
			BaseActivity.mediaPlayer.pause();
		}
		
		// Seeks to the saved position in both branches, then resumes or stays paused depending on
		// the state recorded in onPause.
		if (vvVideo != null) {
			if (isPlaying) {
				vvVideo.seekTo(stopPosition);
				vvVideo.start();
				isPlaying = true;
				MyLog.d("VideoActivity", "onResume isPlaying true called");
			} else {
				vvVideo.seekTo(stopPosition);
				vvVideo.pause();
				isPlaying = false;
				MyLog.d("VideoActivity", "onResume isPlaying false called");
			}
		}
		MyLog.d("VideoActivity", "stopPosition = " + stopPosition);
	}

	@Override
	protected void onPause() {
		MyLog.d("VideoActivity", "onPause called " + isPlaying);
		super.onPause();
		if (vvVideo != null) {
			if (vvVideo.isPlaying()) {
				// Pressing back resets the saved position, so the next open starts from the
				// beginning. Any other pause keeps the position for onResume, as does a video
				// the user paused.
				if (!backPressed) {
					isPlaying = true;
					stopPosition = vvVideo.getCurrentPosition();
				} else {
					stopPosition = 0;
					isPlaying = false;
				}
				MyLog.d("VideoActivity", "isPlaying() true called");
			} else {
				// The user had paused the video, so the position is kept and it stays paused on
				// return.
				isPlaying = false;
				stopPosition = vvVideo.getCurrentPosition();
				MyLog.d("VideoActivity", "isPlaying() false called");
			}
			// Always paused here, whatever state was recorded above.
			vvVideo.pause();
		}
		MyLog.d("VideoActivity", "stopPosition = " + stopPosition);
	}

	/**
	 * Sets strLocalURL as a side effect, which the completion listener then plays. Returns true
	 * only when the download manager reports COMPLETE for the URL and the file at that path
	 * exists.
	 */
	private boolean checkLocalVideoFile(String strURL) {

		strLocalURL = getDownloadManager().getFilePath(strURL);
		if (getDownloadManager().getStatus(strURL) == DownloadManager.Status.COMPLETE) {
			strLocalURL = getDownloadManager().getFilePath(strURL);
			File f = new File(strLocalURL);
			if (f.exists()) {
				MyLog.d("VideoViewActivity", "playing local video file = " + strLocalURL);

				return true;
			}
		} else {

			if (strLocalURL != null) {
				MyLog.d("VideoViewActivity", "no local video file = " + strLocalURL);
			} else {
				MyLog.d("VideoViewActivity", "no download file = " + strURL);
			}
		}
		return false;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		try
		{
			// Errors from analytics are caught and printed so that they cannot stop the screen
			// from starting.
			AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID, "Video Player Screen");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop()
	{
		AnalyticsHelper.getInstance(this).onStop("Video Player Screen");
		super.onStop();
	}
	
	

	/**
	 * Download callbacks are overridden with empty bodies, so this screen does not react to
	 * download progress or status.
	 */
	@Override
	public void onItemDownloadProgressChanged(String id, int progress) {
		
	}
	
	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String reason) {
		
	}
	
	@Override
	public void onDownloadStatusChanged(DownloadManager.Status status, String id, String reason)
	{

	}
	
	
	/**
	 * Message 1 comes from onPrepared. The bounds check skips the toast when there is no list or
	 * the index is outside it.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (alVideo != null && position < alVideo.size()) {
					Toast toast = Toast.makeText(VideoActivity.this,
							alVideo.get(position).getStrTitle(),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;

			}
		}

	};



	@Override
	public void onBackPressed() {
		// Reset before super, so onPause stores position 0 and not playing.
		stopPosition = 0;
		isPlaying = false;
		backPressed = true;
		super.onBackPressed();
		finish();
	}

	/**
	 * Any dialog already showing is dismissed first, so only one is shown at a time. The back key
	 * can cancel it, but a touch outside it cannot.
	 */
	public void showProgressDialog(Context mContext) {
		try {
			if (pgdialog != null) {
				if (pgdialog.isShowing()) {
					pgdialog.dismiss();
				}
			}
			pgdialog = ProgressDialog.show(mContext, "", "Please wait...", true);
			pgdialog.setCancelable(true);
			pgdialog.setCanceledOnTouchOutside(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exceptions are caught and printed, so hiding never throws to the caller.
	 */
	public void hideProgressDialog() {
		try {

			if (pgdialog.isShowing()) {
				pgdialog.dismiss();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	


}
