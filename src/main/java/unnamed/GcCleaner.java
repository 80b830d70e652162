package unnamed;

/**
 * Default <code>ThreadGroup</code> cleaner. It does not inspect the thread
 * group itself; it only asks the virtual machine repeatedly to collect
 * garbage. Another cleaner may be installed through
 * <code>CleanerRegistry.setCleaner</code>.
 */
public class GcCleaner {

  /**
   * Requests garbage collection 25 times in a row.
   *
   * @param threadGroup the threadgroup that is being cleaned up (unused)
   */
  public void cleanup(final ThreadGroup threadGroup) {

    // System.gc() is only a hint the VM may ignore, hence 25 calls; the group is never read.
    for ( int i = 0; i < 25; i++ ) {
      System.gc();
    }

  }

}
