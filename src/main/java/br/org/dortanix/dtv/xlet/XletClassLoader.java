package br.org.dortanix.dtv.xlet;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads an Xlet from its application path(s). xYzwZy is the manager it serves, set once the Xlet
 * class is loaded.
 */
public class XletClassLoader extends URLClassLoader {
  public XletManagerAbstract xYzwZy;

  public XletClassLoader(URL[] urls, ClassLoader parent) {
    super(urls, parent);
  }

  /**
   * The thread group of the Xlet's manager; null before the manager is set or after its cleanUp.
   */
  public ThreadGroup getThreadGroup() {
    XletManagerAbstract manager = xYzwZy;
    return manager == null ? null : manager.threadGroup;
  }
}
