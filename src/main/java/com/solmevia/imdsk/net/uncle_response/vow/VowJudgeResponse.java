/*
 * Holds one DataBean whose only value is the int can_wish. It reads 0 until setCan_wish is called,
 * and no value is checked.
 */
package com.solmevia.imdsk.net.uncle_response.vow;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class VowJudgeResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int can_wish;

        public int getCan_wish() { return can_wish; }
        public void setCan_wish(int can_wish) { this.can_wish = can_wish; }
    }
}
