package unnamed;

import java.awt.Image;
import java.util.Iterator;
import java.util.Vector;

/** The images of an Xlet, kept under "appImages". */
public final class ImageList extends Vector {
	/** Flushes each image and empties the list. */
	public synchronized void flushAll() {
		for (Iterator i = iterator(); i.hasNext();) {
			((Image) i.next()).flush();
		}
		clear();
	}
}
