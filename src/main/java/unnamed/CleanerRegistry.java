package unnamed;

/**
 * Registry for the <code>ThreadGroup</code> cleaner currently in use.
 */
public final class CleanerRegistry {

  /** The garbage collector helper that is used. */
  private static GcCleaner cleaner = new GcCleaner();

  /** Cleans up the given thread group with the current cleaner. */
  public static void cleanup( final ThreadGroup threadGroup ) {
    cleaner.cleanup( threadGroup );
  }

  /**
   * Changes the <code>ThreadGroup</code> cleaner used
   *
   * @param cleaner the <code>ThreadGroup</code> cleaner used
   */
  public static void setCleaner( final GcCleaner cleaner ) {
    // This applies to every later cleanup; a null cleaner makes cleanup throw
    // NullPointerException.
    CleanerRegistry.cleaner = cleaner;
  }

}
