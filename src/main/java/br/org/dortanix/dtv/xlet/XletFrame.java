package br.org.dortanix.dtv.xlet;

import java.awt.Frame;

/** The one frame that all Xlets share, 1280x720. */
public final class XletFrame extends Frame {
	XletFrame(String title) {
		super(title);
		setSize(1280, 720);
	}
}
