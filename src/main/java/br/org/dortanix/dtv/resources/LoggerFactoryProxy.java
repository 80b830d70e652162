/*
 * Returns one shared NoOpLogger for every name or class, so logging through it is discarded.
 */
package br.org.dortanix.dtv.resources;

import org.slf4j.Logger;

public class LoggerFactoryProxy {

	private static final org.slf4j.Logger logger = new br.org.dortanix.dtv.resources.NoOpLogger();

	public static Logger getLogger(String name) {
		return logger;
	}

	public static Logger getLogger(Class clazz) {
		return logger;
	}
}
