package br.org.dortanix.dtv.xlet;

import java.security.PrivilegedAction;

/**
 * Creates and starts the state handler of an Xlet: its thread runs in the manager's thread group
 * with the Xlet's class loader, and hands the requests to the handler's handleRequest.
 */
final class StateHandlerStarter implements PrivilegedAction {
	private final XletManagerAbstract manager;
	private final XletManagerAbstract handler;

	StateHandlerStarter(XletManagerAbstract manager, XletManagerAbstract handler) {
		this.manager = manager;
		this.handler = handler;
	}

	public Object run() {
		XletStateHandler stateHandler = new XletStateHandler(handler, manager.threadGroup,
				manager.getClassLoader());
		stateHandler.thread.start();
		return stateHandler;
	}
}
