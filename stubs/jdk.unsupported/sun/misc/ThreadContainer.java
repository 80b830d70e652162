package sun.misc;

import java.util.List;

/** Stand-in for the TV VM's set of threads (patched into jdk.unsupported). */
public interface ThreadContainer {
	/** The threads it holds now. */
	List snapshot();
}
