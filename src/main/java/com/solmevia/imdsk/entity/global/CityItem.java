/*
 * Holds a city name, its id, a letter and an optional province, all strings. The three-argument
 * constructor leaves province null, so code reading getProvince must allow for null; the
 * four-argument one sets every field.
 */
package com.solmevia.imdsk.entity.global;

public class CityItem {
    private String city;
    private String cityId;
    private String letter;
    private String province;

    public CityItem() {}
    public CityItem(String city, String cityId, String letter) {
        this.city = city;
        this.cityId = cityId;
        this.letter = letter;
    }
    /**
     * Sets the same three fields as the shorter constructor and adds province.
     */
    public CityItem(String city, String cityId, String letter, String province) {
        this.city = city;
        this.cityId = cityId;
        this.letter = letter;
        this.province = province;
    }

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getLetter() { return letter; }
    public void setLetter(String letter) { this.letter = letter; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
}
