/*
 * Drives TripleRaven through ExampleHost.play with one context per test instance, so plays within
 * a test share bonus state. Gaffes force the stops, and the assertions check ways pays, free spin
 * chains, the pick bonus and the report.
 */
package com.h5g.math.games.tripleraven;

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.example.ExampleHost;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PickBonusOutcome;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class TripleRavenTest {

    private final Gson gson = new Gson();
    private final TripleRaven engine = ExampleHost.load(gson);
    private final Context context = engine.createContext();

    private EngineResponse play(String line) {
        return ExampleHost.play(engine, context, gson.fromJson(line, EngineRequest.class));
    }

    @Test
    public void waysWinPaysPayTimesWaysTimesMultiplier() {
        List<Outcome> outcomes = play("{bet:{multiplier:2},gaffe:{stops:[0,10,1,6,0]}}").getSpins().get(0).getOutcomes();
        assertEquals(1, outcomes.size());
        // The expected credits are a pay of 15, times 2 ways, times multiplier 2.
        assertEquals(15 * 2 * 2, outcomes.get(0).getCreditsValue()); // CROW x3 on 1, 2 and 1 rows
    }

    @Test
    public void freeSpinsFollowTheTriggerAndRetriggersAddSpins() {
        // The base stops award 8 free spins and the first forced bonus spin awards 3 more. Every
        // spin after the base one must be marked as a bonus spin, and the spin count must equal
        // one plus all awards.
        List<SpinRecord> spins = play("{bet:{multiplier:1},gaffe:{stops:[4,4,4,0,0],bonusStops:[[2,2,2,5,5]]}}").getSpins();
        assertEquals(8, spins.get(0).getSpinsWon());
        assertEquals(3, spins.get(1).getSpinsWon());
        int awarded = 0;
        for (SpinRecord spin : spins) {
            awarded += spin.getSpinsWon();
            assertEquals(spin != spins.get(0), spin.isBonus());
        }
        assertEquals(1 + awarded, spins.size());
    }

    @Test
    public void pickBonusPaysForcedPicksUntilAWhammy() {
        assertTrue(play("{bet:{multiplier:2},gaffe:{stops:[9,9,9,0,0]}}").isBonusChoiceRequired());
        assertTrue(context.isBonusTriggered());
        // The first play left the context flag set, so this play routes to doBonusSpin. It must
        // return the pick outcome first and clear the flag.
        PickBonusOutcome bonus = (PickBonusOutcome) play("{bet:{multiplier:2},bonusChoice:0,gaffe:{option:'10,0,40'}}").getSpins().get(0).getOutcomes().get(0);
        assertEquals(Arrays.asList(0, 3), bonus.getPicks());
        assertEquals(20, bonus.getCreditsValue());
        assertFalse(context.isBonusTriggered());
    }

    @Test
    public void calculateShowsBaseAndBonusTables() {
        String tables = engine.calculate();
        // Each table follows prettyPrintHitsTable's format, so row 0 starts with its index
        // followed by tab-separated probabilities.
        assertTrue(tables.contains("BASE HIT PROBABILITIES:\n0\t0.25\t0.0625\t"));
        assertTrue(tables.contains("BONUS HIT PROBABILITIES:\n0\t0.24\t0.144\t"));
    }
}
