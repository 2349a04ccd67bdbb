/*
 * Holds the bet multiplier that every evaluator scales credit pays by.
 */
package com.h5g.math.util.beans;

public class Bet {

    private int multiplier;

    public int getMultiplier() {
        return multiplier;
    }
}
