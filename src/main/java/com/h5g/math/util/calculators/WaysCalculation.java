/*
 * Computes, for each symbol, the chance of an exactly k-of-a-kind run from the leftmost reel. That
 * chance is the product of each of the first k reels' share of stops showing the symbol, times the
 * chance that the next reel does not show it.
 */
package com.h5g.math.util.calculators;

import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.logic.VisibleWindow;

public class WaysCalculation {

    public static double[][] calculate(Symbol[] symbols, int maxOfAKind, byte[][] strips, int[] reelMatrix) {
        double[][] hits = new double[symbols.length][maxOfAKind];
        for (int symbol = 0; symbol < symbols.length; symbol++) {
            double allShow = share(strips[0], reelMatrix[0], symbol);
            for (int kind = 1; kind <= maxOfAKind; kind++) {
                // Past the last counted reel the next share is 0, so the final column keeps the
                // whole product. Shares of 1/2, 2/4 and 0 give 0.25, 0.25 and 0.
                double next = kind < maxOfAKind ? share(strips[kind], reelMatrix[kind], symbol) : 0;
                hits[symbol][kind - 1] = allShow * (1 - next);
                allShow *= next;
            }
        }
        return hits;
    }

    /**
     * Fraction of stops whose window of the given rows, wrapping round the strip, shows the symbol
     * at least once.
     */
    private static double share(byte[] strip, int rows, int symbol) {
        int showing = 0;
        for (int stop = 0; stop < strip.length; stop++) {
            if (ArrayHelper.count(symbol, VisibleWindow.generateVisibleWindow(new int[]{stop}, new byte[][]{strip}, 1, new int[]{rows})) > 0) {
                showing++;
            }
        }
        return (double) showing / strip.length;
    }
}
