/*
 * Holds a symbol's display name, which labels evaluated outcomes.
 */
package com.h5g.math.util.beans;

public class Symbol {

    private String name;

    public String getName() {
        return name;
    }
}
