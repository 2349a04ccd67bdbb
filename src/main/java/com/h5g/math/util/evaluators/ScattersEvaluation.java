/*
 * Scatter evaluation that counts symbols anywhere in the window. One method turns a symbol count
 * into free spins. The other pays one or more scatter symbols from a pay row chosen by which of
 * them appear.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class ScattersEvaluation {

    public static List<Outcome> evaluateBonus(byte[][] window, Symbol[] symbols, int symbol, int[] awards) {
        List<Outcome> outcomes = new ArrayList<Outcome>();
        int count = ArrayHelper.count(symbol, window);
        // A count at or past the last slot uses the last award; a zero award yields no outcome.
        int award = awards[Math.min(count, awards.length - 1)];
        if (award > 0) {
            outcomes.add(new Outcome(symbols[symbol].getName(), count, 0, 0, award));
        }
        return outcomes;
    }

    public static List<Outcome> evaluateWithMixedPay(byte[][] window, Bet bet, Symbol[] symbols, int[] scatterSymbols, short[][] scatterPays, int mixedRow) {
        List<Outcome> outcomes = new ArrayList<Outcome>();
        String name = null;
        int row = -1;
        int total = 0;
        for (int i = 0; i < scatterSymbols.length; i++) {
            int count = ArrayHelper.count(scatterSymbols[i], window);
            if (count > 0) {
                name = name == null ? symbols[scatterSymbols[i]].getName() : name + "+" + symbols[scatterSymbols[i]].getName();
                // A lone scatter uses its own pay row. A second one switches to mixedRow and adds
                // its count, joining the names with a plus sign. Symbol 4 once and symbol 5 twice
                // therefore pay from row 2 at count 3.
                row = row == -1 ? i : mixedRow;
                total += count;
            }
        }
        if (row != -1) {
            short[] pays = scatterPays[row];
            long value = (long) pays[Math.min(total, pays.length - 1)] * bet.getMultiplier();
            if (value > 0) {
                outcomes.add(new Outcome(name, total, 0, value, 0));
            }
        }
        return outcomes;
    }
}
