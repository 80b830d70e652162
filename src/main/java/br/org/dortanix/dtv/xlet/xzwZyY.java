package br.org.dortanix.dtv.xlet;

import java.util.LinkedList;

/**
 * The state handler: its thread, xYzwZy_4, hands the queued requests one at a time, in order, to
 * the manager's handleRequest.
 */
final class xzwZyY implements Runnable {
	private final XletManagerAbstract manager;
	private final LinkedList requests = new LinkedList();
	private boolean running = true;

	final Thread xYzwZy_4;

	/**
	 * The thread runs in the given group with the given context class loader; it is not started
	 * here.
	 */
	xzwZyY(XletManagerAbstract manager, ThreadGroup group, ClassLoader loader) {
		this.manager = manager;
		xYzwZy_4 = new Thread(group, this, "CERTI-XletStateHandler");
		xYzwZy_4.setContextClassLoader(loader);
	}

	/** Queues a request and returns at once. */
	synchronized void xYzwZy(zwZYyx request) {
		requests.add(request);
		notifyAll();
	}

	/** Ends the thread; requests not yet handled are dropped. */
	synchronized void xYzwZy_3() {
		running = false;
		notifyAll();
	}

	public void run() {
		while (true) {
			zwZYyx request;
			synchronized (this) {
				try {
					while (running && requests.isEmpty()) {
						wait();
					}
				} catch (InterruptedException e) {
					return;
				}
				if (!running) {
					return;
				}
				request = (zwZYyx) requests.removeFirst();
			}
			manager.handleRequest(request);
		}
	}
}
