package sun.awt;

import java.io.File;

/**
 * Stand-in for the TV VM's font backed by a file (patched into java.desktop): its file and its
 * format (the file's extension).
 */
public interface FileFontResource {
	File getFile();

	String getFormat();
}
