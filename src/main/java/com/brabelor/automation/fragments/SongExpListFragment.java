/*
 * Shows a song list in a RecyclerView and acts as the activity's download and highlight listener
 * and as the adapter's per-row control listener. Layout and view ids come from a SongExpListEnt
 * that must be set through initFragment before onCreate; the songs come from the fragment
 * arguments. Row taps write playback state into BaseActivity statics and press the activity's play
 * button. Download callbacks record progress in BaseActivity.progressMapBase by URL and then
 * rebind the visible row whose link matches.
 */
package com.brabelor.automation.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.adapters.SongExpRVListAdapter;
import com.brabelor.automation.anim.DividerItemDecoration;
import com.brabelor.automation.entities.classes.SongExpListEnt;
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

public class SongExpListFragment extends Fragment implements
		DownloadListener, HighlightListener, ItemControlListener {
	public static final String TAG = "SongExpListFragment";
	RecyclerView rclvwSongs;
	/**
	 * Starts empty and is replaced by the argument list. Adapter positions index straight into it,
	 * and the adapter holds the same list object.
	 */
	private ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
	/**
	 * Row last marked as now playing. removeHighlightOnListItems rebinds this position to clear
	 * the mark.
	 */
	private int iLastHighlightPosition = 0;
	public static int lastExpandPosition = -1;
	public static int lastCollapsePosition = -1;
	BaseActivity activity;
	LinearLayoutManager layoutManager;
	/**
	 * Static, so one value is shared by every instance. A later initFragment call changes it for
	 * fragments created after that call.
	 */
	private static SongExpListEnt songExpListEnt;
	SongExpRVListAdapter songExpRVListAdapter;
	SongExpListEnt mSongExpListEnt;

	/**
	 * Must be called before the fragment's onCreate. Otherwise onCreateView takes the restart
	 * branch.
	 */
	public static void initFragment(SongExpListEnt songExpListEnt) {
		SongExpListFragment.songExpListEnt = songExpListEnt;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity, or this cast throws ClassCastException.
		this.activity = (BaseActivity)activity;
		// Registering here sends the activity's download and highlight callbacks to this fragment.
		this.activity.setDownloadListener(this);
		this.activity.setHighlightListener(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mSongExpListEnt ends up equal to the static entity whenever that entity is set. When it
		// is null, both stay null and onCreateView takes the restart path.
		if (songExpListEnt != null) {
			mSongExpListEnt = songExpListEnt; 
		}
		if (mSongExpListEnt == null) {
			mSongExpListEnt = songExpListEnt;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (mSongExpListEnt != null) {
			view = inflater.inflate(mSongExpListEnt.res_layout_exp_song_screen,
					container, false);
			// getArguments() must not be null here. Without the key, alAudio stays the empty list.
			if (getArguments().containsKey("com.brabelor.musiclib.SONG_LIST")) {
				alAudio = getArguments().getParcelableArrayList(
						"com.brabelor.musiclib.SONG_LIST");
			}

			setupViews(view);
		} else {
			// Screen entity was lost (e.g. process restart): ask the app to restart
			Intent restartIntent = new Intent(getActivity()
					.getApplicationContext().getPackageName()
					+ ".RESTART_APP");
			activity.sendBroadcast(restartIntent);
			activity.removeNotification();
			activity.setResult(5);
			activity.finish();
			// Falls back to the base Fragment's default view, because the activity is finishing
			// anyway.
			view = super.onCreateView(inflater, container, savedInstanceState);
		}
		return view;
	}

	private void setupViews(View view) {
		rclvwSongs = view
				.findViewById(mSongExpListEnt.res_id_rclvwSongs);

		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rclvwSongs.setLayoutManager(layoutManager);
		rclvwSongs.addItemDecoration(new DividerItemDecoration(getActivity(),
				DividerItemDecoration.VERTICAL_LIST));
		// If the size of views will not change as the data changes.
		rclvwSongs.setHasFixedSize(true);

		// The adapter gets this fragment as its ItemControlListener, so row buttons call the
		// onItem* methods below.
		songExpRVListAdapter = new SongExpRVListAdapter(activity, mSongExpListEnt, alAudio, BaseActivity.downloadManager, this);
							   
		rclvwSongs.setAdapter(songExpRVListAdapter);
	}

	@Override
	public void onItemDownloadClicked(final int pos, final String surl) {
		// Registering again before the download starts makes sure its progress and status
		// callbacks reach this fragment.
		activity.setDownloadListener(this);
		String strTitle = alAudio.get(pos).getStrTitle();
		AnalyticsHelper.getInstance(activity).TrackEvent("Songs Exp Screen",
				"Item Download Button Clicked",
				"Item Download Button Clicked - " + strTitle, null);
		activity.startItemDownloading(pos, surl);
		// A second refresh after one second lets the row show whatever state the download manager
		// has reached after the start.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				songExpRVListAdapter.notifyItemChanged(pos);
			}
		}, 1000L);
	}

	@Override
	public void onItemPlayPauseClicked(int pos, String surl) {
		onListItemClicked(pos, 0);
		String strTitle = alAudio.get(pos).getStrTitle();
		AnalyticsHelper.getInstance(activity).TrackEvent("Songs Exp Screen",
				"Songs List Play Clicked",
				"Songs List Play Clicked - " + strTitle, null);
		

	}

	/**
	 * Writes the list, position, title and URL into BaseActivity statics and resets any current
	 * player. Only then does it click the play button, so the activity plays the new strSongURL.
	 * INIT_SONG_FLAG is not read.
	 */
	private void onListItemClicked(int iPosition, int INIT_SONG_FLAG) {
		// Making the two ids equal, together with FAVOURITE_LIST_ID = 0, lets highlightOnListItem
		// accept positions from this list.
		BaseActivity.BASE_ARTIST_ID = BaseActivity.LIST_ARTIST_ID;
		BaseActivity.alBaseAudio = alAudio;

		AppConstants.FAVOURITE_LIST_ID = 0;

		BaseActivity.iPosition = iPosition;
		BaseActivity.strSongTitle = alAudio.get(BaseActivity.iPosition).getStrTitle();
		activity.tvSongTitle.setText(BaseActivity.strSongTitle);
		BaseActivity.strSongURL = alAudio.get(BaseActivity.iPosition).getStrSLink();
		// The player is stopped only while playing but reset in every case. Progress bars are
		// zeroed so the old track's position is not shown.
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
		activity.ivPlayPause.performClick();

	}

	@Override
	public void onItemRingtoneClicked(int pos, String url) {
		// The path is looked up by URL in the shared download manager and passed to setAsRingTone.
		String filepath = BaseActivity.downloadManager.getFilePath(url);
		String strTitle = alAudio.get(pos).getStrTitle();
		String strAuthor = alAudio.get(pos).getStrArtist();
		activity.setAsRingTone(filepath, strTitle, strAuthor);
		AnalyticsHelper.getInstance(activity).TrackEvent("Songs Screen",
				"Songs List Ringtone Clicked",
				"Songs List Ringtone Clicked", null);
	}

	@Override
	public void onItemFavouriteClicked(int pos, String url) {
	}

	@Override
	public void onItemCancelClicked(final int pos, final String surl) {
		String strTitle = alAudio.get(pos).getStrTitle();
		AnalyticsHelper.getInstance(activity).TrackEvent("Songs Screen",
				"Songs List Cancel Clicked",
				"Songs List Cancel Clicked - " + strTitle, null);
		// Status is read before cancelDownload, which may change it.
		DownloadManager.Status status = BaseActivity.downloadManager.getStatus(surl);
		BaseActivity.downloadManager.cancelDownload(surl);
		// A non-null return means progress had been recorded for this URL. The toast below only
		// shows then.
		Integer progr = BaseActivity.progressMapBase.remove(surl);
		if (status == DownloadManager.Status.COMPLETE) {
		}
		if (status == DownloadManager.Status.IN_PROGRESS || status == DownloadManager.Status.IN_QUEUE
				|| status == DownloadManager.Status.INCOMPLETE) {
			if (progr != null) {
				Toast toast = Toast.makeText(activity,
						"Download cancelled", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			// If the cancelled URL is the current song, the activity's download icon is shown
			// again.
			if (surl.equalsIgnoreCase(BaseActivity.strSongURL)) {
				activity.ivDownload.setVisibility(View.VISIBLE);
			}
		}
		// The row is refreshed right away and again after one second to pick up the state that
		// follows the cancel.
		songExpRVListAdapter.notifyItemChanged(pos);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				songExpRVListAdapter.notifyItemChanged(pos);
			}
		}, 1000L);
	}

	@Override
	public void onItemCallertuneClicked(int pos, String url) {
		// The dialog opens only for a non-null, non-empty caller-tune list; a null or empty list
		// shows the not-available toast. The analytics event fires in all three cases.
		ArrayList<CallerTuneCls> alCallerTuneCls = alAudio
				.get(pos).getAlCallerTuneCls();
		if (alCallerTuneCls != null) {
			if (alCallerTuneCls.size() > 0) {
				FragmentManager fm = activity
						.getSupportFragmentManager();
				CallertuneDialogFragment cdfDialogFragment = new CallertuneDialogFragment();
				Bundle bundle = new Bundle();
				bundle.putString("song_title", alAudio
						.get(pos).getStrTitle());
				bundle.putParcelableArrayList(
						"com.brabelor.musiclib.CALLER_TUNE", alCallerTuneCls);
				cdfDialogFragment.setArguments(bundle);
				cdfDialogFragment.show(fm, "CallertuneDialogFragment");
			} else {
				Toast toast = Toast.makeText(activity,
						AppConstants.DataNotAvailable, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			Toast toast = Toast.makeText(activity,
					AppConstants.DataNotAvailable, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		String strTitle = alAudio.get(pos).getStrTitle();
		AnalyticsHelper.getInstance(activity).TrackEvent("Songs Exp Screen",
				"Songs List Callertune Clicked",
				"Songs List Callertune Clicked - " + strTitle, null);
	}

	@Override
	public void onItemClick(View view, int position) {

	}

	@Override
	public void highlightOnListItem(final int position) {
		// The position is recorded only when the playing list is this list and not the favourites
		// list. In every case the rows refresh and the list scrolls to the position.
		if ((BaseActivity.LIST_ARTIST_ID == BaseActivity.BASE_ARTIST_ID)
				&& (AppConstants.FAVOURITE_LIST_ID != 1)) {
			if (position == iLastHighlightPosition) {
			}
			iLastHighlightPosition = position;
		}
		songExpRVListAdapter.notifyDataSetChanged();
		// Posted so the scroll runs after the refresh has been laid out.
		rclvwSongs.post(new Runnable() {
			public void run() {
				layoutManager.smoothScrollToPosition(rclvwSongs,
						new RecyclerView.State(), position);
			}
		});
	}

	@Override
	public void removeHighlightOnListItems() {
		// The row is looked up by its adapter position, so the right one is found when scrolled.
		View v = layoutManager.findViewByPosition(iLastHighlightPosition);
		if (v != null) {
			SongExpRVListAdapter.ViewHolder viewHolder = (SongExpRVListAdapter.ViewHolder) rclvwSongs
					.getChildViewHolder(v);
			songExpRVListAdapter.bindViewHolder(viewHolder,
					iLastHighlightPosition);
		} else {
			// The old row is off screen, so a full refresh clears the mark when rows rebind.
			songExpRVListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemDownloadProgressChanged(String url, int iProgress) {
		MyLog.d(TAG, "onItemDownloadProgressChanged url=" + url
				+ "; iProgress=" + iProgress);
		// Locks on this URL's String object, so only callers using the same object are serialized.
		synchronized (url) {
			// Stored even when the row is off screen, so a later bind can show the progress.
			BaseActivity.progressMapBase.put(url, iProgress);

			// Only visible rows are scanned. With no visible rows both ends are NO_POSITION (-1),
			// and that single pass is skipped. Example: first visible 10, last 14, match at 12
			// gives child index 12 - 10 = 2. The break means only the first visible row with the
			// URL is rebound.
			for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager
					.findLastVisibleItemPosition(); i++) {
				if (i != RecyclerView.NO_POSITION
						&& url.equalsIgnoreCase(alAudio.get(i)
								.getStrSLink())) {
					View v = rclvwSongs.getChildAt(i
							- layoutManager.findFirstVisibleItemPosition());
					if (v != null) {
						SongExpRVListAdapter.ViewHolder viewHolder = (SongExpRVListAdapter.ViewHolder) rclvwSongs
								.getChildViewHolder(v);
						songExpRVListAdapter.bindViewHolder(viewHolder, i);
					} else {
						final int pos = i;
						rclvwSongs.post(new Runnable() {
							public void run() {
								songExpRVListAdapter.notifyItemChanged(pos);
							}
						});
					}
					break;
				}
			}
		}
	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status,
			String strUrl, String filePath) {
		MyLog.d(TAG, "onDownloadStatusChanged status=" + status
				+ "; Url=" + strUrl + "; filePath=" + filePath);
		// COMPLETE drops the progress entry. The current song's download icon is hidden for
		// COMPLETE and DOWNLOADING and shown for any other status.
		if (status == Downloader.DownloadStatus.COMPLETE) {
			BaseActivity.progressMapBase.remove(strUrl);
			if (strUrl.equalsIgnoreCase(BaseActivity.strSongURL)) {
				activity.ivDownload.setVisibility(View.INVISIBLE);
			}
		} else if (status == Downloader.DownloadStatus.DOWNLOADING) {
			if (strUrl.equalsIgnoreCase(BaseActivity.strSongURL)) {
				activity.ivDownload.setVisibility(View.INVISIBLE);
			}
		} else {
			if (strUrl.equalsIgnoreCase(BaseActivity.strSongURL)) {
				activity.ivDownload.setVisibility(View.VISIBLE);
			}
		}
		try {
			synchronized (strUrl) {
				// Same visible-range scan as the progress handler, but it refreshes through
				// notifyItemChanged.
				for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager
						.findLastVisibleItemPosition(); i++) {
					if (i != RecyclerView.NO_POSITION
							&& strUrl
									.equalsIgnoreCase(alAudio.get(i)
											.getStrSLink())) {
						MyLog.d(TAG,
								"onDownloadStatusChanged notifyItemChanged start i="
										+ i + "; Url=" + strUrl + ";");
						songExpRVListAdapter.notifyItemChanged(i);
						MyLog.d(TAG,
								"onDownloadStatusChanged notifyItemChanged finish i="
										+ i + "; Url=" + strUrl + ";");

						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyLog.d(TAG, "onDownloadStatusChanged Exception e="
					+ e.getMessage());
			rclvwSongs.post(new Runnable() {
				public void run() {
					songExpRVListAdapter.notifyDataSetChanged();
				}
			});
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is null when onCreateView took the restart branch. Otherwise every row
		// rebinds against the current shared playback and download state.
		if (songExpRVListAdapter != null)
			songExpRVListAdapter.notifyDataSetChanged();
	}
}
