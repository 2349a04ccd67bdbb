/*
 * Carries one play's input to an engine: Gson fills the bet, gaffe and bonus choice from JSON, and
 * the host attaches the shared context through the only setter.
 */
package com.h5g.math;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.context.Context;

public class EngineRequest {

    private Bet bet;
    private Gaffe gaffe;
    private int bonusChoice;
    private Context context;

    public Bet getBet() {
        return bet;
    }

    public Gaffe getGaffe() {
        return gaffe;
    }

    public int getBonusChoice() {
        return bonusChoice;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
