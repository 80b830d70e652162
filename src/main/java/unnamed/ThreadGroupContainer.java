/*
 * Wraps a thread group as a ThreadContainer whose snapshot lists the group's threads for
 * ThreadControl to stop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import sun.misc.ThreadContainer;

final class ThreadGroupContainer implements ThreadContainer {
    private ThreadGroup grp;
    private final ThreadGroupStopper stopper;

    ThreadGroupContainer(ThreadGroupStopper stopper, ThreadGroup grp) {
        this.stopper = stopper;
        this.grp = grp;
    }

    public final List snapshot() {
        Thread[] list = new Thread[this.grp.activeCount()];
        // enumerate fills at most the array's length, so any unfilled slots stay null, and the
        // loop skips them.
        this.grp.enumerate(list);
        List res = new ArrayList();

        // Finalizer threads are left out of the snapshot
        for (int i = 0; i < list.length; i++) {
            Thread thread = list[i];
            if (thread != null && !thread.getClass().getName().startsWith("java.lang.ref.Finalizer")){
                res.add(thread);
            }
        }
        return res;
    }
}
