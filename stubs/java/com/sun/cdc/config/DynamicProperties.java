package com.sun.cdc.config;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the VM's dynamic properties: the provider registered for each key. */
public final class DynamicProperties {
	private static final Map providers = new HashMap();

	public static synchronized void put(String key, PropertyProvider provider) {
		providers.put(key, provider);
	}

	/** The provider registered for the key, or null. */
	public static synchronized PropertyProvider get(String key) {
		return (PropertyProvider) providers.get(key);
	}
}
