/*
 * Holds IDs for a search screen and its list rows, plus a highlight colour.
 */
package com.brabelor.automation.entities.classes;

public class SearchEntity {
    public int res_layout_search_screen;
    public int res_id_edtxtvwSearchText;
    public int res_id_imgvwSearch;
    public int res_id_lstvwSongs;
    public int res_id_adViewBanner;
    public int res_layout_search_list_item;
    public int res_id_txtvwSongTitle;
    /**
     * Kept as a hex string, unlike the int colours elsewhere; "#FF0000" is red.
     */
    public String res_color_search_highlight = "#FF0000";
}
