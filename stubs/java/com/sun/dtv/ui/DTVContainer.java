package com.sun.dtv.ui;

import br.org.dortanix.dtv.xlet.AppContextHelper;

import com.sun.dtv.lwuit.Component;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's DTV container: the Xlet's LWUIT root over its AWT container. The
 * current one is the one stored under "dtvcontainer" in the calling Xlet's context.
 */
public abstract class DTVContainer extends Component {
	private final List components = new ArrayList();

	public static DTVContainer getCurrentDTVContainer() {
		return (DTVContainer) AppContextHelper.getInstance().get("dtvcontainer");
	}

	public abstract void setAWTContainer(Container container);

	public abstract Container getAwtDelegate();

	public synchronized void addComponent(Component component) {
		components.add(component);
	}

	public synchronized int getComponentCount() {
		return components.size();
	}

	public synchronized Component getComponentAt(int index) {
		return (Component) components.get(index);
	}
}
