/*
 * Runs queued Runnable tasks one at a time, in enqueue order, on a single background thread.
 * AppContextHelper starts it, waits until ready is set, and stops it by clearing the queue and
 * enqueuing null.
 */
package br.org.dortanix.dtv.xlet;

import java.util.LinkedList;
import java.util.List;

final class WorkerThread extends Thread {

    private List tasks = null;
    private final AppContextHelper helper;
    
    private boolean ready = false;

    WorkerThread(AppContextHelper helper) {

        tasks = new LinkedList();
        this.helper = helper;
    }

    final synchronized boolean isReady() {
        return ready;
    }
    
    public final synchronized void clearTasks() {

        tasks.clear();
    }

    public final synchronized void enqueue(Runnable r) {

        tasks.add(tasks.size(), r);
        notify();
    }

    /**
     * The monitor is held throughout and released only inside wait, so enqueue from other threads
     * blocks while a task runs. An exception from a task ends the thread.
     */
    public final synchronized void run() {
        Runnable task = null;
        
        while (true) {
        	 try {
        		 if(!isReady()) {
        			 ready = true;
        			 notify();
        		 }
        		 
                 // Only sleep while there is nothing queued.
                 while (tasks.isEmpty()) {
                     wait();
                 }
                 
             } catch (InterruptedException ie) { 
                 return;
             }
            
             task = ((Runnable) tasks.remove(0));

             // A null task is the termination signal.
             if (task == null) {
                 return;
             }
             
             task.run();
        }
    }
}
