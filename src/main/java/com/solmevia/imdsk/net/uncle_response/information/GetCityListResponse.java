/*
 * Holds a city list in two views: a flat hot list and a list of provinces, each with its child
 * cities. HotBean carries the province name next to each city, while ListBean groups cities under
 * a province and gives their names through ChildBean. In both views city_id is a String, so one
 * city can be matched across the two by comparing ids with equals. All values sit in private
 * fields behind accessors, with no checks or ordering applied.
 */
package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class GetCityListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * A flat list; each entry carries its own province name, so it can be shown without
         * looking up the grouped list.
         */
        private List<HotBean> hot;
        /**
         * The grouped view; walk each province's child list to list all of its cities.
         */
        private List<ListBean> list;

        public List<HotBean> getHot() { return hot; }
        public void setHot(List<HotBean> hot) { this.hot = hot; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class HotBean {
            /**
             * Compare with ChildBean.city_id by string equality, since neither is numeric here.
             */
            private String city_id;
            private String city_name;
            private String province_name;

            public String getCity_id() { return city_id; }
            public void setCity_id(String city_id) { this.city_id = city_id; }
            public String getCity_name() { return city_name; }
            public void setCity_name(String city_name) { this.city_name = city_name; }
            public String getProvince_name() { return province_name; }
            public void setProvince_name(String province_name) { this.province_name = province_name; }
        }

        public static class ListBean {
            /**
             * May be null for a province whose children were never set, so check it before
             * iterating.
             */
            private List<ChildBean> child;
            private String name;
            private String province_id;

            public List<ChildBean> getChild() { return child; }
            public void setChild(List<ChildBean> child) { this.child = child; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getProvince_id() { return province_id; }
            public void setProvince_id(String province_id) { this.province_id = province_id; }

            /**
             * Holds only an id and a name; the owning province is known only from the ListBean
             * that contains it.
             */
            public static class ChildBean {
                private String city_id;
                private String name;

                public String getCity_id() { return city_id; }
                public void setCity_id(String city_id) { this.city_id = city_id; }
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
            }
        }
    }
}
