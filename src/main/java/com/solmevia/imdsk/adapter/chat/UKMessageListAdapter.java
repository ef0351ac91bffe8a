package com.solmevia.imdsk.adapter.chat;

/**
 * Message list of the chat screen; the screens listen for taps on date invitations through it.
 */
public class UKMessageListAdapter {

    public interface OnDateClickListener {
        void onDateClick(String dateuid, String dateid);
    }
}
