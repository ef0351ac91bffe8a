/*
 * Response shape that pairs a single count object with a list of wrappers, each holding one
 * AlbumBean. Apart from inherited BaseResponse members, it only stores and returns what its
 * setters receive.
 */
package com.solmevia.imdsk.net.uncle_response.trends;

import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class TrendsLimitResponse extends BaseResponse {
    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class DataBean {
        /**
         * Primitive int, so it reads 0 until setNum is called.
         */
        private int num;

        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
    }

    public static class ListBean {
        private AlbumBean album;

        public AlbumBean getAlbum() { return album; }
        public void setAlbum(AlbumBean album) { this.album = album; }
    }
}
