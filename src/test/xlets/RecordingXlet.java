/*
 * A test Xlet: each lifecycle call writes what it saw into XletProbe.seen, and the step named by
 * its first argument throws XletStateChangeException. initXlet must run first because it sets
 * refuse, which startXlet and destroyXlet read.
 */
import br.org.dortanix.dtv.xlet.AppContextHelper;
import br.org.dortanix.dtv.xlet.XletProbe;

import java.awt.Container;

import javax.microedition.xlet.Xlet;
import javax.microedition.xlet.XletContext;
import javax.microedition.xlet.XletStateChangeException;

/** Records what it is given in XletProbe; its first arg refuses a step ("init", "start", "destroy"). */
public class RecordingXlet implements Xlet, Runnable {
  private String refuse;

  public void initXlet(XletContext context) throws XletStateChangeException {
    String[] args = (String[]) context.getXletProperty(XletContext.ARGS);
    // With no args, refuse is empty, so no step matches it and none is refused.
    refuse = args.length > 0 ? args[0] : "";
    XletProbe.seen.put("args", args);
    XletProbe.seen.put("context", context);
    XletProbe.seen.put("user.dir", System.getProperty("user.dir"));
    XletProbe.seen.put("group", Thread.currentThread().getThreadGroup());
    // A null lookup is stored as the string "null", because ConcurrentHashMap rejects null values.
    String[] keys = { "applicationPath", "sandboxPath", "xletClassLoader", "applicationId", "organizationId",
        "componentTag", "xletEventQueue", "dtvcontainer" };
    for (int i = 0; i < keys.length; i++) {
      Object value = AppContextHelper.getInstance().get(keys[i]);
      XletProbe.seen.put(keys[i], value == null ? "null" : value);
    }
    // If getting or showing the container fails, the exception is stored under "container" and
    // init goes on.
    try {
      Container container = context.getContainer();
      container.setVisible(true);
      XletProbe.seen.put("container", container);
      // isShowing is read after setVisible, so it tells whether the container's parents are
      // showing as well.
      XletProbe.seen.put("showing", Boolean.valueOf(container.isShowing()));
    } catch (Exception e) {
      XletProbe.seen.put("container", e);
    }
    // The Xlet is recorded before any refusal, so tests can still reach it when init is refused.
    XletProbe.seen.put("xlet", this);
    if (refuse.equals("init")) {
      throw new XletStateChangeException("init refused");
    }
  }

  public void startXlet() throws XletStateChangeException {
    XletProbe.seen.put("started", Boolean.TRUE);
    if (refuse.equals("start")) {
      throw new XletStateChangeException("start refused");
    }
  }

  public void pauseXlet() {
  }

  public void destroyXlet(boolean unconditional) throws XletStateChangeException {
    XletProbe.seen.put("destroyed", Boolean.valueOf(unconditional));
    // An unconditional destroy is never refused; only a conditional one with "destroy" throws.
    if (refuse.equals("destroy") && !unconditional) {
      throw new XletStateChangeException("destroy refused");
    }
  }

  /** Starts a thread, from whatever thread calls it, and records the thread's group. */
  public void run() {
    // A Thread created with no group gets its group from the security manager if one is set, and
    // otherwise from the thread that creates it.
    Thread thread = new Thread("xlet-worker");
    XletProbe.seen.put("workerGroup", thread.getThreadGroup());
    thread.start();
  }
}
