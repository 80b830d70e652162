package unnamed;

import br.org.dortanix.dtv.xlet.XletManagerAbstract;

import java.util.LinkedList;

/**
 * Queue and thread handler that performs <code>ThreadGroup</code> cleanup.
 */
public final class XletCleanupThread
    extends Thread {

  /** Work unit queue */
  private LinkedList pendingGroups = new LinkedList();

  /** Keeps the cleanup loop going while true */
  private boolean running = true;

  /** Creates the cleanup thread as a daemon; it is not started here */
  public XletCleanupThread() {
    super( "CERTI-XletCleanupThread" );
    // As a daemon, this thread never keeps the VM running once all other threads have ended.
    this.setDaemon( true );
  }

  /** Takes queued thread groups one by one, cleans them up and destroys them */
  public final void run() {

    do {

      try {

        ThreadGroup group = this.dequeue(); // blocks while waiting
        CleanerRegistry.cleanup( group ); // performs the actual cleanup

        try { // destroying the group may fail with an
          group.destroy(); // IllegalThreadStateException, which is
        } catch ( IllegalThreadStateException it ) { // not worth
          /* ignore */ // logging
        }

        if ( XletManagerAbstract.getFrame() != null ) {
          XletManagerAbstract.getFrame().repaint();
        }

      } catch ( Throwable t ) {

        // Any failure, including interruption while waiting in dequeue, is only printed, so the
        // loop goes on with later groups.
        t.printStackTrace();

      } finally { // ask the VM to collect garbage and
        System.gc(); // run pending finalizers after each
        System.gc(); // cleanup attempt
        System.gc();
        System.runFinalization();
      }

    } while ( this.running );
  }

  /** Queues a thread group for cleanup and wakes the waiting thread */
  public final synchronized void enqueue( final ThreadGroup group ) {
    this.pendingGroups.add( group );
    // The cleanup thread may be blocked in dequeue on this same monitor, which also guards the
    // list.
    this.notifyAll();
  }

  /**
   * Waits if the queue is empty, then removes and returns the first queued
   * <code>ThreadGroup</code>.
   */
  @SuppressWarnings("unchecked")
private synchronized ThreadGroup dequeue()
      throws InterruptedException {

    if ( this.pendingGroups.isEmpty() ) {
      // wait releases the monitor, so enqueue can add a group and notify meanwhile.
      this.wait();
    }

    // Groups are removed from the head, so they are cleaned in the order enqueued.
    return ((ThreadGroup) this.pendingGroups.remove( 0 ));
  }

} // XletCleanupThread
