package javax.microedition.xlet;

import java.awt.Container;

/** Stand-in for the platform's XletContext: the Xlet's args (under ARGS) and its screen. */
public interface XletContext {
	String ARGS = "javax.microedition.xlet.args";

	Object getXletProperty(String key);

	Container getContainer() throws UnavailableContainerException;
}
