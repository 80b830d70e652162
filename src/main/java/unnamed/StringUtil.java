package unnamed;

import java.util.Vector;

public final class StringUtil {
  /**
   * The pieces of the string between the separators, empty ones included: "a..b" split on "."
   * gives "a", "", "b"; a string without the separator gives itself.
   */
  public static String[] split(String string, String separator) {
    Vector pieces = new Vector();
    int start = 0;
    int end;
    while ((end = string.indexOf(separator, start)) >= 0) {
      pieces.add(string.substring(start, end));
      start = end + separator.length();
    }
    pieces.add(string.substring(start));
    return (String[]) pieces.toArray(new String[pieces.size()]);
  }
}
