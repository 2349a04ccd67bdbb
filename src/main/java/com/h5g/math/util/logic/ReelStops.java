/*
 * Chooses reel stops, either uniformly at random per strip or from gaffe data wrapped onto each
 * strip. Bonus gaffes give one stop set per free spin and fall back to random stops when absent or
 * used up.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.beans.Gaffe;

import java.util.Random;

public class ReelStops {

    public static int[] randomStops(Random rng, int numberOfReels, byte[][] strips) {
        int[] stops = new int[numberOfReels];
        for (int reel = 0; reel < numberOfReels; reel++) {
            stops[reel] = rng.nextInt(strips[reel].length);
        }
        return stops;
    }

    public static int[] gaffeBaseStops(Gaffe gaffe, byte[][] strips) {
        return onStrips(gaffe.getStops(), strips);
    }

    public static int[] gaffeBonusStops(Gaffe gaffe, byte[][] strips, int freeSpin, Random rng, int numberOfReels) {
        int[][] bonusStops = gaffe.getBonusStops();
        if (bonusStops != null && freeSpin < bonusStops.length) {
            return onStrips(bonusStops[freeSpin], strips);
        }
        return randomStops(rng, numberOfReels, strips);
    }

    private static int[] onStrips(int[] gaffed, byte[][] strips) {
        int[] stops = new int[gaffed.length];
        for (int reel = 0; reel < stops.length; reel++) {
            // floorMod wraps any forced value onto the strip, negatives included: 13 on a 5-stop
            // strip is 3, and -1 on a 3-stop strip is 2.
            stops[reel] = Math.floorMod(gaffed[reel], strips[reel].length);
        }
        return stops;
    }
}
