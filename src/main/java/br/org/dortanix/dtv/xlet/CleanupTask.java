package br.org.dortanix.dtv.xlet;

/** The body of the CERTI-VM-CleanUp thread. */
final class CleanupTask implements Runnable {
	private final XletManagerAbstract manager;

	CleanupTask(XletManagerAbstract manager) {
		this.manager = manager;
	}

	public void run() {
		manager.manageCleanup();
	}
}
