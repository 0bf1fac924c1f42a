// Stand-in for the YouTube Android Player API's YouTubePlayerFragment: a plain player whose view
// is a TextView showing the id of the video it was asked to load. No video plays.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private static final String KEY_VIDEO_ID = "youtube_stub_video_id";

    private TextView tvVideo;
    private String strVideoId;
    private boolean bRestored;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_VIDEO_ID)) {
            strVideoId = savedInstanceState.getString(KEY_VIDEO_ID);
            bRestored = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tvVideo = new TextView(inflater.getContext());
        tvVideo.setGravity(Gravity.CENTER);
        // Light text, readable on the dark background a player sits on
        tvVideo.setTextColor(Color.WHITE);
        showVideoId();
        return tvVideo;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (strVideoId != null) {
            outState.putString(KEY_VIDEO_ID, strVideoId);
        }
    }

    /** Initialises a player and reports it to the listener on the main thread; never fails. */
    @Override
    public void initialize(String strDeveloperKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerFragment.this, new YouTubePlayer() {
                    @Override
                    public void loadVideo(String strId) {
                        strVideoId = strId;
                        showVideoId();
                    }
                }, bRestored);
            }
        });
    }

    private void showVideoId() {
        if (tvVideo != null) {
            tvVideo.setText(strVideoId == null ? "" : "Video: " + strVideoId);
        }
    }
}
