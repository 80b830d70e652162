package br.org.dortanix.dtv.xlet;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads an Xlet from its application path(s) for the manager it serves, set once the Xlet class is
 * loaded.
 */
public class XletClassLoader extends URLClassLoader {
  public XletManagerAbstract manager;

  public XletClassLoader(URL[] urls, ClassLoader parent) {
    super(urls, parent);
  }

  /**
   * The thread group of the Xlet's manager; null before the manager is set or after its cleanUp.
   */
  public ThreadGroup getThreadGroup() {
    XletManagerAbstract manager = this.manager;
    return manager == null ? null : manager.threadGroup;
  }
}
