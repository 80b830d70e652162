package br.org.dortanix.dtv.xlet;

/**
 * What the platform stores under "registerlistenercontroller" for an Xlet; cleanUp calls
 * unregisterListeners() to unregister the Xlet's listeners.
 */
public interface ListenerController {
	void unregisterListeners();
}
