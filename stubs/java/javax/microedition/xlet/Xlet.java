package javax.microedition.xlet;

/** Stand-in for the platform's Xlet interface: the four lifecycle calls the manager makes. */
public interface Xlet {
	void initXlet(XletContext context) throws XletStateChangeException;

	void startXlet() throws XletStateChangeException;

	void pauseXlet() throws XletStateChangeException;

	void destroyXlet(boolean unconditional) throws XletStateChangeException;
}
