/*
 * Checks AppContextHelper's key-value store, the fixed paths that the host's default store answers
 * before any Xlet exists, and its worker thread, which runs queued tasks in order until it is
 * terminated.
 */
package br.org.dortanix.dtv.xlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import br.org.dortanix.dtv.file.PathResolverHelper;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** The application's store and worker, with the default store that the host has before any Xlet. */
public class AppContextHelperTest {
  private final AppContextHelper helper = AppContextHelper.getInstance();

  @Test
  public void storesAndResolvesPaths() {
    helper.put("key", "value");
    helper.put(AppContextHelper.DEFAULT_KEY, "default");
    assertEquals("value", helper.get("key"));
    // A null key reads the value stored under DEFAULT_KEY.
    assertEquals("default", helper.get(null));
    helper.remove("key");
    assertNull(helper.get("key"));

    // the default store answers fixed paths
    helper.put("applicationPath", "other/");
    String sandbox = System.getProperty("java.home") + "/";
    // The put of "other/" has no effect: the default store still answers "application/". Relative
    // paths resolve under java.home plus that folder, and a path already under java.home comes
    // back unchanged.
    assertEquals("application/", helper.get("applicationPath"));
    assertEquals(sandbox + "application/img/a.png", PathResolverHelper.resolvePath("img/a.png"));
    assertEquals(sandbox + "lib/a.png", PathResolverHelper.resolvePath(sandbox + "lib/a.png"));
  }

  @Test
  public void runsTasksInOrderUntilTerminated() throws Exception {
    final List<Object> done = new Vector<Object>();
    final Thread[] worker = new Thread[1];
    helper.enqueueWorker(() -> done.add("first"));
    helper.enqueueWorker(() -> {
      done.add("second");
      worker[0] = Thread.currentThread();
    });
    helper.enqueueWorker(() -> {
      synchronized (done) {
        done.notifyAll();
      }
    });
    // The second task sets worker[0] only after the first task has run. Each wait is bounded at
    // 100 ms, so a notify sent before this thread starts waiting cannot block it for good.
    synchronized (done) {
      while (worker[0] == null) {
        done.wait(100);
      }
    }
    assertEquals(2, done.size());
    assertEquals("first", done.get(0));
    // The worker must end after terminateWorkerThread, or the host's JVM would not exit.
    helper.terminateWorkerThread();
    worker[0].join(5000);
    assertFalse(worker[0].isAlive());
  }
}
