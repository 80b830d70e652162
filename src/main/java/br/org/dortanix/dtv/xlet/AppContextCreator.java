/*
 * Runs on a thread of the xlet's group, creates a new AWT AppContext there and stores it in the
 * manager.
 */
package br.org.dortanix.dtv.xlet;

import sun.awt.SunToolkit;

final class AppContextCreator
    implements Runnable {
  private final XletManager manager;

  AppContextCreator(XletManager manager) {
    this.manager = manager;
  }

  public final void run() {
    XletManager.setAppContext(manager, SunToolkit.createNewAppContext());
  }
}
