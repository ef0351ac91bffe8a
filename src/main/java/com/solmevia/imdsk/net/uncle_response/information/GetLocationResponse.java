/*
 * Models a three-level location tree: the top list holds ListBean nodes, each ListBean holds
 * ChildBeanX nodes, and each ChildBeanX holds leaf ChildBean entries. Every level pairs a display
 * name with an int obj_id, and only the middle level adds a hot count. Callers walk getList, then
 * getChild twice, to reach the leaves. Any list is null until it is set, so each step of the walk
 * needs a null check.
 */
package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class GetLocationResponse extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        private List<ChildBeanX> child;
        private String name;
        private int obj_id;

        public List<ChildBeanX> getChild() { return child; }
        public void setChild(List<ChildBeanX> child) { this.child = child; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getObj_id() { return obj_id; }
        public void setObj_id(int obj_id) { this.obj_id = obj_id; }

        public static class ChildBeanX {
            private List<ChildBean> child;
            /**
             * Only the middle level carries hot, and it stays at the Java default of 0 when it is
             * never set.
             */
            private int hot;
            private String name;
            private int obj_id;

            public List<ChildBean> getChild() { return child; }
            public void setChild(List<ChildBean> child) { this.child = child; }
            public int getHot() { return hot; }
            public void setHot(int hot) { this.hot = hot; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public int getObj_id() { return obj_id; }
            public void setObj_id(int obj_id) { this.obj_id = obj_id; }

            /**
             * Leaf level: there is no child list here, so a walk down the tree stops at this
             * class.
             */
            public static class ChildBean {
                private String name;
                private int obj_id;

                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public int getObj_id() { return obj_id; }
                public void setObj_id(int obj_id) { this.obj_id = obj_id; }
            }
        }
    }
}
