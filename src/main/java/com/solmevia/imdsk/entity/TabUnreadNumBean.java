/*
 * Holds four unread counts, one each for found, message, mine and msg_system. Each is an int that
 * starts at 0 and changes only through its setter; nothing here checks or adds them up.
 */
package com.solmevia.imdsk.entity;

/**
 * 消息 系统消息  的条数
 */
public class TabUnreadNumBean {

    private int found;
    private int message;
    private int mine;
    private int msg_system;

    public int getMsg_system() {
        return msg_system;
    }

    public void setMsg_system(int msg_system) {
        this.msg_system = msg_system;
    }

    public int getFound() {
        return found;
    }

    public void setFound(int found) {
        this.found = found;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getMine() {
        return mine;
    }

    public void setMine(int mine) {
        this.mine = mine;
    }
}
