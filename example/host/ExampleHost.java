import br.org.dortanix.dtv.xlet.AppContextHelper;
import br.org.dortanix.dtv.xlet.XletManager;
import br.org.dortanix.dtv.xlet.XletManagerAbstract;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import sun.awt.AppContext;

/**
 * The start: plays the part of the receiver's middleware that hosts the Xlet manager, and runs one
 * Xlet through its lifecycle.
 *
 * Arguments: the Xlet's folder (or jar), its class name, how many seconds it stays active (0: until
 * Enter), then the Xlet's args.
 */
public final class ExampleHost implements Runnable {
  private final String[] args;

  public ExampleHost(String[] args) {
    this.args = args;
  }

  public static void main(String[] args) throws Exception {
    hostThread(ExampleHost.class, args).start();
  }

  /**
   * The host and the project run in one URLClassLoader, as on the receiver: the host class is
   * loaded again through one, over this class path, made with the args and given a thread of its
   * own, not started.
   */
  public static Thread hostThread(Class host, String[] args) throws Exception {
    String[] classPath = System.getProperty("java.class.path").split(File.pathSeparator);
    URL[] urls = new URL[classPath.length];
    for (int i = 0; i < urls.length; i++) {
      urls[i] = new File(classPath[i]).toURI().toURL();
    }
    ClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
    Runnable runnable = (Runnable) loader.loadClass(host.getName()).getConstructor(String[].class)
        .newInstance((Object) args);
    Thread thread = new Thread(runnable, "host");
    thread.setContextClassLoader(loader);
    return thread;
  }

  public void run() {
    try {
      XletManagerAbstract xlet = (XletManagerAbstract) XletManager.createXlet(args[1], new String[] { args[0] },
          Arrays.copyOfRange(args, 3, args.length), 1, 1, 0);
      step(xlet, "createXlet", 1);
      xlet.postInitXlet();
      step(xlet, "postInitXlet", 2);
      xlet.postStartXlet();
      step(xlet, "postStartXlet", 3);

      int seconds = Integer.parseInt(args[2]);
      if (seconds > 0) {
        Thread.sleep(seconds * 1000L);
      }
      else {
        System.out.println("host: press Enter to destroy the Xlet");
        System.in.read();
      }

      xlet.postDestroyXlet(true);
      step(xlet, "postDestroyXlet(true)", 4);
      step(xlet, "cleanUp", 0);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    end();
  }

  /**
   * Ends the host's part. The security manager grants no exitVM: the process ends when its last
   * threads do, AWT's once the shared frame is gone and AppContextHelper's worker once terminated.
   */
  public static void end() {
    // Each Xlet's AppContext is disposed apart from its cleanUp, and AWT cannot stop while one is
    // being disposed: wait until only the host's is left.
    try {
      for (int i = 0; i < 100 && AppContext.getAppContexts().size() > 1; i++) {
        Thread.sleep(100);
      }
    }
    catch (InterruptedException e) {
      e.printStackTrace();
    }
    if (XletManagerAbstract.getFrame() != null) {
      XletManagerAbstract.getFrame().dispose();
    }
    AppContextHelper.getInstance().terminateWorkerThread();
  }

  /** Waits up to ten seconds for the Xlet to reach the state, and prints the state it has. */
  private static void step(XletManagerAbstract xlet, String step, int state) throws InterruptedException {
    for (int i = 0; i < 100 && xlet.getState() != state; i++) {
      Thread.sleep(100);
    }
    System.out.println("host: state after " + step + ": " + xlet.getState());
  }
}
