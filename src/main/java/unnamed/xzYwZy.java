package unnamed;

/** Stops the threads of a thread group. */
public abstract class xzYwZy {
  public abstract void stopGroup(ThreadGroup grp);
}
