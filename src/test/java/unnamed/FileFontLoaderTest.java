/*
 * Installs a DejaVu font file with FileFontLoader, then checks the name it is registered under and
 * the file font it creates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Font;
import java.io.File;

import org.junit.Test;

/** Fonts from files, on a font of Debian's fonts-dejavu-core. */
public class FileFontLoaderTest {
  @Test
  public void installsAFontFileUnderItsName() throws Exception {
    File file = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
    FileFontLoader loader = new FileFontLoader();
    loader.install(file);
    // Installing sets a system property named after the font, and its value is that same name.
    assertEquals("DejaVuSans", System.getProperty("DejaVuSans"));

    FileResourceFont font = (FileResourceFont) loader.createFont("DejaVuSans", Font.BOLD, 20);
    assertEquals(file.getCanonicalFile(), font.getFile());
    assertEquals(".TTF", font.getFormat());
    assertEquals(20, font.getSize());
    // A name that was never installed gives null, and so does the logical font name Serif.
    assertNull(loader.createFont("Serif", Font.PLAIN, 20));
    assertNull(loader.createFont("NeverInstalled", Font.PLAIN, 20));
  }
}
