/*
 * Holds a three-level tree: a title and an oath string plus a list of GoalBean. Each goal has a
 * name, an int type and one ThemeBean, which in turn has a title and a list of ListBean tag/title
 * pairs. Every level is Parcelable, so the whole tree is written into one Parcel top-down and
 * rebuilt the same way. Lists go through writeTypedList and are rebuilt with the element type's
 * CREATOR, while the single theme goes through writeParcelable, which also records its class name.
 * Each Parcel constructor must read fields in the order its writeToParcel writes them, so changing
 * one side requires the same change on the other.
 */
package com.solmevia.imdsk.entity.date;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoSignDateConventionBean implements Parcelable {
    private List<GoalBean> goal;
    private String oath;
    private String title;

    public NoSignDateConventionBean() {}

    public List<GoalBean> getGoal() { return goal; }
    public void setGoal(List<GoalBean> goal) { this.goal = goal; }
    public String getOath() { return oath; }
    public void setOath(String oath) { this.oath = oath; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    /**
     * Order is goal, oath, title. The goal list is read first, so every nested goal, theme and tag
     * is consumed before oath, and any misread inside them shifts oath and title.
     */
    protected NoSignDateConventionBean(Parcel in) {
        // A null goal list is written as a marker and read back as null, not as an empty list.
        goal = in.createTypedArrayList(GoalBean.CREATOR);
        oath = in.readString();
        title = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(goal);
        dest.writeString(oath);
        dest.writeString(title);
    }
    @Override
    public int describeContents() { return 0; }
    /**
     * Public static final CREATOR lets the platform rebuild instances; renaming it breaks
     * unparceling.
     */
    public static final Creator<NoSignDateConventionBean> CREATOR = new Creator<NoSignDateConventionBean>() {
        @Override
        public NoSignDateConventionBean createFromParcel(Parcel in) { return new NoSignDateConventionBean(in); }
        @Override
        public NoSignDateConventionBean[] newArray(int size) { return new NoSignDateConventionBean[size]; }
    };

    public static class GoalBean implements Parcelable {
        private String name;
        private ThemeBean theme;
        private int type;

        public GoalBean() {}

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public ThemeBean getTheme() { return theme; }
        public void setTheme(ThemeBean theme) { this.theme = theme; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }

        /**
         * theme is read with ThemeBean's class loader because writeParcelable stored the class
         * name that readParcelable must resolve; a null theme comes back as null.
         */
        protected GoalBean(Parcel in) {
            name = in.readString();
            theme = in.readParcelable(ThemeBean.class.getClassLoader());
            type = in.readInt();
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            // flags are passed on to ThemeBean unchanged; unlike the typed lists, this call also
            // writes the class name before the theme's own fields.
            dest.writeParcelable(theme, flags);
            dest.writeInt(type);
        }
        @Override
        public int describeContents() { return 0; }
        public static final Creator<GoalBean> CREATOR = new Creator<GoalBean>() {
            @Override
            public GoalBean createFromParcel(Parcel in) { return new GoalBean(in); }
            @Override
            public GoalBean[] newArray(int size) { return new GoalBean[size]; }
        };

        public static class ThemeBean implements Parcelable {
            private List<ListBean> list;
            private String title;

            public ThemeBean() {}

            public List<ListBean> getList() { return list; }
            public void setList(List<ListBean> list) { this.list = list; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }

            protected ThemeBean(Parcel in) {
                // list is read before title to match writeToParcel.
                list = in.createTypedArrayList(ListBean.CREATOR);
                title = in.readString();
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(list);
                dest.writeString(title);
            }
            @Override
            public int describeContents() { return 0; }
            public static final Creator<ThemeBean> CREATOR = new Creator<ThemeBean>() {
                @Override
                public ThemeBean createFromParcel(Parcel in) { return new ThemeBean(in); }
                @Override
                public ThemeBean[] newArray(int size) { return new ThemeBean[size]; }
            };

            public static class ListBean implements Parcelable {
                private String tag;
                private String title;

                public ListBean() {}

                public String getTag() { return tag; }
                public void setTag(String tag) { this.tag = tag; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }

                /**
                 * tag then title, both strings; swapping the reads would not fail but would
                 * exchange the two values.
                 */
                protected ListBean(Parcel in) {
                    tag = in.readString();
                    title = in.readString();
                }
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(tag);
                    dest.writeString(title);
                }
                @Override
                public int describeContents() { return 0; }
                public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                    @Override
                    public ListBean createFromParcel(Parcel in) { return new ListBean(in); }
                    @Override
                    public ListBean[] newArray(int size) { return new ListBean[size]; }
                };
            }
        }
    }
}
