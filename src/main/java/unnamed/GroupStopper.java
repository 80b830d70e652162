package unnamed;

/** Stops the threads of a thread group. */
public abstract class GroupStopper {
  public abstract void stopGroup(ThreadGroup grp);
}
