package com.brabelor.automation.listeners;

import android.view.View;

/**
 * Receives the taps on a row of the paged song list and on its controls. Each call names the page
 * (iPagerPosition), the row's position within that page and the song's link; the song's position
 * in the whole list is iPagerPosition * single_list_size + iPosition.
 */
public interface PagerItemControlListener {

    void onItemClick(View view, int iPagerPosition, int iPosition);

    void onItemPlayPauseClicked(int iPagerPosition, int iPosition, String strUrl);

    void onItemDownloadClicked(int iPagerPosition, int iPosition, String strUrl);

    void onItemCancelClicked(int iPagerPosition, int iPosition, String strUrl);

    void onItemRingtoneClicked(int iPagerPosition, int iPosition, String strUrl);

    void onItemFavouriteClicked(int iPagerPosition, int iPosition, String strMessage);

    void onItemCallertuneClicked(int iPagerPosition, int iPosition, String strUrl);
}
