/*
 * Holds a list of provinces, each with its name and a list of cities that carry only a city_name.
 */
package com.quanonor.bean;

import java.util.List;

/** get_city */
public class ChoseCityBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String province;
        private List<CitiesBean> cities;

        public String getProvince() {
            return province;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        /** shown by the options picker */
        @Override
        public String toString() {
            // Returns null when province was never filled; CitiesBean keeps Object's toString.
            return province;
        }

        public static class CitiesBean {

            private String city_name;

            public String getCity_name() {
                return city_name;
            }
        }
    }
}
