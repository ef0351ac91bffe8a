package com.solmevia.imdsk.entity;

/** Holder of the notification extra carried by an IM InformationNotificationMessage. */
public class Notification {

    public static class NotificationBean {
        private int type;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
    }
}
