package br.org.dortanix.dtv.xlet;

/**
 * The requests that handleRequest takes besides the states: initXlet, and the destroyXlet that
 * the Xlet may refuse.
 */
final class YzwZyx {
	static final zwZYyx xYzwZy = new zwZYyx("Init");
	static final zwZYyx YxzwZy = new zwZYyx("ConditionalDestroy");
}
