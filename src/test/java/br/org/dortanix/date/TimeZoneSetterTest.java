/*
 * Checks that TOTAdapter sets the default time zone from an offset in minutes, and that setTOTDate
 * prints the date it is given, which is captured by swapping System.out.
 */
package br.org.dortanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TimeZone;

import org.junit.Test;

/** The time zone that the TOT tables set. */
public class TimeZoneSetterTest {
  @Test
  public void setsTheDefaultZoneFromItsOffset() {
    // -180 minutes gives GMT-03:00 and 330 gives GMT+05:30, while 0 gives plain "GMT" with no
    // offset.
    TOTAdapter.setTimeZone(-180);
    assertEquals("GMT-03:00", TimeZone.getDefault().getID());
    assertEquals(-3 * 3600 * 1000, TimeZone.getDefault().getRawOffset());
    TOTAdapter.setTimeZone(330);
    assertEquals("GMT+05:30", TimeZone.getDefault().getID());
    TOTAdapter.setTimeZone(600);
    assertEquals("GMT+10:00", TimeZone.getDefault().getID());
    TOTAdapter.setTimeZone(0);
    assertEquals("GMT", TimeZone.getDefault().getID());
  }

  @Test
  public void tellsTheTotDate() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      TOTAdapter.setTOTDate(1234567L);
    } finally {
      // The real System.out is restored even if the call throws, so later output still reaches the
      // console.
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("1234567"));
  }
}
