package javax.tv.locator;

/** Stand-in for the javax.tv Locator: a reference to a broadcast resource. */
public interface Locator {
	String toExternalForm();
}
