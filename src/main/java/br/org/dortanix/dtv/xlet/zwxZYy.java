package br.org.dortanix.dtv.xlet;

/** The body of the CERTI-VM-CleanUp thread. */
final class zwxZYy implements Runnable {
	private final XletManagerAbstract manager;

	zwxZYy(XletManagerAbstract manager) {
		this.manager = manager;
	}

	public void run() {
		manager.manageCleanup();
	}
}
