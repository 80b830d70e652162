/*
 * Checks that ControlManager creates a player type's controls from controls.properties, and that
 * BoundsControl parses its player's comma-separated properties into rectangles, dimensions and
 * number arrays.
 */
package br.org.dortanix.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.org.dortanix.javatv.jni.PlayerNative;

import com.sun.dtv.lwuit.geom.Dimension;
import com.sun.dtv.lwuit.geom.Rectangle;

import java.util.Arrays;

import javax.media.Control;

import org.junit.BeforeClass;
import org.junit.Test;

/** The controls of the tests' controls.properties, over players of the native stand-in. */
public class ControlManagerTest {
  @BeforeClass
  public static void loadNativeLibrary() throws Exception {
    // Loading XletManagerAbstract loads the native library, and @BeforeClass does this before any
    // test creates a player.
    Class.forName("br.org.dortanix.dtv.xlet.XletManagerAbstract");
  }

  @Test
  public void createsTheControlsOfAPlayersType() {
    PlayerNative video = new PlayerNative(1, PlayerNative.VIDEO_PLAYER);
    Control control = ControlManager.getInstance().getControl(video, "javax.media.control.FormatControl");
    assertTrue(control instanceof BoundsControl);
    assertSame(video, ((BoundsControl) control).nativePlayer);
    // The video type maps FormatControl to BoundsControl and has no GainControl, so getControls
    // gives exactly one control.
    assertNull(ControlManager.getInstance().getControl(video, "javax.media.GainControl"));
    assertEquals(1, ControlManager.getInstance().getControls(video).length);

    // a class that cannot be created gives null, in the array too
    PlayerNative audio = new PlayerNative(2, PlayerNative.AUDIO_PLAYER);
    // The audio type's class cannot be created: getControl gives null, and getControls keeps a
    // null slot instead of dropping it.
    assertNull(ControlManager.getInstance().getControl(audio, "javax.media.GainControl"));
    assertArrayEquals(new Control[] { null }, ControlManager.getInstance().getControls(audio));
  }

  @Test
  public void readsThePlayersProperties() {
    PlayerNative player = new PlayerNative(3, PlayerNative.VIDEO_PLAYER);
    BoundsControl control = new BoundsControl(player);
    player.setProperty("bounds", "10,20,640,480,99");
    player.setProperty("gains", "0.5,1,");
    player.setProperty("holes", "1,,2");

    // From "10,20,640,480,99" the rectangle takes the first four numbers (x 10, y 20, height 480)
    // and ignores the fifth.
    Rectangle bounds = control.getPropertyAsRectangle("bounds");
    assertEquals(10, bounds.getX());
    assertEquals(20, bounds.getY());
    assertEquals(480, bounds.getSize().getHeight());
    // A dimension reads only the first two numbers, which gives 10 by 20 here, not 640 by 480.
    Dimension size = control.getPropertyAsDimension("bounds");
    assertEquals(10, size.getWidth());
    assertEquals(20, size.getHeight());
    // The trailing comma of "0.5,1," adds no element, but splitString keeps the empty middle piece
    // of "1,,2" and the empty leading piece of ",1".
    assertArrayEquals(new float[] { 0.5f, 1f }, control.getPropertyAsFloatArray("gains"), 0f);
    assertEquals(Arrays.asList("1", "", "2"), control.splitString(player.getProperty("holes")));
    assertEquals(Arrays.asList("", "1"), control.splitString(",1"));
    // The empty piece of "1,,2" is not a number, so the test passes only if a
    // NumberFormatException ends it.
    try {
      control.getPropertyAsIntegerArray("holes");
    } catch (NumberFormatException e) {
      return;
    }
    throw new AssertionError("an empty number is read");
  }
}
