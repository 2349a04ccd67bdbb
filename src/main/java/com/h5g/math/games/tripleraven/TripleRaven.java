/*
 * Implements a ways slot game on SlotEngine. A base spin scores ways wins and counts bonus
 * symbols. Enough bonus symbols start free spins on separate bonus reel strips; otherwise the
 * pick-bonus symbol is checked. A pick-bonus trigger sets a context flag and asks for a bonus
 * choice, and doBonusSpin then builds tiers of prizes and whammies for that choice, pays the first
 * option of each tier up to the first whammy, and clears the flag. With no trigger, mixed scatter
 * pays are scored, and calculate reports ways hit probabilities for the pay symbols.
 */
package com.h5g.math.games.tripleraven;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.outcome.PickBonusOutcome;
import com.h5g.math.util.calculators.WaysCalculation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.evaluators.WaysEvaluation;
import com.h5g.math.util.logic.Memory;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TripleRaven extends SlotEngine {

    private short[][] pays;
    private short[][] scatterPays;
    /**
     * Rows are addressed as bonusChoice * number of tiers + tier, and each row holds the prize
     * values that can be drawn for one tier of the pick bonus.
     */
    private WeightedTable pickBonus;
    private int bonusSymbolType; //Index of the bonus symbol; symbols below this index are pay symbols.
    /**
     * Symbol index counted for the pick-bonus trigger, and one of the two indices used for mixed
     * scatter pays.
     */
    private int pickBonusSymbolIndex;
    private int mixedScatterPayRow; //The row of pays that is used in case of mixed scatters (scatter and pickbonus at the same time)
    /**
     * doBonusSpin also reuses it: its length is the number of pick tiers and each entry is the
     * number of options in that tier.
     */
    private int[] reelMatrix; // How many cells are shown in each reel, also how many reels are there
    private int[] baseBonusSpinAwards; // Each slot represents how many bonus spins to award with respect to how many of the bonus symbol appear on the screen.
    private int[] bonusBonusSpinAwards; //Same as above, what to award for on screen bonus symbols during bonus spins
    /**
     * Award table paired with pickBonusSymbolIndex in the scatter evaluation of base spins that
     * did not trigger free spins.
     */
    private int[] pickBonusAwards;
    /**
     * Indexed like the pickBonus rows: entry bonusChoice * tiers + tier is how many whammies
     * (zeros) that tier holds, and its other options get drawn prizes.
     */
    private int[] pickBonusWhammiesByChoiceAndTier;

    @Override
    public EngineResponse doSpin(EngineRequest spinRequest) {
        EngineResponse finalSpins = new EngineResponse();
        int[] stops;
        byte[][] symbols;
        SpinRecord currentSpin;
        if (spinRequest.getGaffe() != null) {
            stops = ReelStops.gaffeBaseStops(spinRequest.getGaffe(), getReelStrips());
        } else {
            stops = ReelStops.randomStops(getRng(), getNumberOfReels(), getReelStrips());
        }
        symbols = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getReelMatrix());
        currentSpin = new SpinRecord(stops);
        currentSpin.setVisibleWindow(symbols);
        currentSpin.addOutcomes(WaysEvaluation.evaluate(symbols, spinRequest.getBet(), getSymbols(), getPays()));
        currentSpin.addOutcomes(ScattersEvaluation.evaluateBonus(symbols, getSymbols(), getBonusSymbolType(), getBaseBonusSpinAwards()));
        // When free spins trigger, the pick-bonus and mixed scatter checks are skipped for that
        // spin.
        if (currentSpin.bonusTriggered()) {
            finalSpins.addSpin(currentSpin);
            int totalFreeSpinsAwarded = currentSpin.getSpinsWon();
            // The bound is re-read on each pass, so spins won during free spins extend the loop;
            // for example, 8 awarded plus a retrigger of 5 on the third free spin runs 13 in all.
            for (int currentFreeSpin = 0; currentFreeSpin < totalFreeSpinsAwarded; currentFreeSpin++) {
                if (spinRequest.getGaffe() != null) {
                    // The free-spin index lets the gaffe set stops for each free spin separately.
                    stops = ReelStops.gaffeBonusStops(spinRequest.getGaffe(), getBonusReelStrips(), currentFreeSpin, getRng(), getNumberOfReels());
                } else {
                    stops = ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips());
                }
                symbols = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(), getNumberOfReels(), getReelMatrix());
                currentSpin = new SpinRecord(stops);
                currentSpin.setIsBonus();
                currentSpin.setVisibleWindow(symbols);
                currentSpin.addOutcomes(WaysEvaluation.evaluate(symbols, spinRequest.getBet(), getSymbols(), getPays()));
                currentSpin.addOutcomes(ScattersEvaluation.evaluateBonus(symbols, getSymbols(), getBonusSymbolType(), getBonusBonusSpinAwards()));
                totalFreeSpinsAwarded += currentSpin.getSpinsWon();
                finalSpins.addSpin(currentSpin);
            }
        } else {
            // Reached only when no free spins triggered, so bonusTriggered below reflects the
            // pick-bonus award added here.
            currentSpin.addOutcomes(ScattersEvaluation.evaluateBonus(symbols, getSymbols(), getPickBonusSymbolIndex(), getPickBonusAwards()));
            // Stores the trigger state in the request context, which doBonusSpin later clears.
            Memory.updateFlagContextForBonusTriggered(spinRequest.getContext(), currentSpin.bonusTriggered());
            //A pick bonus trigger requires a bonus choice; otherwise the mixed scatter pays are evaluated
            if (currentSpin.bonusTriggered()) {
                finalSpins.setBonusChoiceRequired();
            } else {
                // Both scatter indices are passed together, so a window that mixes them is paid
                // from row mixedScatterPayRow of scatterPays.
                currentSpin.addOutcomes(ScattersEvaluation.evaluateWithMixedPay(symbols, spinRequest.getBet(), getSymbols(), new int[]{getBonusSymbolType(), getPickBonusSymbolIndex()}, getScatterPays(), getMixedScatterPayRow()));
            }
            finalSpins.addSpin(currentSpin);
        }

        return finalSpins;
    }

    @Override
    public Context createContext() {
        // Each session starts with a fresh flag context that doSpin sets and doBonusSpin clears.
        return Memory.createNewFlagContextForBonus();
    }

    @Override
    public EngineResponse doBonusSpin(EngineRequest spinRequest) {
        EngineResponse finalSpins = new EngineResponse();
        SpinRecord currentSpin = new SpinRecord();
        List<Integer> availableChoices = new ArrayList<Integer>();
        List<Integer> availableChoicesPicked = new ArrayList<Integer>();
        // Marks a prize slot until drawn values replace it; whammy slots stay 0.
        final int REGULAR_TYPE = 1;
        boolean whammy = false;
        long bonusAwarded = 0;
        int[] gaffedValues = null;

        // The option holds one comma-separated entry per tier: 0 forces a whammy, a prize value
        // from the table forces that prize, and a non-integer becomes -1, which forces nothing for
        // that tier.
        if (spinRequest.getGaffe() != null && spinRequest.getGaffe().getOption() != null) {
            String[] vals = spinRequest.getGaffe().getOption().split(",");
            gaffedValues = new int[vals.length];
            for (int aux = 0; aux < gaffedValues.length; aux++) {
                gaffedValues[aux] = Gaffe.isInteger(vals[aux]) ? Integer.parseInt(vals[aux]) : -1;
            }
        }

        for (int i = 0; i < getReelMatrix().length; i++) {
            List<Integer> tierOptions = new ArrayList<Integer>();
            // Example: with reelMatrix {3,4} and bonusChoice 1, entries 2 and 3 are used; if entry
            // 2 is 1, tier 0 starts as [0,1,1] before shuffling.
            for (int zeros = 0; zeros < getPickBonusWhammiesByChoiceAndTier()[spinRequest.getBonusChoice() * getReelMatrix().length + i]; zeros++) {
                tierOptions.add(0);
            }
            for (int ones = 0; ones < getReelMatrix()[i] - getPickBonusWhammiesByChoiceAndTier()[spinRequest.getBonusChoice() * getReelMatrix().length + i]; ones++) {
                tierOptions.add(REGULAR_TYPE);
            }
            shuffleTier(tierOptions);
            //Put an option of the gaffed type (whammy or regular) in the first position
            if (!whammy && gaffedValues != null && i < gaffedValues.length && gaffedValues[i] != -1) {
                if (tierOptions.contains(gaffedValues[i] == 0 ? 0 : REGULAR_TYPE)) {
                    reArrangeTierForGaffe(tierOptions, gaffedValues[i] == 0 ? 0 : REGULAR_TYPE);
                }
            }
            // Draws as many distinct prizes as the tier has regular slots.
            int[] tierPicks = getPickBonus().drawValuesWithoutReplacement(spinRequest.getBonusChoice() * getReelMatrix().length + i, getRng(), getReelMatrix()[i] - getPickBonusWhammiesByChoiceAndTier()[spinRequest.getBonusChoice() * getReelMatrix().length + i]);
            if (!whammy && gaffedValues != null && i < gaffedValues.length && gaffedValues[i] != 0) {
                //Arrange tier picks for gaffe, part 2!
                boolean foundValue = false;
                for (int val : getPickBonus().getValues()[spinRequest.getBonusChoice() * getReelMatrix().length + i]) {
                    if (gaffedValues[i] == val) {
                        foundValue = true;
                        break;
                    }
                }
                //Only gaffe on picks for valid values!
                if (foundValue) {
                    int[] copy = tierPicks.clone();
                    tierPicks = new int[copy.length];
                    tierPicks[0] = gaffedValues[i]; //guaranteed valid pick
                    int auxRandomIndex = 0;
                    // The other slots take the drawn values in order and skip the forced one, so
                    // it is not repeated.
                    for (int pos = 1; pos < tierPicks.length; pos++) {
                        do{
                            tierPicks[pos] = copy[auxRandomIndex++];
                        } while (tierPicks[pos] == tierPicks[0]);
                    }
                }
            }

            int aux = 0;
            // Regular slots are filled left to right from tierPicks, so tierPicks[0] goes into the
            // first regular slot.
            for (int j = 0; j < tierOptions.size(); j++) {
                if (tierOptions.get(j) == REGULAR_TYPE) {
                    tierOptions.set(j, tierPicks[aux++]);
                }
            }

            if (!whammy) {
                // Records the offset of this tier's first option in availableChoices; with tiers
                // of 3 and 4 options the picks are 0 and 3.
                availableChoicesPicked.add(availableChoices.size());
                if (tierOptions.get(0) > 0) {
                    // Prizes scale with the bet multiplier: a value of 5 at multiplier 20 adds 100
                    // credits.
                    bonusAwarded += (long) tierOptions.get(0) * spinRequest.getBet().getMultiplier();
                } else { //Add this events as a whammy
                    // A whammy ends payment: later tiers add no pick and no credits.
                    whammy = true;
                }
            }

            availableChoices.addAll(tierOptions);
        }
        PickBonusOutcome bonus = new PickBonusOutcome(availableChoicesPicked, availableChoices);
        bonus.setCreditsValue(bonusAwarded);
        currentSpin.addOutcome(bonus);
        finalSpins.addSpin(currentSpin);
        // Clears the flag that doSpin set, marking the pick bonus as claimed.
        Memory.updateFlagContextForBonusClaimed(spinRequest.getContext());
        return finalSpins;
    }

    /**
     * Fisher-Yates shuffle that swaps each position, from the end down, with a uniform index in
     * 0..pos drawn from the engine RNG.
     */
    private void shuffleTier(List<Integer> tierOptions) {
        for (int pos = tierOptions.size() - 1; pos > 0; pos--) {
            Collections.swap(tierOptions, pos, nextIndex(pos + 1));
        }
    }

    private int nextIndex(int bound) {
        int bits;
        int value;
        do {
            // Dropping the sign bit leaves a non-negative 31-bit value.
            bits = getRng().nextInt() >>> 1;
            value = bits % bound;
        } while (bits - value + (bound - 1) < 0);
        return value;
    }

    /**
     * Swaps the first option of the given type into position 0; the caller checks contains first,
     * so a match exists.
     */
    private static void reArrangeTierForGaffe(List<Integer> tierOptions, int fixedType) {
        for (int swap = 0; swap < tierOptions.size(); swap++) {
            if (tierOptions.get(swap) == fixedType) {
                Collections.swap(tierOptions, 0, swap);
                break;
            }
        }
    }

    @Override
    public String calculate() {
        StringBuilder theString = new StringBuilder();

        // Only symbol indices below bonusSymbolType are kept, so the bonus symbol and any later
        // indices stay out of the ways hit tables.
        Symbol[] truncatedSymbols = new Symbol[getBonusSymbolType()];
        for (int sym = 0; sym < truncatedSymbols.length; sym++) {
            truncatedSymbols[sym] = getSymbols()[sym];
        }
        theString.append("BASE HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(WaysCalculation.calculate(truncatedSymbols, getMaxOfAKind(), getReelStrips(), getReelMatrix())));
        // Uses the same symbols, max count and window as the base table; only the reel strips
        // differ.
        theString.append("\nBONUS HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(WaysCalculation.calculate(truncatedSymbols, getMaxOfAKind(), getBonusReelStrips(), getReelMatrix())));
        return theString.toString();
    }

    public short[][] getPays() {
        return pays;
    }

    public short[][] getScatterPays() {
        return scatterPays;
    }

    public int getBonusSymbolType() {
        return bonusSymbolType;
    }

    public int getPickBonusSymbolIndex() {
        return pickBonusSymbolIndex;
    }

    public int getMixedScatterPayRow() {
        return mixedScatterPayRow;
    }

    public int[] getReelMatrix() {
        return reelMatrix;
    }

    public int[] getBaseBonusSpinAwards() {
        return baseBonusSpinAwards;
    }

    public int[] getBonusBonusSpinAwards() {
        return bonusBonusSpinAwards;
    }

    public int[] getPickBonusAwards() {
        return pickBonusAwards;
    }

    public int[] getPickBonusWhammiesByChoiceAndTier() {
        return pickBonusWhammiesByChoiceAndTier;
    }

    public WeightedTable getPickBonus() {
        return pickBonus;
    }

    public void setPays(short[][] pays) {
        this.pays = pays;
    }

    public void setScatterPays(short[][] scatterPays) {
        this.scatterPays = scatterPays;
    }

    public void setBonusSymbolType(int bonusSymbolType) {
        this.bonusSymbolType = bonusSymbolType;
    }

    public void setPickBonusSymbolIndex(int pickBonusSymbolIndex) {
        this.pickBonusSymbolIndex = pickBonusSymbolIndex;
    }

    public void setMixedScatterPayRow(int mixedScatterPayRow) {
        this.mixedScatterPayRow = mixedScatterPayRow;
    }

    public void setReelMatrix(int[] reelMatrix) {
        this.reelMatrix = reelMatrix;
    }

    public void setBaseBonusSpinAwards(int[] baseBonusSpinAwards) {
        this.baseBonusSpinAwards = baseBonusSpinAwards;
    }

    public void setBonusBonusSpinAwards(int[] bonusBonusSpinAwards) {
        this.bonusBonusSpinAwards = bonusBonusSpinAwards;
    }

    public void setPickBonusAwards(int[] pickBonusAwards) {
        this.pickBonusAwards = pickBonusAwards;
    }

    public void setPickBonusWhammiesByChoiceAndTier(int[] pickBonusWhammiesByChoiceAndTier) {
        this.pickBonusWhammiesByChoiceAndTier = pickBonusWhammiesByChoiceAndTier;
    }

    public void setPickBonus(WeightedTable pickBonus) {
        this.pickBonus = pickBonus;
    }

}
