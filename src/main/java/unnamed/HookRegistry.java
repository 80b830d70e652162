/*
 * Keeps context hooks in one Vector behind a single instance; register appends them in order,
 * duplicates included.
 */
package unnamed;

import java.util.Vector;

/** Keeps the registered context hooks. */
public final class HookRegistry {
  private static final HookRegistry instance = new HookRegistry();
  private final Vector hooks = new Vector();

  public static HookRegistry instance() {
    return instance;
  }

  public final void register(ContextHook hook) {
    hooks.add(hook);
  }
}
