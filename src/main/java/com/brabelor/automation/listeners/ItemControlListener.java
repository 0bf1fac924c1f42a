package com.brabelor.automation.listeners;

import android.view.View;

/**
 * Receives the taps on a list row and on its controls. Each control passes the row's position
 * and its link (for onItemFavouriteClicked, the message to show).
 */
public interface ItemControlListener {

    void onItemClick(View view, int iPosition);

    void onItemPlayPauseClicked(int iPosition, String strUrl);

    void onItemDownloadClicked(int iPosition, String strUrl);

    void onItemCancelClicked(int iPosition, String strUrl);

    void onItemRingtoneClicked(int iPosition, String strUrl);

    void onItemFavouriteClicked(int iPosition, String strMessage);

    void onItemCallertuneClicked(int iPosition, String strUrl);
}
