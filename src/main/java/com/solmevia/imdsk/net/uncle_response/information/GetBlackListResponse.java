/*
 * Holds a list of entries, each wrapping a user object that holds only a String id. To reach an
 * id, go through getResult(), then getUser(), then getId(), and any step can return null because
 * no level is filled by default.
 */
package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class GetBlackListResponse extends BaseResponse {
    /**
     * Null until set; an empty list means no entries and null means no list was set.
     */
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() { return result; }
    public void setResult(List<ResultEntity> result) { this.result = result; }

    public static class ResultEntity {
        private UserBean user;

        public UserBean getUser() { return user; }
        public void setUser(UserBean user) { this.user = user; }

        /**
         * Carries just the id, stored as a String.
         */
        public static class UserBean {
            private String id;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
        }
    }
}
