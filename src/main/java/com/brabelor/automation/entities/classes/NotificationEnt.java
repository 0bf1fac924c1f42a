package com.brabelor.automation.entities.classes;

/**
 * Text and icons used to build the song notification.
 */
public class NotificationEnt {
    public String Content_Title;
    public String Content_Text;
    //Notification Icon is elements that will appear in the status bar.
    public int Small_Icon_Res_ID;
    //Large Icon is a large icon that appears on the left of the notification in the notification drawer &
    //on heads-up notifications on Android 5.0 and higher.
    public int res_drawable_large_icon;
    public String Content_Ticker;
    /**
     * Held as a String class name rather than a Class reference.
     */
    public String HomeActClass;
}
