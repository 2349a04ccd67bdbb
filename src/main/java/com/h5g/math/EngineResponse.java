/*
 * Collects the spin records a play produces, in the order the engine adds them, plus a flag the
 * engine raises when the player must make a bonus choice before the next play.
 */
package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.List;

public class EngineResponse {

    private List<SpinRecord> spins = new ArrayList<SpinRecord>();
    private boolean bonusChoiceRequired;

    public void addSpin(SpinRecord spin) {
        spins.add(spin);
    }

    public void setBonusChoiceRequired() {
        bonusChoiceRequired = true;
    }

    public List<SpinRecord> getSpins() {
        return spins;
    }

    public boolean isBonusChoiceRequired() {
        return bonusChoiceRequired;
    }
}
