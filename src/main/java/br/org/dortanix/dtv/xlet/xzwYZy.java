package br.org.dortanix.dtv.xlet;

/**
 * What the platform stores under "registerlistenercontroller" for an Xlet; cleanUp calls
 * xYzwZy() to unregister the Xlet's listeners.
 */
public interface xzwYZy {
	void xYzwZy();
}
