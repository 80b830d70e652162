/*
 * Resolves JavaTV controls for a native player. The lookup key is the player's type name, a hyphen
 * and a control interface name, and its value in the controls.properties resource names a class
 * that createControl builds by reflection. The table loads once, when the lazily created single
 * instance is first requested.
 */
package br.org.dortanix.control;

import br.org.dortanix.javatv.jni.PlayerNative;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.media.Control;

/**
 * ControlManager reads JavaTV control properties from the controls.properties
 * resource. The keys and values are loaded at class instantiation.
 * 
 */
public class ControlManager {

	private static ControlManager instance = null;
	private Properties p;
	
	public static ControlManager getInstance() {
		if(instance == null)
			instance = new ControlManager();
		
		return instance;
	}
	
	private ControlManager() {
		try (InputStream is = this.getClass().getResourceAsStream("/controls.properties")) {
			// Created before loading, so after an IOException the table stays usable, possibly
			// empty.
			p = new Properties();
			p.load(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Control getControl(PlayerNative nativeAPI, String controlInterfaceName) {
		String key = nativeAPI.getTypeName() + "-" + controlInterfaceName;
		// For type name A and interface B the key is A-B, and a missing key yields null.
		return createControl(nativeAPI, p.getProperty(key));
	}

	private Control createControl(PlayerNative nativeAPI, String controlClassName) {
		try {
			if (controlClassName != null) {
				Constructor[] controlConstructors = Class.forName(controlClassName).getConstructors();
				// Only the first public constructor is used: one with a single parameter gets the
				// native player, and one with any other count is called with no arguments.
				Class[] parameterTypes = controlConstructors[0].getParameterTypes();
				Control control = null;

				if (parameterTypes.length == 1) {
					control = (Control) controlConstructors[0].newInstance(nativeAPI);
				} else {
					control = (Control) controlConstructors[0].newInstance();
				}

				return control;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	public Control[] getControls(PlayerNative nativeAPI) {
		List controls = new ArrayList();

		Iterator it = p.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			// Matches every key that begins with the type name and "-", whatever interface follows.
			if (key.startsWith(nativeAPI.getTypeName() + "-")) {
				String controlClassName = p.getProperty(key);
				// Failed creations add null entries, in key-set iteration order.
				controls.add(createControl(nativeAPI, controlClassName));
			}
		}

		return toArray(controls);
	}

	private Control[] toArray(List controls) {
		Control[] controlsArray = new Control[controls.size()];
		for (int i = 0; i < controls.size(); i++) {
			controlsArray[i] = (Control) controls.get(i);
		}

		return controlsArray;
	}
}
