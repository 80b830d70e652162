package unnamed;

/** Installs the hooks that must be in force before any Xlet manager exists. */
public final class HookManager {
  public static void install(SecurityHook hook) {
    hook.install();
  }
}
