package br.org.dortanix.dtv.xlet;

/**
 * Receives the Xlet lifecycle events.
 */
public interface XletLifecycleHandler {

	/**
	 * Post initXlet() event.
	 */
	public void postInitXlet();

	/**
	 * Post startXlet() event.
	 */
	public void postStartXlet();

	/**
	 * Post destroyXlet() event.
	 * 
	 * @param unconditionally
	 *            Specify if the destroyXlet will be called unconditionally.
	 */
	public void postDestroyXlet(boolean unconditionally);

}
