/*
 * Wraps a javax.tv Xlet so that the manager can drive it through the javax.microedition interface.
 * Each of the four lifecycle calls is forwarded unchanged, and a javax.tv XletStateChangeException
 * is rethrown as a javax.microedition one with the same message.
 */
package br.org.dortanix.dtv.xlet;

import javax.microedition.xlet.Xlet;
import javax.microedition.xlet.XletContext;
import javax.microedition.xlet.XletStateChangeException;

/**
 * Runs a javax.tv Xlet as a javax.microedition one: each lifecycle call is passed through, and a
 * javax.tv refusal becomes a javax.microedition one.
 */
final class JavaTVXletAdapter implements Xlet {
	private final javax.tv.xlet.Xlet xlet;

	JavaTVXletAdapter(javax.tv.xlet.Xlet xlet) {
		this.xlet = xlet;
	}

	public void initXlet(XletContext context) throws XletStateChangeException {
		try {
			// The cast works only for a context that also implements javax.tv.xlet.XletContext, as
			// XletContextImpl does.
			xlet.initXlet((javax.tv.xlet.XletContext) context);
		} catch (javax.tv.xlet.XletStateChangeException e) {
			throw refused(e);
		}
	}

	public void startXlet() throws XletStateChangeException {
		try {
			xlet.startXlet();
		} catch (javax.tv.xlet.XletStateChangeException e) {
			throw refused(e);
		}
	}

	public void pauseXlet() throws XletStateChangeException {
		try {
			xlet.pauseXlet();
		} catch (javax.tv.xlet.XletStateChangeException e) {
			throw refused(e);
		}
	}

	public void destroyXlet(boolean unconditional) throws XletStateChangeException {
		try {
			xlet.destroyXlet(unconditional);
		} catch (javax.tv.xlet.XletStateChangeException e) {
			throw refused(e);
		}
	}

	private static XletStateChangeException refused(javax.tv.xlet.XletStateChangeException e) {
		// Only the message carries over; the cause and stack trace of the javax.tv exception are
		// not kept.
		return new XletStateChangeException(e.getMessage());
	}
}
