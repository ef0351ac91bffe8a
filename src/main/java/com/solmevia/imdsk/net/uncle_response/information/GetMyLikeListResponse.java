/*
 * Holds a numeric code plus one user's userID and userName, beside the status inherited from
 * BaseResponse. This class keeps its own code field, separate from the inherited ok value.
 */
package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class GetMyLikeListResponse extends BaseResponse {
    private int code;
    private int userID;
    private String userName;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public int getUserID() { return userID; }
    public void setUserID(int userID) { this.userID = userID; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
