/*
 * Unit tests for the shared helpers on small hand-built windows and strips, using six unnamed
 * symbols and a bet multiplier of 3.
 */
package com.h5g.math.util;

import com.google.gson.Gson;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.calculators.WaysCalculation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.evaluators.WaysEvaluation;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.VisibleWindow;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.*;

public class RulesTest {

    private static final Gson GSON = new Gson();
    private static final Symbol[] SYMBOLS = GSON.fromJson("[{},{},{},{},{},{}]", Symbol[].class);
    private static final Bet BET = GSON.fromJson("{multiplier:3}", Bet.class);

    /**
     * Scatter symbols 4 and 5 own pay rows 0 and 1, and row 2 is the mixed row; an empty result
     * counts as 0.
     */
    private static long mixedPay(byte[][] window) {
        List<Outcome> outcomes = ScattersEvaluation.evaluateWithMixedPay(window, BET, SYMBOLS, new int[]{4, 5}, new short[][]{{0, 0, 2}, {0, 0, 3}, {0, 0, 0, 5, 10}}, 2);
        return outcomes.isEmpty() ? 0 : outcomes.get(0).getCreditsValue();
    }

    @Test
    public void waysMultiplyCountsAndStopAtTheFirstReelWithoutTheSymbol() {
        byte[][] window = {{0, 1}, {0, 0}, {1, 2}, {0, 0}};
        List<Outcome> outcomes = WaysEvaluation.evaluate(window, BET, SYMBOLS, new short[][]{{0, 5, 10, 20}, {0, 7, 7, 7}});
        assertEquals(1, outcomes.size());
        // Symbol 0 shows once, then twice, before reel 2 breaks the run, giving 2 ways at pay 5
        // times 3. Symbol 1 stops after one reel, where its pay is 0.
        assertEquals(5 * 2 * 3, outcomes.get(0).getCreditsValue());
    }

    @Test
    public void scatterAwardsClampToTheLastSlot() {
        int[] awards = {0, 0, 0, 8};
        // Five 4s clamp to the last slot and give 8; two 4s land in slot 2, worth 0, so no outcome
        // is made.
        assertEquals(8, ScattersEvaluation.evaluateBonus(new byte[][]{{4, 4}, {4, 0}, {4, 4}}, SYMBOLS, 4, awards).get(0).getSpinsWon());
        assertTrue(ScattersEvaluation.evaluateBonus(new byte[][]{{4, 0}, {4, 0}}, SYMBOLS, 4, awards).isEmpty());
    }

    @Test
    public void scattersPayTheirOwnRowAloneAndTheMixedRowTogether() {
        // Symbol 5 twice pays its own row's 3, giving 9. Symbol 4 four times clamps to slot 2 of
        // its row, giving 6. Both together use the mixed row: total 3 pays 15, and total 2 pays 0.
        assertEquals(3 * 3, mixedPay(new byte[][]{{5, 0}, {5, 0}}));
        assertEquals(2 * 3, mixedPay(new byte[][]{{4, 4}, {4, 4}}));
        assertEquals(5 * 3, mixedPay(new byte[][]{{4, 5}, {5, 0}}));
        assertEquals(0, mixedPay(new byte[][]{{4, 5}, {0, 0}}));
    }

    @Test
    public void weightedDrawNeverRepeatsAndSkipsZeroWeights() {
        WeightedTable table = GSON.fromJson("{values:[[6,7,8,9]],weights:[[1000,0,1,1]]}", WeightedTable.class);
        Random rng = new Random(1);
        for (int draw = 0; draw < 50; draw++) {
            // Three draws from three positive weights must take each of them once, so 7, with
            // weight 0, never appears.
            int[] values = table.drawValuesWithoutReplacement(0, rng, 3);
            Arrays.sort(values);
            assertArrayEquals(new int[]{6, 8, 9}, values);
        }
    }

    @Test
    public void gaffeBonusStopsWrapAndFallBackToRandom() {
        byte[][] strips = {{0, 1, 2, 3, 4}, {0, 1, 2}};
        Gaffe gaffe = GSON.fromJson("{bonusStops:[[13,-1]]}", Gaffe.class);
        // 13 wraps to 3 and -1 wraps to 2. Free spin 1 has no entry, so its stops match a random
        // draw from the same seed.
        assertArrayEquals(new int[]{3, 2}, ReelStops.gaffeBonusStops(gaffe, strips, 0, new Random(), 2));
        assertArrayEquals(ReelStops.randomStops(new Random(5), 2, strips), ReelStops.gaffeBonusStops(gaffe, strips, 1, new Random(5), 2));
    }

    @Test
    public void windowWrapsRoundTheStrip() {
        assertArrayEquals(new byte[][]{{4, 0, 1}, {6, 5}}, VisibleWindow.generateVisibleWindow(new int[]{4, 1}, new byte[][]{{0, 1, 2, 3, 4}, {5, 6}}, 2, new int[]{3, 2}));
    }

    @Test
    public void hitProbabilityWorkedByHand() {
        // Symbol 0 gives 0.5 times 0.5 for exactly one, 0.25 times 1 for exactly two because the
        // third column is the last, and 0 for three.
        double[][] hits = WaysCalculation.calculate(new Symbol[1], 3, new byte[][]{{0, 1}, {0, 1, 1, 1}, {1}}, new int[]{1, 2, 1});
        assertArrayEquals(new double[]{0.5 * 0.5, 0.5 * 0.5, 0}, hits[0], 1e-12); // p = 1/2, 2/4 (two rows, wrapping), 0
    }
}
