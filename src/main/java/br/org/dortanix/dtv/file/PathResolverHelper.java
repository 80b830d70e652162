package br.org.dortanix.dtv.file;

import br.org.dortanix.dtv.xlet.AppContextHelper;

public class PathResolverHelper {

	/**
	 * Resolve paths to files, when it is absolute paths or if it is a virtual
	 * path.
	 * 
	 * @param qualifiedName 
	 *            the qualifiedName
	 * @return the corresponden path, or null when no resolution is needed
	 */
	public static String resolvePathIfNeeded(String qualifiedName) {
		String sandboxPath = "";
		String applicationPath = "";

		// Both prefixes come from AppContextHelper; a null sandboxPath makes startsWith below
		// throw NullPointerException.
		AppContextHelper ach = AppContextHelper.getInstance();
		sandboxPath = (String) ach.get("sandboxPath");
		applicationPath = (String) ach.get("applicationPath");

		if (qualifiedName.startsWith(sandboxPath)) {
			return null;
		}

		if (qualifiedName.startsWith(System.getProperty("java.home"))) {
			return null;
		}

		// Other names get the sandbox then application path prefixed with no separator added, e.g.
		// "/sb" + "/app" + "/a.png" gives "/sb/app/a.png".
		StringBuffer sb = new StringBuffer();
		sb.append(sandboxPath);
		sb.append(applicationPath);
		sb.append(qualifiedName);

		return sb.toString();
	}

	/**
	 * Returns the resolved path.
	 * 
	 * @param qualifiedName - The qualified name
	 * @return The resolved path
	 */
	public static String resolvePath(String qualifiedName) {
		String path = null;
		// A null result means the name is used unchanged.
		if ((path = resolvePathIfNeeded(qualifiedName)) != null) {
			return path;
		} else {
			return qualifiedName;
		}
	}

}
