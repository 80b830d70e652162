/*
 * Runs on a thread in the xlet's thread group, so AppContext.getAppContext resolves to the xlet's
 * context, and stores that context's EventQueue under xletEventQueue.
 */
package br.org.dortanix.dtv.xlet;

import java.awt.EventQueue;

import sun.awt.AppContext;

final class EventQueueCapture
    implements Runnable {
  private final XletManager manager;

  EventQueueCapture(XletManager manager) {
    this.manager = manager;
  }

  public final void run() {
    EventQueue eventQueue = (EventQueue) AppContext.getAppContext().get(
        AppContext.EVENT_QUEUE_KEY);

    manager.setAttribute("xletEventQueue", eventQueue);
  }
}
