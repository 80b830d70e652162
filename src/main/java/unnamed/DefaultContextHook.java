package unnamed;

/** The context hook that XletManager registers. */
public final class DefaultContextHook implements ContextHook {
}
