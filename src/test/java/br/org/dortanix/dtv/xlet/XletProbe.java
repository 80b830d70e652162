package br.org.dortanix.dtv.xlet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What the tests' Xlets (src/test/xlets) saw, for the tests to read. */
public final class XletProbe {
  public static final Map<String, Object> seen = new ConcurrentHashMap<String, Object>();
}
