package com.solmevia.imdsk.view.custom.chat;

/**
 * Holds the listener the chat screens implement to load older messages when the message
 * list reaches its top (ConversationFragmentEx calls it).
 */
public class AutoRefreshListViewEx {

    public interface IOnMessageUpRefreshListener {
        void onRongNoneMessage();
    }
}
