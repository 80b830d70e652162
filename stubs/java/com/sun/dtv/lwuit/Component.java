/*
 * Only stores what its setters are given.
 */
package com.sun.dtv.lwuit;

import com.sun.dtv.lwuit.geom.Dimension;

/** Stand-in for the platform's LWUIT component: its position and size. */
public class Component {
	private int x;
	private int y;
	private int width;
	private int height;
	private Dimension preferredSize;

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPreferredSize(Dimension preferredSize) {
		this.preferredSize = preferredSize;
	}
}
