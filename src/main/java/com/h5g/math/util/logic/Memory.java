/*
 * Static helpers over the context's bonus flag: a new context starts unset, a trigger sets the
 * flag to the spin's result, and claiming the bonus clears it.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.beans.context.Context;

public class Memory {

    public static Context createNewFlagContextForBonus() {
        return new Context();
    }

    public static void updateFlagContextForBonusTriggered(Context context, boolean triggered) {
        context.setBonusTriggered(triggered);
    }

    public static void updateFlagContextForBonusClaimed(Context context) {
        context.setBonusTriggered(false);
    }
}
