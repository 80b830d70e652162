/*
 * Keeps named attributes in the AppContext of the calling code, so get, put and remove each act on
 * the caller's own context.
 */
package unnamed;

import br.org.dortanix.dtv.xlet.ContextStore;

import sun.awt.AppContext;

public final class AppContextStore implements ContextStore {
    public final Object get(String name) {
        return AppContext.getAppContext().get(name);
    }

    public final void put(String name, Object attr) {
        AppContext.getAppContext().put(name, attr);
    }

    public final void remove(String name) {
        AppContext.getAppContext().remove(name);
    }
}
