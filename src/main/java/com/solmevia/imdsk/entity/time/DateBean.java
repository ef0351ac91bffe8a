package com.solmevia.imdsk.entity.time;

public class DateBean {
    private String solar;

    public String getSolar() { return solar; }
    public void setSolar(String solar) { this.solar = solar; }
}
