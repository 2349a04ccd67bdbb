/*
 * One evaluated win: symbol label, symbol count, ways, credits and free spins won. The shown
 * evaluators fill credits for pays and free spins for bonus awards, and leave the other one at
 * zero.
 */
package com.h5g.math.util.beans.outcome;

public class Outcome {

    private String symbol;
    private int count;
    private long ways;
    private long creditsValue;
    private int spinsWon;

    /**
     * PickBonusOutcome calls this constructor implicitly, which leaves every base field at its
     * default.
     */
    public Outcome() {
    }

    public Outcome(String symbol, int count, long ways, long creditsValue, int spinsWon) {
        this.symbol = symbol;
        this.count = count;
        this.ways = ways;
        this.creditsValue = creditsValue;
        this.spinsWon = spinsWon;
    }

    public long getCreditsValue() {
        return creditsValue;
    }

    public void setCreditsValue(long creditsValue) {
        this.creditsValue = creditsValue;
    }

    public int getSpinsWon() {
        return spinsWon;
    }
}
