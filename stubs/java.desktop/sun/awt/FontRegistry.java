package sun.awt;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TV VM's font registry (patched into java.desktop): keeps each font under its
 * name and registers a file font's file with the JDK, so that it can be drawn.
 */
public final class FontRegistry {
	private static final Map fonts = new HashMap();

	public static synchronized void register(Font font, String name) {
		fonts.put(name, font);
		if (font instanceof FileFontResource) {
			FileFontResource resource = (FileFontResource) font;
			String format = resource.getFormat();
			int type = ".PFA".equals(format) || ".PFB".equals(format) ? Font.TYPE1_FONT
					: Font.TRUETYPE_FONT;
			try {
				GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(
						Font.createFont(type, resource.getFile()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
