package br.org.dortanix.dtv.xlet;

import java.util.LinkedList;

/**
 * The state handler: its thread hands the queued requests one at a time, in order, to
 * the manager's handleRequest.
 */
final class XletStateHandler implements Runnable {
	private final XletManagerAbstract manager;
	private final LinkedList requests = new LinkedList();
	private boolean running = true;

	final Thread thread;

	/**
	 * The thread runs in the given group with the given context class loader; it is not started
	 * here.
	 */
	XletStateHandler(XletManagerAbstract manager, ThreadGroup group, ClassLoader loader) {
		this.manager = manager;
		thread = new Thread(group, this, "CERTI-XletStateHandler");
		thread.setContextClassLoader(loader);
	}

	/** Queues a request and returns at once. */
	synchronized void enqueue(XletState request) {
		requests.add(request);
		notifyAll();
	}

	/** Ends the thread; requests not yet handled are dropped. */
	synchronized void terminate() {
		running = false;
		notifyAll();
	}

	public void run() {
		while (true) {
			XletState request;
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
				request = (XletState) requests.removeFirst();
			}
			manager.handleRequest(request);
		}
	}
}
