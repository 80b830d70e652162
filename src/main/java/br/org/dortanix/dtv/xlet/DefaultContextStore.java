package br.org.dortanix.dtv.xlet;

import java.util.HashMap;
import java.util.Map;

/**
 * Default implementation of the <tt>ContextStore</tt> interface where an
 * instance of this class is created in the <tt>AppContextHelper</tt> constructor.
 * 
 */
final class DefaultContextStore implements ContextStore {

    private Map values = null;
    private final AppContextHelper helper;

    DefaultContextStore(AppContextHelper helper) {

        this.helper = helper;
        // The HashMap allows null keys and values, and get returns null for a missing key.
        values = new HashMap();
    }

    public final Object get(String key) {

        // These two keys always return fixed paths and never read the map, so a put under them is
        // not visible through get. "sandboxPath" is the java.home property followed by "/".
        if ("applicationPath".equals(key)) {
            return "application/";
        } else if ("sandboxPath".equals(key)) {
            return System.getProperty("java.home") + "/";
        }
        return values.get(key);
    }

    public final void put(String key, Object value) {

        values.put(key, value);
    }

    public final void remove(String key) {

        values.remove(key);
    }
}
