package com.brabelor.automation.entities.network;

/**
 * A stored push message: its text and the id it was stored under.
 */
public class NotificationCls {

    String strNotificationText;
    int iNotificationID;

    public String getStrNotificationText() {
        return strNotificationText;
    }

    public void setStrNotificationText(String strNotificationText) {
        this.strNotificationText = strNotificationText;
    }

    public void setiNotificationID(int iNotificationID) {
        this.iNotificationID = iNotificationID;
    }
}
