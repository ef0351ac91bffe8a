/*
 * Gathers seven strings: author id, content, secret flag, module, object id, pid and target uid,
 * each with a getter and setter and no checks.
 */
package com.solmevia.imdsk.entity.net;

public class CommentAddBean {
    private String authorId;
    private String content;
    /**
     * is_secret is a String, not a boolean, so the caller decides the exact text that stands for
     * yes or no.
     */
    private String is_secret;
    private String module;
    private String object_id;
    private String pid;
    private String toUid;

    /**
     * The only constructor leaves every field null.
     */
    public CommentAddBean() {}

    public String getAuthorId() { return authorId; }
    public void setAuthorId(String authorId) { this.authorId = authorId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getIs_secret() { return is_secret; }
    public void setIs_secret(String is_secret) { this.is_secret = is_secret; }
    public String getModule() { return module; }
    public void setModule(String module) { this.module = module; }
    public String getObject_id() { return object_id; }
    public void setObject_id(String object_id) { this.object_id = object_id; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getToUid() { return toUid; }
    public void setToUid(String toUid) { this.toUid = toUid; }
}
