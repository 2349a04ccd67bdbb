/*
 * Pays ways wins. For each symbol with a pay row, it counts the consecutive reels from the left
 * that show the symbol and multiplies the per-reel counts into ways.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class WaysEvaluation {

    public static List<Outcome> evaluate(byte[][] window, Bet bet, Symbol[] symbols, short[][] pays) {
        List<Outcome> outcomes = new ArrayList<Outcome>();
        for (int symbol = 0; symbol < pays.length; symbol++) {
            int reels = 0;
            long ways = 1;
            for (; reels < window.length; reels++) {
                int shown = ArrayHelper.count(symbol, window[reels]);
                if (shown == 0) {
                    break;
                }
                ways *= shown;
            }
            // The pay is the row entry for the run length times ways times the multiplier: counts
            // 1 and 2 on the first two reels, pay 5 and multiplier 3 give 30.
            if (reels > 0 && pays[symbol][reels - 1] > 0) {
                outcomes.add(new Outcome(symbols[symbol].getName(), reels, ways, pays[symbol][reels - 1] * ways * bet.getMultiplier(), 0));
            }
        }
        return outcomes;
    }
}
