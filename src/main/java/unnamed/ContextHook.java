package unnamed;

/** A hook on the Xlets' contexts, kept by HookRegistry. */
public interface ContextHook {
}
