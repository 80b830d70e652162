package unnamed;

import java.awt.Font;
import java.io.File;

/** Loads fonts from files. */
public interface FontLoader {
  void install(File file);

  Font createFont(String name, int style, int size);
}
