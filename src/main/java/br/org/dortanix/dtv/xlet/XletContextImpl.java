package br.org.dortanix.dtv.xlet;

import java.awt.Container;

import javax.microedition.xlet.XletContext;

/**
 * The context an Xlet gets, for javax.microedition and javax.tv Xlets alike: its args, and its
 * container, made once through the manager and kept in container until cleanUp clears it.
 */
final class XletContextImpl implements XletContext, javax.tv.xlet.XletContext {
	private final String className;
	private final String[] args;
	private final XletManagerAbstract manager;
	private final int applicationId;
	private final int organizationId;
	private final int componentTag;

	Container container;

	XletContextImpl(String className, String[] args, XletManagerAbstract manager, int applicationId,
			int organizationId, int componentTag) {
		this.className = className;
		this.args = args;
		this.manager = manager;
		this.applicationId = applicationId;
		this.organizationId = organizationId;
		this.componentTag = componentTag;
	}

	/** The args under either ARGS key; null for any other key. */
	public Object getXletProperty(String key) {
		if (XletContext.ARGS.equals(key) || javax.tv.xlet.XletContext.ARGS.equals(key)) {
			return args.clone();
		}
		return null;
	}

	public synchronized Container getContainer() {
		if (container == null) {
			container = manager.getContainer();
		}
		return container;
	}
}
