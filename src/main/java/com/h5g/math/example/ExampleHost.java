// The example host: it does the game server's part, loading TripleRaven and feeding it plays from standard input.
package com.h5g.math.example;

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.games.tripleraven.TripleRaven;
import com.h5g.math.util.beans.context.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ExampleHost {

    /**
     * Builds the engine from the tripleraven.json classpath resource with Gson, so the strips,
     * symbols and tables come from that file.
     */
    public static TripleRaven load(Gson gson) {
        return gson.fromJson(new InputStreamReader(ExampleHost.class.getResourceAsStream("/tripleraven.json"), StandardCharsets.UTF_8), TripleRaven.class);
    }

    /**
     * Attaches the shared context and routes on its flag: a pending bonus sends the request to
     * doBonusSpin, otherwise it goes to doSpin, so callers must pass the same context on every
     * play.
     */
    public static EngineResponse play(TripleRaven engine, Context context, EngineRequest request) {
        request.setContext(context);
        return context.isBonusTriggered() ? engine.doBonusSpin(request) : engine.doSpin(request);
    }

    public static void main(String[] args) throws Exception {
        Gson gson = new Gson();
        TripleRaven engine = load(gson);
        // One context lives for the whole session and carries bonus state from each input line to
        // the next.
        Context context = engine.createContext();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // A line reading calculate prints the engine's report; any other line must be a JSON
            // request, and its response is printed back as JSON.
            if (line.trim().equals("calculate")) {
                System.out.println(engine.calculate());
                continue;
            }
            System.out.println(gson.toJson(play(engine, context, gson.fromJson(line, EngineRequest.class))));
        }
    }
}
