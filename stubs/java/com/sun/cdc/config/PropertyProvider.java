package com.sun.cdc.config;

/** Stand-in for the VM's provider of a dynamic property: answers the key's value on each lookup. */
public interface PropertyProvider {
	String getValue(String key);
}
