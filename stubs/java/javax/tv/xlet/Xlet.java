package javax.tv.xlet;

/** Stand-in for the javax.tv Xlet interface: the four lifecycle calls. */
public interface Xlet {
	void initXlet(XletContext context) throws XletStateChangeException;

	void startXlet() throws XletStateChangeException;

	void pauseXlet() throws XletStateChangeException;

	void destroyXlet(boolean unconditional) throws XletStateChangeException;
}
