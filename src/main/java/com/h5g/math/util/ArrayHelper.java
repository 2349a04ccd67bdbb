/*
 * Small array helpers: counting a symbol across any number of reels, and rendering a probability
 * table as tab-separated text.
 */
package com.h5g.math.util;

public class ArrayHelper {

    public static int count(int symbol, byte[]... reels) {
        int count = 0;
        for (byte[] reel : reels) {
            for (byte cell : reel) {
                if (cell == symbol) {
                    count++;
                }
            }
        }
        return count;
    }

    public static String prettyPrintHitsTable(double[][] table) {
        StringBuilder theString = new StringBuilder();
        for (int row = 0; row < table.length; row++) {
            // Each line starts with its row index and puts a tab before every value, so row 0
            // holding 0.25 and 0.0625 reads 0, tab, 0.25, tab, 0.0625.
            theString.append(row);
            for (double value : table[row]) {
                theString.append('\t').append(value);
            }
            theString.append('\n');
        }
        return theString.toString();
    }
}
