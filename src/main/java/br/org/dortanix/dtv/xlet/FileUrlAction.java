/*
 * Privileged action that turns a local path into a file URL and returns null when the path does
 * not exist, so the caller can skip it.
 */
package br.org.dortanix.dtv.xlet;

import java.io.File;
import java.net.MalformedURLException;
import java.security.PrivilegedExceptionAction;

final class FileUrlAction
    implements PrivilegedExceptionAction {
  private final File file;

  FileUrlAction(File file) {
    this.file = file;
  }

  public final Object run() throws MalformedURLException {
    if (!file.exists()) {
      return null;
    }

    return file.toURI().toURL();
  }
}
