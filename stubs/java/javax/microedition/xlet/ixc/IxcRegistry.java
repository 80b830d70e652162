package javax.microedition.xlet.ixc;

import java.rmi.Remote;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.microedition.xlet.XletContext;

/** Stand-in for the platform's inter-Xlet registry: one registry per Xlet context. */
public final class IxcRegistry {
	private static final Map registries = new WeakHashMap();
	private final Map bindings = new HashMap();

	public static synchronized IxcRegistry getRegistry(XletContext context) {
		IxcRegistry registry = (IxcRegistry) registries.get(context);
		if (registry == null) {
			registry = new IxcRegistry();
			registries.put(context, registry);
		}
		return registry;
	}

	public synchronized void bind(String name, Remote object) {
		// Binding a name again replaces it here, while the platform's registry throws
		// AlreadyBoundException.
		bindings.put(name, object);
	}

	public synchronized void unbindAll() {
		bindings.clear();
	}
}
