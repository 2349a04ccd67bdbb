/*
 * Forced results for a play, read from the request JSON: base stops, one stop set per free spin,
 * and an option string.
 */
package com.h5g.math.util.beans;

public class Gaffe {

    private int[] stops;
    private int[][] bonusStops;
    private String option;

    public int[] getStops() {
        return stops;
    }

    public int[][] getBonusStops() {
        return bonusStops;
    }

    public String getOption() {
        return option;
    }

    /**
     * Null or non-numeric text makes parseInt throw, and the method then returns false.
     */
    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
