/*
 * Privileged action that builds an XletClassLoader over the given URLs, with the loader of this
 * class as its parent.
 */
package br.org.dortanix.dtv.xlet;

import java.net.URL;
import java.security.PrivilegedAction;

final class XletClassLoaderAction implements PrivilegedAction {
  private final URL[] urls;

  XletClassLoaderAction(URL[] urls) {
    this.urls = urls;
  }

  public final Object run() {
    return new XletClassLoader(urls, getClass().getClassLoader());
  }
}
