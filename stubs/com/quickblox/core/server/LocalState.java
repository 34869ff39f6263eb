// Stand-in for the unserved QuickBlox SDK: resets the SDK's client-side singletons when QBStubServer.reset() runs.
package com.quickblox.core.server;

import java.util.ArrayList;
import java.util.List;

public final class LocalState {
    private static final List<Runnable> RESETTERS = new ArrayList<>();

    private LocalState() {
    }

    /** Each client-side singleton registers how to forget its state. */
    public static synchronized void register(Runnable resetter) {
        RESETTERS.add(resetter);
    }

    static void resetAll() {
        List<Runnable> copy;
        synchronized (LocalState.class) {
            copy = new ArrayList<>(RESETTERS);
        }
        for (Runnable r : copy) {
            r.run();
        }
    }
}
