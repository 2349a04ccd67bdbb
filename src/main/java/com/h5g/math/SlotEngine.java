/*
 * Abstract base for a slot game. Subclasses implement base spins, bonus spins, context creation
 * and a text report. This class holds the reel strips, bonus strips, symbols, the longest run
 * length and the random source, which subclasses read through getters.
 */
package com.h5g.math;

import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.Context;

import java.security.SecureRandom;
import java.util.Random;

public abstract class SlotEngine {

    private byte[][] reelStrips;
    private byte[][] bonusReelStrips;
    private Symbol[] symbols;
    private int maxOfAKind;
    /**
     * Being transient, this field is skipped when Gson reads or writes the engine.
     */
    private transient Random rng = new SecureRandom();

    public abstract EngineResponse doSpin(EngineRequest spinRequest);

    public abstract EngineResponse doBonusSpin(EngineRequest spinRequest);

    public abstract Context createContext();

    public abstract String calculate();

    public byte[][] getReelStrips() {
        return reelStrips;
    }

    public byte[][] getBonusReelStrips() {
        return bonusReelStrips;
    }

    public Symbol[] getSymbols() {
        return symbols;
    }

    public int getMaxOfAKind() {
        return maxOfAKind;
    }

    /**
     * The reel count comes from the base strips, not from the bonus strips.
     */
    public int getNumberOfReels() {
        return reelStrips.length;
    }

    public Random getRng() {
        return rng;
    }
}
