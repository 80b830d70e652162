/*
 * Static native entry points for service information: the current service and all services,
 * current and future program events, elementary streams and the current time in milliseconds.
 */
package br.org.dortanix.javatv.jni;

import br.org.dortanix.si.ElementaryStreamNative;

import javax.tv.service.guide.ProgramEvent;

public class SIManagerNative
{

  static
  {
    initIds();
  }

  private static native void initIds();

  public static native ServiceNative getCurrentService();

  public static native ProgramEvent getCurrentProgramEvent();

  public static native ProgramEvent[] getFutureProgramEvents();

  public static native ElementaryStreamNative[] getNativeElementaryStreams();

  public static native long getCurrentTimeMillis();

  public static native ServiceNative[] getServices();
}
