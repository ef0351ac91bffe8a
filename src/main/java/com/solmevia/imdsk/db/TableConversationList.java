package com.solmevia.imdsk.db;

import com.solmevia.imdsk.conts.DBPools;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 会话表：对方 id 与会话类型
 */
@Table(name = DBPools.TABLE_CONVERSATION_LIST, onCreated = "")
public class TableConversationList {

    /**
     * autoGen lets the database assign _id; both constructors leave it at 0.
     */
    @Column(name = "_id", property = "NOT NULL", autoGen = true, isId = true)
    private int _id;
    @Column(name = DBPools.CONVERSATION_ID)
    private String conversationId;
    @Column(name = DBPools.CONVERSATION_TYPE)
    private int type;

    public TableConversationList() {
    }

    public TableConversationList(String targetId, int type) {
        this.conversationId = targetId;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
