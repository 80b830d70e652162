/*
 * Stops a thread group by passing ThreadControl a container wrapping it.
 */
package unnamed;

import sun.misc.ThreadControl;

public final class ThreadGroupStopper extends GroupStopper {
    public final void stopGroup(ThreadGroup grp) {
        ThreadControl.stop(new ThreadGroupContainer(this, grp));
    }
}
