/*
 * Holds an address: name, phone, province, city, county and street, their integer ids, an object
 * id and an optional result string. getResult returns result when it is set and otherwise builds
 * the text from the parts.
 */
package com.solmevia.imdsk.entity.net;

public class VowAddressBean {
    private String address;
    private int areaId;
    private String city;
    private int cityId;
    private String county;
    private String name;
    private int obj_id;
    private String phone;
    private String province;
    private int provinceId;
    private String result;

    public VowAddressBean() {}

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getAreaId() { return areaId; }
    public void setAreaId(int areaId) { this.areaId = areaId; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public String getCounty() { return county; }
    public void setCounty(String county) { this.county = county; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getObj_id() { return obj_id; }
    public void setObj_id(int obj_id) { this.obj_id = obj_id; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public int getProvinceId() { return provinceId; }
    public void setProvinceId(int provinceId) { this.provinceId = provinceId; }
    /** 完整地址：省、市、区县和街道连在一起（上传和回显都用它） */
    public String getResult() {
        // Any non-null result wins, even an empty one. Otherwise each null part becomes "", so
        // province "P", city null, county "C" and address "S" give "PCS". The joined text is built
        // on every call and never saved into result.
        return result != null ? result : (province == null ? "" : province) + (city == null ? "" : city)
                + (county == null ? "" : county) + (address == null ? "" : address);
    }
    public void setResult(String result) { this.result = result; }
}
