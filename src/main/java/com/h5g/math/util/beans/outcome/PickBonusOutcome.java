/*
 * An outcome carrying two integer lists, picks and choices. Its base fields start at zero with a
 * null symbol, so any credits must be set with setCreditsValue.
 */
package com.h5g.math.util.beans.outcome;

import java.util.List;

public class PickBonusOutcome extends Outcome {

    private List<Integer> picks;
    private List<Integer> choices;

    public PickBonusOutcome(List<Integer> picks, List<Integer> choices) {
        this.picks = picks;
        this.choices = choices;
    }

    public List<Integer> getPicks() {
        return picks;
    }
}
