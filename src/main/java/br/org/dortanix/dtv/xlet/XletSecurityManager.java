/*
 * Gives code loaded by an XletClassLoader its own thread group and lets it act on threads and
 * groups inside that group without extra permissions. Code belongs to an xlet when an
 * XletClassLoader is the first one found on the call stack, or else is the thread's context
 * loader. Outside any xlet, the standard checks apply.
 */
package br.org.dortanix.dtv.xlet;

import java.util.HashSet;
import java.util.Iterator;

public final class XletSecurityManager extends SecurityManager {

  private static RuntimePermission modifyThreadGroupPermission = new
      RuntimePermission("modifyThreadGroup");
  private static RuntimePermission modifyThreadPermission = new RuntimePermission(
      "modifyThread");
  private HashSet packageRestrictions = new HashSet();
  private boolean inGroupCheck = false;

  private XletClassLoader currentLoader() {
    Class caller[] = getClassContext();
    ClassLoader loader;

    for (int i = 0; i < caller.length; i++) {
      loader = caller[i].getClassLoader();
      if (loader instanceof XletClassLoader) {
        return (XletClassLoader) loader;
      }
    }

    loader = Thread.currentThread().getContextClassLoader();

    if (loader instanceof XletClassLoader) {
      return (XletClassLoader) loader;
    }

    return null;
  }

  /**
   * True only for xlet code when g is the group getThreadGroup reports or one of its descendants.
   */
  private boolean isInXletGroup(ThreadGroup g) {
    XletClassLoader loader = currentLoader();

    if (loader != null) {
      ThreadGroup xletGroup = getThreadGroup();
      if (xletGroup.parentOf(g)) {
        return true;
      }
    }

    return false;
  }

  public synchronized final void checkAccess(Thread t) {
    if (!isInXletGroup(t.getThreadGroup())) {

      checkPermission(modifyThreadPermission);
    }
  }

  public synchronized final void checkAccess(ThreadGroup g) {
    // A nested call on the same thread during a group check skips the group test and demands the
    // permission directly, so isInXletGroup is not re-entered through this method. The flag is
    // shared per manager and guarded by its monitor.
    if (inGroupCheck) {
      checkPermission(modifyThreadGroupPermission);
    }
    else {
      try {
        inGroupCheck = true;

        if (!isInXletGroup(g)) {

          checkPermission(modifyThreadGroupPermission);
        }
      }
      finally {
        inGroupCheck = false;
      }
    }
  }

  public final void checkAwtEventQueueAccess() {
  }

  public final void checkPackageAccess(String pkg) {
    super.checkPackageAccess(pkg);

    Iterator i = packageRestrictions.iterator();
    while (i.hasNext()) {
      String restrictedPackage = (String) i.next();

      // A restriction such as a.b matches a.b and a.b.c but not a.bc. Each match demands
      // accessClassInPackage followed by the requested package name.
      if (!pkg.equals(restrictedPackage) &&
          !pkg.startsWith(restrictedPackage + ".")) {
        continue;
      }
      checkPermission(new RuntimePermission("accessClassInPackage." + pkg));
    }
  }

  public final ThreadGroup getThreadGroup() {
    XletClassLoader loader = currentLoader();

    // Falls back to the default group when the caller is not xlet code or its loader has no group.
    ThreadGroup xletGroup = loader == null ? null : loader.getThreadGroup();

    if (xletGroup != null) {
      return xletGroup;
    }

    return super.getThreadGroup();
  }
}
