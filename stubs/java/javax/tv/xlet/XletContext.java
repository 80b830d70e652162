package javax.tv.xlet;

/** Stand-in for the javax.tv XletContext: the Xlet's args under ARGS. */
public interface XletContext {
	String ARGS = "javax.tv.xlet.args";

	Object getXletProperty(String key);
}
