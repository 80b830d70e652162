/**
 * Creates one shared instance on first getInstance call, then reuses it.
 */
public final class Singleton {
	private static Singleton instance = null;

	Singleton() {
	}

	public static Singleton getInstance() {

		if (instance == null) {
			instance = new Singleton();
		}

		return instance;
	}
}
