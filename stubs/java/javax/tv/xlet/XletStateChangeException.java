package javax.tv.xlet;

/** Stand-in for the javax.tv exception by which an Xlet refuses a state change. */
public class XletStateChangeException extends Exception {
	public XletStateChangeException() {
	}

	public XletStateChangeException(String message) {
		super(message);
	}
}
