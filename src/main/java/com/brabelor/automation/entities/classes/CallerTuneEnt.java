/*
 * Holds int resource IDs for a caller-tune layout, its carrier popup and a dropdown list; with no
 * methods or initializers, every field reads 0 until a caller assigns it.
 */
package com.brabelor.automation.entities.classes;

public class CallerTuneEnt {
    public int res_layout_callertune;
    public int res_id_txtvwSongTitle;
    public int res_id_linlayCallerTuneParent;
    public int res_id_txtvwCarrier;
    public int res_layout_callertune_custom_popup_screen;
    public int res_id_txtvwCarrierItem;

    //For List Dropdown
    public int res_id_spinner;
    public int res_id_lstvwDropDown;
    public int res_layout_popup_list_item;
    public int res_id_btnActivate;
}
