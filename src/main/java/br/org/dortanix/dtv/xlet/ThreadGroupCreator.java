package br.org.dortanix.dtv.xlet;

import java.security.PrivilegedAction;

/** Creates the Xlet's thread group as a child of the given parent. */
final class ThreadGroupCreator implements PrivilegedAction {
	private final XletManagerAbstract manager;
	private final ThreadGroup parent;

	ThreadGroupCreator(XletManagerAbstract manager, ThreadGroup parent) {
		this.manager = manager;
		this.parent = parent;
	}

	public Object run() {
		return new ThreadGroup(parent, "CERTI-Xlet-" + Integer.toHexString(manager.hashCode()));
	}
}
