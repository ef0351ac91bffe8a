/*
 * Groups three nested value classes linked only by ids: a City keeps its Province's id in
 * provinceID, and a County keeps its City's id in cityID. Nothing here checks that those ids refer
 * to real entries.
 */
package com.solmevia.imdsk.entity;

/** Province/city/county items of the address picker. */
public class LocationBean {

    public static class City {
        private String cityName;
        private int id;
        /**
         * The owning Province's id; a City made with (5, 2, name) belongs to the Province whose id
         * is 2.
         */
        private int provinceID;

        /**
         * Leaves the ids at 0 and the name null, for filling through setters.
         */
        public City() {}
        /**
         * Arguments come as id, parent id, then name, which is not the order the fields are
         * declared in.
         */
        public City(int id, int provinceID, String cityName) {
            this.id = id;
            this.provinceID = provinceID;
            this.cityName = cityName;
        }

        public String getCityName() { return cityName; }
        public void setCityName(String cityName) { this.cityName = cityName; }
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getProvinceID() { return provinceID; }
        public void setProvinceID(int provinceID) { this.provinceID = provinceID; }
    }

    public static class County {
        private int cityID;
        private String countyName;
        /**
         * A County made with (9, 5, name) has id 9 and points at the City whose id is 5.
         */
        private int id;

        public County() {}
        /**
         * Same argument order as City: own id, parent city id, name.
         */
        public County(int id, int cityID, String countyName) {
            this.id = id;
            this.cityID = cityID;
            this.countyName = countyName;
        }

        public int getCityID() { return cityID; }
        public void setCityID(int cityID) { this.cityID = cityID; }
        public String getCountyName() { return countyName; }
        public void setCountyName(String countyName) { this.countyName = countyName; }
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
    }

    public static class Province {
        private int id;
        private String provinceName;

        /**
         * Leaves id at 0 and provinceName null until set.
         */
        public Province() {}
        /**
         * Provinces have no parent id, so the id and name are all they hold.
         */
        public Province(int id, String provinceName) {
            this.id = id;
            this.provinceName = provinceName;
        }

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getProvinceName() { return provinceName; }
        public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    }
}
