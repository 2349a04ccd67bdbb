/*
 * Records one spin: its stops, its visible window, whether it is a bonus spin, and the outcomes
 * evaluated on it. The free spins it won are summed from those outcomes.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class SpinRecord {

    private int[] stops;
    private byte[][] visibleWindow;
    private boolean bonus;
    private List<Outcome> outcomes = new ArrayList<Outcome>();

    /**
     * The no-argument constructor lets Gson rebuild records from JSON.
     */
    public SpinRecord() {
    }

    public SpinRecord(int[] stops) {
        this.stops = stops;
    }

    public void setVisibleWindow(byte[][] visibleWindow) {
        this.visibleWindow = visibleWindow;
    }

    public void setIsBonus() {
        bonus = true;
    }

    public boolean isBonus() {
        return bonus;
    }

    public void addOutcome(Outcome outcome) {
        outcomes.add(outcome);
    }

    public void addOutcomes(List<Outcome> newOutcomes) {
        outcomes.addAll(newOutcomes);
    }

    public List<Outcome> getOutcomes() {
        return outcomes;
    }

    /**
     * A spin triggers the bonus exactly when its outcomes award at least one free spin in total;
     * pay-only outcomes add zero.
     */
    public boolean bonusTriggered() {
        return getSpinsWon() > 0;
    }

    public int getSpinsWon() {
        int spinsWon = 0;
        for (Outcome outcome : outcomes) {
            spinsWon += outcome.getSpinsWon();
        }
        return spinsWon;
    }
}
