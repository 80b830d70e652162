/*
 * Supplies the value of user.dir for one manager. While that manager's AppContext exists and is
 * not disposed, the answer is its stored applicationPath attribute, such as /apps/demo/.
 */
package br.org.dortanix.dtv.xlet;

import com.sun.cdc.config.PropertyProvider;

import sun.awt.AppContext;

final class ApplicationPathProvider implements PropertyProvider {
  private final XletManager manager;

  ApplicationPathProvider(XletManager manager) {
    this.manager = manager;
  }

  public final String getValue(String key) {
    AppContext context = XletManager.appContextOf(manager);
    if ((context != null) &&
        (!context.isDisposed())) {
      XletManager.logger().debug("getValue:" + key, this);

      String value = (String) manager.getAttribute("applicationPath");

      XletManager.logger().debug("key:" + key + " value:" + value, this);

      return value;
    }
    // Once the disposer has cleared or disposed the context, the attribute can no longer be read,
    // so an empty string is returned instead.
    return "";
  }
}
