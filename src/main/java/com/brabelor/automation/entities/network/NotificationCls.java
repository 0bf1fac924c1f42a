package com.brabelor.automation.entities.network;

/**
 * A stored push message: its text and the id it was stored under.
 */
public class NotificationCls {

    String strNotificationText;
    int iNotificationiID;

    public String getStrNotificationText() {
        return strNotificationText;
    }

    public void setStrNotificationText(String strNotificationText) {
        this.strNotificationText = strNotificationText;
    }

    public void setiNotificationiID(int iNotificationiID) {
        this.iNotificationiID = iNotificationiID;
    }
}
