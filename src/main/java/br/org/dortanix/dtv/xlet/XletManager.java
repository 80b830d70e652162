/*
 * Builds and runs one xlet. createXlet turns the application paths into URLs, makes an
 * XletClassLoader over them and constructs the manager. Per-xlet state lives in an AWT AppContext
 * held in appContext, which the helper Runnables set, read and clear through the package-level
 * static accessors. createAppContext must fill appContext before any attribute call, because
 * setAttribute, getAttribute and removeAttribute use it directly. clean removes the captured event
 * queue and starts the disposer thread, which disposes the context and nulls the field, so
 * attribute calls cannot work after that.
 */
package br.org.dortanix.dtv.xlet;

import br.org.dortanix.dtv.resources.LoggerFactoryProxy;

import com.sun.cdc.config.DynamicProperties;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Vector;

import org.slf4j.Logger;

import sun.awt.AppContext;

import unnamed.AppContextStore;
import unnamed.ContextHook;
import unnamed.DefaultContextHook;
import unnamed.HookManager;
import unnamed.HookRegistry;
import unnamed.SecurityHook;
import unnamed.StringUtil;

public class XletManager extends XletManagerAbstract {
  private final static Logger log = LoggerFactoryProxy.getLogger(XletManager.class.getName());

  private static ContextHook contextHook;

  private AppContext appContext;

  static {

    // Class initialization installs the hooks and the AppContext store once, before any manager is
    // built.
    HookManager.install(new SecurityHook());

    AppContextHelper.getInstance().setImpl(new AppContextStore());

    if (contextHook == null) {
      contextHook = new DefaultContextHook();
      HookRegistry.instance().register(contextHook);
    }
  }

  /*
   * disposer thread que destonroi o AppContext, o evento de cleanup, iniciado durante um evento de cleanup
   */
  private Thread disposer;

  private XletManager(XletClassLoader classLoader, final String className, final String[] args, final int appId,
      final int orgId, final int profileId) throws ClassNotFoundException {
    super(classLoader, className, args, appId, orgId, profileId);

    // Registers user.dir so that each lookup is answered by this manager's
    // ApplicationPathProvider, and the value follows the applicationPath attribute set in
    // createXlet.
    DynamicProperties.put("user.dir", new ApplicationPathProvider(this));

    // The disposer thread is created here, in the constructing thread's group, but only clean
    // starts it. A Thread can be started only once, so clean may be called at most once per
    // manager.
    this.disposer = new Thread(Thread.currentThread().getThreadGroup(), new AppContextDisposer(this),
        "AppContextDisposer");
  }

  /**
   * Convenience form that loads classes from the current directory, with no arguments and all ids
   * set to zero.
   */
  public static XletLifecycleHandler createXlet(String className) {

    return createXlet(className, new String[] { "." }, new String[0], 0, 0, 0);
  }

  public static XletLifecycleHandler createXlet(String className, String[] applicationsPath, String[] args, int appId,
      int orgId, int profileId) {

    System.out.println("creating Xlet:"+className+" appId:"+appId+" orgId:"+orgId);
    XletClassLoader classLoader = null;
    String applicationPath = null;
    Vector files = new Vector();

    // An entry that parses as a URL is used as it is. Otherwise it is treated as a local path and
    // kept only if the file exists. A path whose conversion fails is reported and skipped.
    for (int i = 0; i < applicationsPath.length; ++i) {

      try {
        files.add(new URL(applicationsPath[i]));
      }
      catch (MalformedURLException e) {
        File file = new File(applicationsPath[i]);

        URL url;
        try {
          url = (URL) AccessController.doPrivileged(new FileUrlAction(file));

        if (url != null) {
          files.add(url);
        }
        }
        catch (PrivilegedActionException e1) {
          e1.getException().printStackTrace();
        }
      }
    }

    // The first entry becomes applicationPath with exactly one trailing slash: both /apps/demo and
    // /apps/demo/ give /apps/demo/. An empty applicationsPath array fails here with an index
    // exception.
    applicationPath = applicationsPath[0];
    if (applicationPath.endsWith("/")) {
      applicationPath = applicationPath.substring(0, applicationPath.length() - 1);
    }

    applicationPath += "/";

    String sandboxPath = findSandboxPath();

    URL[] applications = (URL[]) files.toArray(new URL[files.size()]);

    // The loader is created in a privileged block over the kept URLs, in input order.
    classLoader = (XletClassLoader) AccessController.doPrivileged(new XletClassLoaderAction(applications));
    XletManager manager;
    try {
        manager = new XletManager(classLoader, className,
            args, appId, orgId, profileId);

      manager.setAttribute("xletClassLoader", classLoader);
      manager.setAttribute("sandboxPath", sandboxPath);
      manager.setAttribute("applicationPath", applicationPath);

    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      // The checked IOException escapes through sneakyThrow even though createXlet does not
      // declare it.
      throw sneakyThrow(new IOException ("Cannot find class "+className));
    }

    return manager;
  }

  /**
   * Derives a path from the first URL of the loader that loaded XletManager, so that loader must
   * be a URLClassLoader. It cuts the path at its first dot and drops everything up to two
   * characters past the first colon, or only the first character when there is no colon. It then
   * splits on slashes and keeps all but the last three tokens, each with a leading slash: tokens
   * a, b, c, d, e, lib give /a/b/c. The result is null when there is no dot or the dot comes
   * first, and empty for three tokens or fewer.
   */
  private static String findSandboxPath() {
    URLClassLoader classLoader = (URLClassLoader) XletManager.class.getClassLoader();
    URL path[] = classLoader.getURLs();
    String actualPath = path[0].getPath();

    String sandboxPath = null;
    int domainEnd = actualPath.indexOf(".");

    if (domainEnd > 0) {
      String universeName = actualPath.substring(0, domainEnd);
      String[] tokens = StringUtil.split(universeName.substring(universeName.indexOf(":") + 2, universeName.length()),
          "/");
      StringBuffer builder = new StringBuffer();
      for (int i = 0; i < tokens.length - 3; i++) {
        builder.append("/" + tokens[i]);
      }
      sandboxPath = builder.toString();
    }

    return sandboxPath;
  }

  /**
   * Installs XletSecurityManager only when no security manager is set, and leaves an existing one
   * in place.
   */
  protected final void installSecurityManager() {
    if (System.getSecurityManager() == null) {
      System.setSecurityManager(new XletSecurityManager());
    }
  }

  /**
   * The capture thread runs in the xlet's thread group so it finds the xlet's AppContext. It is
   * started but not joined, so xletEventQueue may not be set yet when this returns.
   */
  protected final void startEventQueueThread() {
    Thread thread = new Thread(super.threadGroup, new EventQueueCapture(this));

    thread.start();
  }

  public void clean() {
    removeAttribute("xletEventQueue");

    // The disposer runs on its own thread, so the context may still be live for a moment after
    // clean returns.
    disposer.start();

  }

  protected final void createAppContext(ThreadGroup threadGroup) {
    // The new AppContext is created from within threadGroup. Joining ensures appContext is set on
    // return, unless the wait is interrupted; then the stack trace is printed and the field may
    // still be null.
    Thread thread = new Thread(threadGroup,
        new AppContextCreator(this));

    thread.start();

    try {
      thread.join();
      log.debug("appContext created:" + appContext, this);
    }
    catch (InterruptedException e1) {
      e1.printStackTrace();
    }
  }

  protected final void setAttribute(final String key, final Object value) {

    log.debug("key:" + key + " value:" + value, this);

    appContext.put(key, value);

  }

  protected final Object getAttribute(final String key) {

    log.debug("key:" + key, this);

    return appContext.get(key);
  }

  protected final void removeAttribute(final String key) {
    appContext.remove(key);
  }

  /**
   * Package-level accessors let the helper Runnables in this package read, set and clear the
   * private appContext field.
   */
  static AppContext appContextOf(XletManager instance) {
    return instance.appContext;
  }

  static Logger logger() {
    return log;
  }

  static void clearAppContext(XletManager instance) {
    instance.appContext = null;
  }

  static AppContext setAppContext(XletManager instance, AppContext appContext) {
    return instance.appContext = appContext;
  }

  /*
   * Throws a checked exception without declaring it.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
