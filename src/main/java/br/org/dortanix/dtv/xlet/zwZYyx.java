package br.org.dortanix.dtv.xlet;

/**
 * The Xlet states, from YzxwZy (not loaded) to xzYwZy (destroyed). The requests that are not
 * states are in YzwZyx.
 */
public final class zwZYyx {
	public static final zwZYyx YzxwZy = new zwZYyx("NotLoaded");
	public static final zwZYyx YzwxZy = new zwZYyx("Loaded");
	public static final zwZYyx YzwZxy = new zwZYyx("Paused");
	public static final zwZYyx YzwZyx = new zwZYyx("Active");
	public static final zwZYyx xzYwZy = new zwZYyx("Destroyed");

	private final String name;

	zwZYyx(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
