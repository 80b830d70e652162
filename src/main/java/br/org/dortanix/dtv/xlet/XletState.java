package br.org.dortanix.dtv.xlet;

/**
 * The Xlet states, from NOT_LOADED to DESTROYED. The requests that are not
 * states are in XletRequest.
 */
public final class XletState {
	public static final XletState NOT_LOADED = new XletState("NotLoaded");
	public static final XletState LOADED = new XletState("Loaded");
	public static final XletState PAUSED = new XletState("Paused");
	public static final XletState ACTIVE = new XletState("Active");
	public static final XletState DESTROYED = new XletState("Destroyed");

	private final String name;

	XletState(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
