/*
 * Per-session bonus flag; while it is set, the host sends each play down the bonus path.
 */
package com.h5g.math.util.beans.context;

public class Context {

    private boolean bonusTriggered;

    public boolean isBonusTriggered() {
        return bonusTriggered;
    }

    public void setBonusTriggered(boolean bonusTriggered) {
        this.bonusTriggered = bonusTriggered;
    }
}
