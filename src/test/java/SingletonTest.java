/*
 * Checks that two getInstance calls return the very same object.
 */
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SingletonTest {
  @Test
  public void givesOneInstance() {
    assertSame(Singleton.getInstance(), Singleton.getInstance());
  }
}
