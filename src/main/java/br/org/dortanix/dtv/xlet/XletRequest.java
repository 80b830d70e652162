package br.org.dortanix.dtv.xlet;

/**
 * The requests that handleRequest takes besides the states: initXlet, and the destroyXlet that
 * the Xlet may refuse.
 */
final class XletRequest {
	static final XletState INIT = new XletState("Init");
	static final XletState CONDITIONAL_DESTROY = new XletState("ConditionalDestroy");
}
