/*
 * Checks the native bridges against the device answers in si.txt: PlayerNative keeps properties
 * per player, and SIManagerNative gives the services, their streams, the clock and the program
 * events.
 */
package br.org.dortanix.javatv.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.org.dortanix.si.ElementaryStreamNative;

import org.junit.BeforeClass;
import org.junit.Test;

/** The device's bridges, answered by the native stand-in from src/test/resources/si.txt. */
public class NativeBridgesTest {
  @BeforeClass
  public static void loadNativeLibrary() throws Exception {
    // Class.forName initializes the class, so its static initialization runs once, before any test
    // makes a native call.
    Class.forName("br.org.dortanix.dtv.xlet.XletManagerAbstract");
  }

  @Test
  public void keepsEachPlayersProperties() {
    PlayerNative first = new PlayerNative(11);
    PlayerNative second = new PlayerNative(12, PlayerNative.TEXT_PLAYER);
    first.setProperty("volume", "3");
    second.setProperty("volume", "7");
    // Setting a key again replaces its value, so "3" becomes "4"; start and stop leave it as it
    // is.
    first.setProperty("volume", "4");
    first.start();
    first.stop();
    assertEquals("4", first.getProperty("volume"));
    assertEquals("7", second.getProperty("volume"));
    assertNull(second.getProperty("language"));
    // Deallocating drops only this player's properties; the other player keeps its "7".
    first.deallocate();
    assertNull(first.getProperty("volume"));
    assertEquals("7", second.getProperty("volume"));
  }

  @Test
  public void readsTheServiceInformation() {
    ServiceNative[] services = SIManagerNative.getServices();
    assertEquals(2, services.length);
    assertEquals("dtv://640.2a.101", services[0].getLocator());
    assertEquals("Noticias", services[1].getName());
    assertEquals("RedeSul", services[1].getNetworkName());
    assertEquals(6, services[1].getNumber());
    // The current service is the first one listed.
    assertEquals("dtv://640.2a.101", SIManagerNative.getCurrentService().getLocator());

    ElementaryStreamNative[] streams = SIManagerNative.getNativeElementaryStreams();
    assertEquals(2, streams.length);
    // a stream's locator is its service's locator and its component tag
    assertEquals(services[0].getLocator() + "/2", streams[1].getLocator());
    assertEquals(0x112, streams[1].getElementaryPID());
    assertEquals(4, streams[1].getType());
    assertEquals("eng", streams[1].getAssociatedLanguage());

    // The device's clock must be within one second of the JVM's clock.
    assertTrue(Math.abs(SIManagerNative.getCurrentTimeMillis() - System.currentTimeMillis()) < 1000);
    // The device has no guide, so there is no current event and the list of future events is
    // empty.
    assertNull(SIManagerNative.getCurrentProgramEvent());
    assertEquals(0, SIManagerNative.getFutureProgramEvents().length);
  }
}
