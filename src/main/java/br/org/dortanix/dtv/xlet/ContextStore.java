package br.org.dortanix.dtv.xlet;

/**
 * ContextStore is an interface responsible for storing objects related to the Application.
 * 
 */
public interface ContextStore {

	/**
	 * AppContextHelper.DEFAULT_KEY is null, so implementations may receive a null key.
	 */
	Object get(String key);
	void put(String key, Object value);
	void remove(String key);
}
