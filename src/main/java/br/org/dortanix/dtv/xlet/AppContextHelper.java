package br.org.dortanix.dtv.xlet;

/**
 * Singleton class responsible for storing objects related to the Application.
 * The <tt>ContextStore</tt> implementation in use can be replaced through
 * <tt>setImpl</tt>.
 * 
 */
public class AppContextHelper implements ContextStore {

    /**
     * This key is null. The default store is a HashMap, which accepts null keys.
     */
    public static final String DEFAULT_KEY = null;

    private static AppContextHelper instance = null;

    private WorkerThread worker = null;
    private ContextStore store = null;

    public static AppContextHelper getInstance() {

        if (instance == null) {
            instance = new AppContextHelper();
        }

        return instance;
    }

    private AppContextHelper() {

        // The worker gets its queue in its constructor, so it can accept tasks even before run
        // begins.
        worker = new WorkerThread(this);
        store = new DefaultContextStore(this);

        worker.start();
        // Checking isReady under the worker's lock avoids waiting forever if the worker has
        // already set ready and called notify before this wait.
        synchronized (worker) {
            if (!worker.isReady()) {
                try {
                    worker.wait();
                } catch (final InterruptedException ie) {
                    // After an interrupt, construction continues without confirming the worker is
                    // ready.
                    ie.printStackTrace();
                }
            }
        }
    }

    /**
     * Later get, put and remove calls use the new store. Values already held by the old store are
     * not carried over.
     */
    public void setImpl(ContextStore store) {
        this.store = store;
    }

    public Object get(String key) {
        return store.get(key);
    }

    public void put(String key, Object value) {
        store.put(key, value);
    }

    public void remove(String key) {
        store.remove(key);
    }

    public void enqueueWorker(Runnable r) {

        worker.enqueue(r);
    }

    public void terminateWorkerThread() {

        // Pending tasks are cleared first, so the null terminator is the next task taken. A task
        // that is already running still finishes.
        worker.clearTasks();
        // This pushes a null task into the queue. The worker thread interprets
        // this as the termination signal.
        enqueueWorker(null);
    }
}
