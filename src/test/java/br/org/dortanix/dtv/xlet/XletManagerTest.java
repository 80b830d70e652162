/*
 * Drives XletManager as the host does, on RecordingXlet and TvXlet loaded from target/test-xlets.
 * The tests check the states the Xlets reach, what each Xlet recorded in the shared XletProbe.seen
 * map, and the cleanup that follows. States are compared as ints: 1 after createXlet, 2 after init
 * or pause, 3 after start, 4 after destroy, and 0 once cleaned up. The post calls do not wait for
 * the change, so the tests poll for it.
 */
package br.org.dortanix.dtv.xlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.org.dortanix.security.CustomPolicy;

import unnamed.CleanerRegistry;
import unnamed.GcCleaner;

import java.awt.Container;
import java.io.IOException;
import java.security.Policy;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.xlet.XletContext;

import org.junit.Before;
import org.junit.Test;

/** The manager as the host drives it, on Xlets of target/test-xlets (off the class path). */
public class XletManagerTest {
  @Before
  public void clearProbe() {
    // XletProbe.seen is static and shared by every test, so each test starts with it empty.
    XletProbe.seen.clear();
  }

  static XletManagerAbstract create(String className, String... args) {
    // The numbers 7, 9 and 3 are the application id, organization id and component tag, which the
    // lifecycle test reads back from the probe.
    return (XletManagerAbstract) XletManager.createXlet(className, new String[] { "target/test-xlets" }, args, 7, 9, 3);
  }

  static void await(XletManagerAbstract xlet, int state) throws InterruptedException {
    // Polls up to 200 times at 50 ms each (ten seconds), then fails, reporting the state that was
    // reached.
    for (int i = 0; i < 200 && xlet.getState() != state; i++) {
      Thread.sleep(50);
    }
    assertEquals(state, xlet.getState());
  }

  @Test
  public void runsAnXletThroughItsLifecycle() throws Exception {
    final List<ThreadGroup> cleaned = new Vector<ThreadGroup>();
    // The cleaner records each thread group it is given, so the test can check that exactly the
    // Xlet's group was cleaned.
    CleanerRegistry.setCleaner(new GcCleaner() {
      public void cleanup(ThreadGroup group) {
        cleaned.add(group);
        super.cleanup(group);
      }
    });
    XletManagerAbstract xlet = create("RecordingXlet", "run", "two");
    await(xlet, 1);
    xlet.postInitXlet();
    await(xlet, 2);
    xlet.postStartXlet();
    await(xlet, 3);
    xlet.postPauseXlet();
    await(xlet, 2);
    xlet.postStartXlet();
    await(xlet, 3);

    assertArrayEquals(new String[] { "run", "two" }, (String[]) XletProbe.seen.get("args"));
    Container container = (Container) XletProbe.seen.get("container");
    assertEquals(Boolean.TRUE, XletProbe.seen.get("showing"));
    // The Xlet's container is placed in the one shared frame and spans its 1280-pixel width.
    assertSame(XletManagerAbstract.getFrame(), container.getParent());
    assertEquals(1280, container.getWidth());
    // While the Xlet lives, both its own user.dir and the host's read the application path with a
    // slash.
    assertEquals("target/test-xlets/", XletProbe.seen.get("user.dir"));
    assertEquals("target/test-xlets/", System.getProperty("user.dir"));
    assertTrue(XletProbe.seen.get("xletClassLoader") instanceof XletClassLoader);
    assertEquals(Integer.valueOf(7), XletProbe.seen.get("applicationId"));
    assertEquals(Integer.valueOf(9), XletProbe.seen.get("organizationId"));
    assertEquals(Integer.valueOf(3), XletProbe.seen.get("componentTag"));
    assertTrue(XletProbe.seen.get("xletEventQueue") instanceof java.awt.EventQueue);
    assertSame(container, ((com.sun.dtv.ui.DTVContainer) XletProbe.seen.get("dtvcontainer")).getAwtDelegate());

    XletContext context = (XletContext) XletProbe.seen.get("context");
    // The context maps to the Xlet's loader while the Xlet lives, and to null once it is cleaned
    // up.
    assertSame(XletProbe.seen.get("xletClassLoader"), XletManagerAbstract.findClassLoader(context));

    ThreadGroup group = (ThreadGroup) XletProbe.seen.get("group");
    xlet.postDestroyXlet(true);
    await(xlet, 4);
    assertEquals(Boolean.TRUE, XletProbe.seen.get("destroyed"));
    // After state 4 the manager reaches 0 with no further call, and by then the container has left
    // the frame.
    await(xlet, 0);
    assertEquals(null, container.getParent());
    assertEquals(null, XletManagerAbstract.findClassLoader(context));
    // The group's destruction and the cleared user.dir can come after state 0, so both are polled
    // together.
    for (int i = 0; i < 200 && !(group.isDestroyed() && "".equals(System.getProperty("user.dir"))); i++) {
      Thread.sleep(50);
    }
    assertEquals(Arrays.asList(group), cleaned);
    assertTrue(group.isDestroyed());
    // the AppContext is disposed
    assertEquals("", System.getProperty("user.dir"));
  }

  @Test
  public void putsTheSecurityInForce() throws Exception {
    XletManagerAbstract xlet = create("RecordingXlet");
    await(xlet, 1);
    xlet.postInitXlet();
    await(xlet, 2);
    assertTrue(Policy.getPolicy() instanceof CustomPolicy);
    assertTrue(System.getSecurityManager() instanceof XletSecurityManager);

    // a thread that Xlet code creates joins the Xlet's group, whoever calls it
    ((Runnable) XletProbe.seen.get("xlet")).run();
    assertSame(XletProbe.seen.get("group"), XletProbe.seen.get("workerGroup"));
    destroy(xlet);
  }

  @Test
  public void keepsEarlierXletsRegisteredWhenAnotherStarts() throws Exception {
    XletManagerAbstract first = create("RecordingXlet");
    first.postInitXlet();
    await(first, 2);
    XletManagerAbstract second = create("TvXlet");
    await(second, 1);
    // The probe now holds the second Xlet's context, and its loader is found while the first Xlet
    // is still alive.
    XletContext context = (XletContext) XletProbe.seen.get("context");
    assertSame(XletProbe.seen.get("xletClassLoader"), XletManagerAbstract.findClassLoader(context));
    destroy(second);
    destroy(first);
  }

  static void awaitProbe(String key) throws InterruptedException {
    for (int i = 0; i < 200 && !XletProbe.seen.containsKey(key); i++) {
      Thread.sleep(50);
    }
    assertTrue(key, XletProbe.seen.containsKey(key));
  }

  static void destroy(XletManagerAbstract xlet) throws InterruptedException {
    xlet.postDestroyXlet(true);
    await(xlet, 0);
  }

  @Test
  public void runsAJavaTvXletTheSameWay() throws Exception {
    XletManagerAbstract xlet = create("TvXlet", "tv");
    await(xlet, 1);
    xlet.postInitXlet();
    await(xlet, 2);
    xlet.postStartXlet();
    await(xlet, 3);
    assertArrayEquals(new String[] { "tv" }, (String[]) XletProbe.seen.get("args"));
    xlet.postDestroyXlet(true);
    await(xlet, 4);
    assertEquals(Boolean.TRUE, XletProbe.seen.get("destroyed"));
    await(xlet, 0);
  }

  @Test
  public void honoursTheXletsRefusals() throws Exception {
    XletManagerAbstract refusesInit = create("RecordingXlet", "init");
    refusesInit.postInitXlet();
    // A refused initXlet ends in state 4 with destroyXlet called, not back at state 1.
    await(refusesInit, 4);
    assertEquals(Boolean.TRUE, XletProbe.seen.get("destroyed"));
    destroy(refusesInit);

    XletProbe.seen.clear();
    XletManagerAbstract refusesStart = create("TvXlet", "start");
    refusesStart.postInitXlet();
    await(refusesStart, 2);
    refusesStart.postStartXlet();
    // Waiting for the probe key makes sure startXlet has run, so the state is read only after the
    // refusal and stays at 2.
    awaitProbe("started");
    assertEquals(2, refusesStart.getState());
    destroy(refusesStart);

    XletProbe.seen.clear();
    XletManagerAbstract refusesDestroy = create("RecordingXlet", "destroy");
    refusesDestroy.postInitXlet();
    refusesDestroy.postStartXlet();
    await(refusesDestroy, 3);
    // A refused conditional destroy leaves the Xlet active (3); destroy then uses the
    // unconditional form to end it.
    refusesDestroy.postDestroyXlet(false);
    awaitProbe("destroyed");
    assertEquals(3, refusesDestroy.getState());
    destroy(refusesDestroy);
  }

  @Test
  public void refusesWhatIsNoXlet() {
    try {
      // A class that is not an Xlet fails with ClassCastException, and a missing class fails with
      // an IOException.
      create("NotAnXlet");
      fail("a class that is no Xlet runs");
    } catch (ClassCastException e) {
      // refused
    }
    try {
      create("NoSuchXlet");
      fail("a missing class runs");
    } catch (Exception e) {
      assertTrue(e instanceof IOException);
    }
  }

  @Test
  public void placesAndHidesTheXlet() throws Exception {
    XletManagerAbstract xlet = create("RecordingXlet");
    xlet.postInitXlet();
    xlet.postStartXlet();
    await(xlet, 3);
    xlet.setBounds(10, 20, 640, 360);
    java.awt.Rectangle bounds = new java.awt.Rectangle(10, 20, 640, 360);
    // the X server's answers to the earlier bounds may come in between
    for (int i = 0; i < 100 && !bounds.equals(XletManagerAbstract.getFrame().getBounds()); i++) {
      Thread.sleep(50);
    }
    assertEquals(bounds, XletManagerAbstract.getFrame().getBounds());

    ThreadGroup group = (ThreadGroup) XletProbe.seen.get("group");
    Thread[] threads = new Thread[group.activeCount()];
    group.enumerate(threads);
    int[] priorities = new int[threads.length];
    for (int i = 0; i < threads.length; i++) {
      priorities[i] = threads[i].getPriority();
    }
    // hideXlet lowers each thread of the Xlet's group to MIN_PRIORITY, and showXlet must restore
    // the priorities recorded just before.
    xlet.hideXlet();
    for (int i = 0; i < threads.length; i++) {
      assertEquals(Thread.MIN_PRIORITY, threads[i].getPriority());
    }
    xlet.showXlet();
    for (int i = 0; i < threads.length; i++) {
      assertEquals(priorities[i], threads[i].getPriority());
    }
    destroy(xlet);
  }

  @Test
  public void configuresLoggingWhenLoaded() {
    // Loading the manager turns log4j's root logger OFF and the manager's logger to ALL, while
    // LoggerFactoryProxy hands out a NoOpLogger.
    assertEquals(org.apache.log4j.Level.OFF, org.apache.log4j.Logger.getRootLogger().getLevel());
    assertEquals(org.apache.log4j.Level.ALL, org.apache.log4j.Logger.getLogger(XletManager.class).getLevel());
    assertTrue(br.org.dortanix.dtv.resources.LoggerFactoryProxy.getLogger(XletManager.class)
        instanceof br.org.dortanix.dtv.resources.NoOpLogger);
  }
}
