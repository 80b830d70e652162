package br.org.dortanix.date;

/**
 * JavaTV date adapter for TOT tables.
 */
public class TOTAdapter extends TimeZoneSetter {

  /**
   * Only prints the given time; the system clock is left unchanged.
   */
  public static void setTOTDate(long totTime) {
    System.out.println ("TOTAdapter System.currentTimeMillis set to "+totTime);
  }

}
