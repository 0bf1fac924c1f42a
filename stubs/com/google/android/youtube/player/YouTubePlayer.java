// Stand-in for the YouTube Android Player API's YouTubePlayer and its listener types.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String strVideoId);

    /** What a player is initialised through (YouTubePlayerFragment here). */
    interface Provider {

        void initialize(String strDeveloperKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean bWasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
