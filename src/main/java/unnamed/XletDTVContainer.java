package unnamed;

import com.sun.dtv.ui.DTVContainer;

import java.awt.Container;

/** The DTV container that the manager creates for each Xlet, over the Xlet's AWT container. */
public final class XletDTVContainer extends DTVContainer {
	private Container awtContainer;

	public void setAWTContainer(Container container) {
		this.awtContainer = container;
	}

	public Container getAwtDelegate() {
		return awtContainer;
	}
}
