/*
 * Draws distinct values from one row of parallel value and weight tables, with each draw's chance
 * in proportion to weight among the entries not yet drawn.
 */
package com.h5g.math.util;

import java.util.Random;

public class WeightedTable {

    private int[][] values;
    private int[][] weights;

    public int[][] getValues() {
        return values;
    }

    public int[] drawValuesWithoutReplacement(int row, Random rng, int count) {
        int[] rowWeights = weights[row];
        boolean[] drawn = new boolean[rowWeights.length];
        int total = 0;
        for (int weight : rowWeights) {
            total += weight;
        }
        int[] draws = new int[count];
        for (int draw = 0; draw < count; draw++) {
            // The walk subtracts undrawn weights until the target goes negative. With weights
            // 1000, 0, 1, 1 and target 1000, it reaches 0, stays 0, then -1 at index 2. A zero
            // weight can never be picked. The total shrinks after each pick, so count must not
            // exceed the positive-weight entries, or nextInt(0) throws.
            int target = rng.nextInt(total);
            int index = -1;
            do {
                index++;
                if (!drawn[index]) {
                    target -= rowWeights[index];
                }
            } while (drawn[index] || target >= 0);
            drawn[index] = true;
            total -= rowWeights[index];
            draws[draw] = values[row][index];
        }
        return draws;
    }
}
