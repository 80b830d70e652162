package br.org.dortanix.dtv.resources;

import com.sun.cdc.config.DynamicProperties;
import com.sun.cdc.config.PropertyProvider;

import java.util.Properties;

/**
 * The system properties once the native library is loaded: every property given, but a key that
 * has a DynamicProperties provider is answered by that provider.
 */
public final class DynamicSystemProperties extends Properties {

	public DynamicSystemProperties(Properties properties) {
		putAll(properties);
	}

	public String getProperty(String key) {
		PropertyProvider provider = DynamicProperties.get(key);
		if (provider != null) {
			return provider.getValue(key);
		}
		return super.getProperty(key);
	}
}
