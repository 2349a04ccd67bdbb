package com.h5g.math.util.calculators;

import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.logic.VisibleWindow;

public class WaysCalculation {

    public static double[][] calculate(Symbol[] symbols, int maxOfAKind, byte[][] strips, int[] reelMatrix) {
        double[][] hits = new double[symbols.length][maxOfAKind];
        for (int symbol = 0; symbol < symbols.length; symbol++) {
            double allShow = 1;
            for (int kind = 1; kind <= maxOfAKind; kind++) {
                allShow *= share(strips[kind - 1], reelMatrix[kind - 1], symbol);
                hits[symbol][kind - 1] = kind < maxOfAKind ? allShow * (1 - share(strips[kind], reelMatrix[kind], symbol)) : allShow;
            }
        }
        return hits;
    }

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
