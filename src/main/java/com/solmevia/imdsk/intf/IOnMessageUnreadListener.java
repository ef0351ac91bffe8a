/*
 * Reports the new unread message count for the contact at a given index.
 */
package com.solmevia.imdsk.intf;

/**
 * as：更改联系人的未读消息数量
 *
 */

public interface IOnMessageUnreadListener {

    void onMessageUnreadChange(int unreadCount, int index);
}
