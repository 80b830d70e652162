package unnamed;

import br.org.dortanix.dtv.resources.LoggerFactoryProxy;

import java.awt.Font;
import java.io.File;

import org.slf4j.Logger;

import sun.awt.FontRegistry;

public class FileFontLoader implements FontLoader {
    private static final Logger LOGGER = LoggerFactoryProxy.getLogger(FileFontLoader.class.getName());

    public final void install(File file) {
        // The font name is the file name up to its first dot
        String[] stringParts = StringUtil.split(file.getName(), ".");
        String name = stringParts.length > 1 ? stringParts[0] : file.getName();
        FileResourceFont.register(name, file);
        FontRegistry.register(new FileResourceFont(name), name);
        System.getProperties().put(name, name);
    }

    public final Font createFont(String name, int style, int size) {
        LOGGER.debug("creating FileResourceFont for {}", name);
        // Logical fonts, and fonts never installed, are left to the platform
        if (name != null && (name.equals("Dialog") || name.equals("DialogInput") || name.equals("Monospaced") || name.equals("Serif") || name.equals("SansSerif")) || !FileResourceFont.isRegistered(name)) {
            return null;
        }
        return new FileResourceFont(name, style, size);
    }
}
