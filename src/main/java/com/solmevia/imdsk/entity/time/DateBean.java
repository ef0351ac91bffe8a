/*
 * Wraps an int array, solar, which is kept and returned by reference, not copied.
 */
package com.solmevia.imdsk.entity.time;

public class DateBean {
    private int[] solar;

    public int[] getSolar() { return solar; }
    public void setSolar(int[] solar) { this.solar = solar; }
}
