/*
 * Tears down a manager's AppContext on the disposer thread that XletManager.clean starts: it
 * disposes the context, clears the manager's reference to it, then requests garbage collection and
 * finalization.
 */
package br.org.dortanix.dtv.xlet;

final class AppContextDisposer
    implements Runnable {
  private final XletManager manager;

  AppContextDisposer(XletManager manager) {
    this.manager = manager;
  }

  public final void run() {
    synchronized (XletManager.appContextOf(manager)) {
      XletManager.appContextOf(manager).dispose();
      XletManager.clearAppContext(manager);

      System.gc();
      System.gc();
      System.gc();
      System.runFinalization();
    }
  }
}
