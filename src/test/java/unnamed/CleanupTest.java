/*
 * Tests the cleanup of Xlet thread groups: XletCleanupThread hands each enqueued group to the
 * cleaner set in CleanerRegistry, and ThreadGroupStopper ends the threads of a group that is still
 * running.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The cleanup of the Xlets' thread groups. */
public class CleanupTest {
  @Test
  public void cleansAndDestroysEachEnqueuedGroup() throws Exception {
    final ThreadGroup[] cleaned = new ThreadGroup[1];
    // Wraps GcCleaner to record which group reached it, and still runs its cleanup.
    CleanerRegistry.setCleaner(new GcCleaner() {
      public void cleanup(ThreadGroup group) {
        cleaned[0] = group;
        super.cleanup(group);
      }
    });
    XletCleanupThread cleaner = new XletCleanupThread();
    cleaner.start();
    ThreadGroup group = new ThreadGroup("xlet");
    Thread thread = new Thread(group, "ended");
    thread.start();
    // The thread has ended before the group is enqueued, so the group has no live threads.
    thread.join();

    cleaner.enqueue(group);
    // Polls up to 100 times at 50 ms, about five seconds, because the cleanup runs on the
    // cleaner's own thread.
    for (int i = 0; i < 100 && !group.isDestroyed(); i++) {
      Thread.sleep(50);
    }
    assertSame(group, cleaned[0]);
    assertTrue(group.isDestroyed());
  }

  @Test
  public void stopsTheThreadsOfAGroup() throws Exception {
    ThreadGroup group = new ThreadGroup("running");
    // The thread spins forever, so only stopping its group ends it.
    Thread thread = new Thread(group, () -> {
      while (true) {
        Thread.onSpinWait();
      }
    });
    thread.start();
    new ThreadGroupStopper().stopGroup(group);
    thread.join(5000);
    assertFalse(thread.isAlive());
  }
}
