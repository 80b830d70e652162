package sun.misc;

import java.util.Iterator;

/** Stand-in for the TV VM's thread control (patched into jdk.unsupported). */
public final class ThreadControl {
	/** Stops every thread of the container's snapshot. */
	public static void stop(ThreadContainer container) {
		for (Iterator i = container.snapshot().iterator(); i.hasNext();) {
			((Thread) i.next()).stop();
		}
	}
}
