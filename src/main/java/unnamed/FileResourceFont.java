/*
 * Represents an AWT font backed by a font file that was registered under its font name in a static
 * map. The constructor looks that file up and derives a format from its extension, and the
 * FileFontResource getters expose both.
 */
package unnamed;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import sun.awt.FileFontResource;

public final class FileResourceFont extends Font implements FileFontResource {
    // Font files registered by font name
    private static HashMap files = new HashMap();
    private File file;
    private String format;

    public FileResourceFont(String name) {
        this(name, PLAIN, 12);
    }

    public static void register(String name, File file) {
        files.put(name, file);
    }

    static boolean isRegistered(String name) {
        return files.containsKey(name);
    }

    public FileResourceFont(String name, int style, int size) {
        super(name, style, size);

        // The name must be registered first, or the lookup gives null and getPath throws.
        this.file = (File)files.get(super.getName());
        String extension = null;
        String path = this.file.getPath();
        int lastIndex = path.lastIndexOf(".");

        if (lastIndex >= 0) {
            // The format keeps the dot and is uppercased, so "/fonts/a.ttf" gives ".TTF". With no
            // dot anywhere in the path, it stays null.
            extension = path.substring(lastIndex).toUpperCase();
        }
        this.format = extension;
    }

    public final File getFile() {
        try {
            return this.file.getCanonicalFile();
        }
        catch (IOException e) {
            // Falls back to the stored path when it cannot be made canonical.
            return this.file;
        }
    }

    public final String getFormat() {
        return this.format;
    }

    public final String toString() {
        return new StringBuffer().append("java.awt.Font@").append(System.identityHashCode(this)).append("[file=").append(getFile()).append(",name=").append(super.getName()).append(",family=").append(super.getFamily()).append(",size=").append(super.getSize()).append(",style=").append(super.getStyle()).append("]").toString();
    }
}
