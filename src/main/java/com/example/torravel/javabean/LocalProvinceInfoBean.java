/*
 * Holds a province, its cities and each city's districts as a three-level tree of nested holders,
 * all Serializable. Both child lists start as empty ArrayLists, so a new object returns an empty
 * list rather than null until a setter replaces it. Parent and child ids are kept in separate
 * fields on each level and are never cross-checked.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalProvinceInfoBean implements Serializable {

    /**
     * cityInfoList : [{"cityId":0,"cityName":"北京","districtInfoList":[{"cityId":2,"districtId":3,"districtName":"合肥1"},{"cityId":2,"districtId":4,"districtName":"安庆2"},{"cityId":2,"districtId":5,"districtName":"合肥3"},{"cityId":2,"districtId":6,"districtName":"安庆4"},{"cityId":2,"districtId":7,"districtName":"合肥5"}],"provinceId":2},{"cityId":21,"cityName":"太原","districtInfoList":[],"provinceId":2},{"cityId":33,"cityName":"	铜陵市","districtInfoList":[],"provinceId":2},{"cityId":41,"cityName":"	安庆市","districtInfoList":[],"provinceId":2},{"cityId":99,"cityName":"朝阳","districtInfoList":[],"provinceId":2},{"cityId":370,"cityName":"德州市","districtInfoList":[],"provinceId":2},{"cityId":371,"cityName":"聊城市","districtInfoList":[],"provinceId":2},{"cityId":372,"cityName":"滨州市","districtInfoList":[],"provinceId":2},{"cityId":6601,"cityName":"石家庄市","districtInfoList":[],"provinceId":4},{"cityId":6602,"cityName":"唐山市","districtInfoList":[],"provinceId":4},{"cityId":6603,"cityName":"秦皇岛市","districtInfoList":[],"provinceId":4},{"cityId":6604,"cityName":"邯郸市","districtInfoList":[],"provinceId":4},{"cityId":6605,"cityName":"邢台市","districtInfoList":[],"provinceId":4},{"cityId":6606,"cityName":"保定市","districtInfoList":[],"provinceId":4},{"cityId":6607,"cityName":"张家口市","districtInfoList":[],"provinceId":4},{"cityId":6608,"cityName":"承德市","districtInfoList":[],"provinceId":4},{"cityId":6609,"cityName":"沧州市","districtInfoList":[],"provinceId":4},{"cityId":6610,"cityName":"廊坊市","districtInfoList":[],"provinceId":4},{"cityId":6611,"cityName":"衡水市","districtInfoList":[],"provinceId":4},{"cityId":280026,"cityName":"忻州","districtInfoList":[],"provinceId":2},{"cityId":280027,"cityName":"忻州市","districtInfoList":[],"provinceId":2}]
     * provinceId : 2
     * provinceName : 安徽2
     */

    private Integer provinceId;
    private String provinceName;
    /**
     * Starts as an empty ArrayList, so a new province can be iterated or added to at once.
     * getCityInfoList() hands back this same list, so adding to the returned list changes the
     * province.
     */
    private List<CityInfoListBean> cityInfoList = new ArrayList<>();

    /**
     * Returns a boxed Integer that is null until set. The same holds for every cityId and
     * districtId getter, so unboxing into an int needs a null check first.
     */
    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityInfoListBean> getCityInfoList() {
        return cityInfoList;
    }

    /**
     * Replaces the list reference outright; passing null undoes the empty-list default and makes
     * getCityInfoList() return null.
     */
    public void setCityInfoList(List<CityInfoListBean> cityInfoList) {
        this.cityInfoList = cityInfoList;
    }

    /**
     * This nested type implements Serializable, so a province that contains cities can be
     * serialized.
     */
    public static class CityInfoListBean implements Serializable {
        /**
         * cityId : 0
         * cityName : 北京
         * districtInfoList : [{"cityId":2,"districtId":3,"districtName":"合肥1"},{"cityId":2,"districtId":4,"districtName":"安庆2"},{"cityId":2,"districtId":5,"districtName":"合肥3"},{"cityId":2,"districtId":6,"districtName":"安庆4"},{"cityId":2,"districtId":7,"districtName":"合肥5"}]
         * provinceId : 2
         */

        private Integer cityId;
        /**
         * Names are stored as given with no trimming, so whitespace such as the leading tab in two
         * sample city names above is kept.
         */
        private String cityName;
        /**
         * Repeats the owning province's id. A city can hold a provinceId that differs from its
         * parent's, and nothing here catches it.
         */
        private Integer provinceId;
        /**
         * Has the same empty-list default as cityInfoList, so a city with no districts yields an
         * empty list, matching the empty districtInfoList arrays in the sample above.
         */
        private List<DistrictInfoListBean> districtInfoList = new ArrayList<>();

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        /**
         * Returns the live list, not a copy, so edits made through it show in this city.
         */
        public List<DistrictInfoListBean> getDistrictInfoList() {
            return districtInfoList;
        }

        /**
         * Passing null here also removes the empty-list default.
         */
        public void setDistrictInfoList(List<DistrictInfoListBean> districtInfoList) {
            this.districtInfoList = districtInfoList;
        }

        /**
         * Serializable as well. cityId repeats the parent's id but is not checked against it.
         */
        public static class DistrictInfoListBean implements Serializable {
            /**
             * cityId : 2
             * districtId : 3
             * districtName : 合肥1
             */

            private Integer cityId;
            /**
             * No check stops two districts in one list from sharing a districtId; duplicates are
             * kept as given.
             */
            private Integer districtId;
            private String districtName;

            public Integer getCityId() {
                return cityId;
            }

            public void setCityId(Integer cityId) {
                this.cityId = cityId;
            }

            public Integer getDistrictId() {
                return districtId;
            }

            public void setDistrictId(Integer districtId) {
                this.districtId = districtId;
            }

            public String getDistrictName() {
                return districtName;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }
        }
    }
}
