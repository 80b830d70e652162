package br.org.dortanix.dtv.xlet;

import br.org.dortanix.dtv.resources.LoggerFactoryProxy;

import com.sun.dtv.lwuit.Component;
import com.sun.dtv.lwuit.Form;
import com.sun.dtv.lwuit.FormHelper;
import com.sun.dtv.lwuit.geom.Dimension;
import com.sun.dtv.ui.DTVContainer;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

import javax.media.Player;
import javax.microedition.xlet.UnavailableContainerException;
import javax.microedition.xlet.Xlet;
import javax.microedition.xlet.XletContext;
import javax.microedition.xlet.XletStateChangeException;
import javax.microedition.xlet.ixc.IxcRegistry;

import org.slf4j.Logger;

import unnamed.ImageList;
import unnamed.XletDTVContainer;

/**
 * Runs one Xlet: loads its class, drives its lifecycle through handleRequest and releases its
 * resources in cleanUp. All managers share one static frame and one instances table.
 */
public abstract class XletManagerAbstract implements XletLifecycleHandler {

	private static unnamed.LoggingConfigurator loggingConfigurator = new unnamed.LoggingConfigurator();

	static {
		// The default locale is set JVM-wide once per class load, before any manager exists.
		Locale.setDefault(new Locale("pt", "BR"));

		try {
			// The certi.library property overrides the library name; when loading fails, the
			// properties wrapper and cleaner are not set up.
			String library = System.getProperty("certi.library");
			if (library == null || library.length() <= 0) {
				library = "commoncore";
			}
			System.loadLibrary(library);
			System.setProperties(new br.org.dortanix.dtv.resources.DynamicSystemProperties(
					System.getProperties()));
			cleaner = new unnamed.XletCleanupThread();
			XletManagerAbstract.cleaner.start();
		} catch (UnsatisfiedLinkError e) {
			System.out.println("commoncore library not loaded: " + e);
			e.printStackTrace();
		}
	}

	private static final Logger logger = LoggerFactoryProxy.getLogger(XletManagerAbstract.class
			.getName());

	private static XletFrame frame = null;

	// a weakset of threads (as soon as the talked-about Thread
	// disappears, the entry will be removed)
	private WeakHashMap suspendedThreads;

	private XletStateHandler stateHandler;

	private static unnamed.XletCleanupThread cleaner;

	// <XletContext, XletManagerAbstract> instances;
	private static Hashtable instances;

	private int boundsX = 0;
	private int boundsY = 0;
	private int width = 1280;
	private int height = 720;
	private Object lock = new Object();
	private Object cleanupLock = new Object();
	// Negative until setCleanupTimeout is called.
	private int cleanupTimeout = -1;

	private Thread cleanUpThread;

	private int applicationId;
	private int organizationId;
	private int componentTag;

	protected ThreadGroup threadGroup;
	private Class xletClass;
	private Xlet xlet;

	private XletContextImpl xletContext;

	private XletState currentState = XletState.NOT_LOADED;

	private Object stateLock = new Object();

	private DTVContainer dtvContainer;

	protected abstract void installSecurityManager();

	protected abstract void setAttribute(String key, Object value);
	
	protected abstract Object getAttribute(String key);
	
	protected abstract void removeAttribute(String key);
	
	protected abstract void createAppContext(ThreadGroup threadGroup);

	protected abstract void startEventQueueThread();

	public abstract void clean();

	public static XletFrame getFrame() {
		return frame;
	}

	/**
	 * Creates a new {@link XletManagerAbstract}.
	 * 
	 * @param classLoader
	 *            The ClassLoader which loaded the Xlet Class.
	 * @param className
	 *            The Xlet class name.
	 * @param argv
	 *            Arguments passed to the Xlet.
	 * @param applicationId
	 *            The application id.
	 * @param organizationId
	 *            The organization id.
	 * @param componentTag
	 *            The component tag.
	 * @throws ClassNotFoundException
	 *             When the Xlet could not be found by the class loader.
	 */
	protected XletManagerAbstract(XletClassLoader classLoader, String className, String[] argv, int applicationId, 
			int organizationId, int componentTag) throws ClassNotFoundException {
		if (instances == null) {
			instances = new Hashtable();
		}
		xletClass = classLoader.loadClass(className);

		// Both javax.microedition and javax.tv Xlets are accepted; any other class is rejected
		// before a context, thread or attribute is created.
		if (!Xlet.class.isAssignableFrom(xletClass) && 
				!javax.tv.xlet.Xlet.class.isAssignableFrom(xletClass)) {
			throw new java.lang.ClassCastException(
					"Attempt to run a non-Xlet class: " + className);
		}

		xletContext = new XletContextImpl(className, argv, this, 
				applicationId, organizationId, componentTag);

		// Register the xlet manager
		instances.put(xletContext, this);

		// The frame is created by the first manager and reused by every later one.
		if (frame == null) {
			frame = new XletFrame(null);
			
		}

		// create the xlet thread group
		ThreadGroup parent = Thread.currentThread().getThreadGroup();

		// The Xlet thread group is a child of the caller's group, created under doPrivileged.
		threadGroup = (ThreadGroup) AccessController.doPrivileged(new ThreadGroupCreator(this,
				parent));
		// register the xlet manager on the classloader
		classLoader.manager = this;
		
		// initialize the thread group attributes
		createAppContext(threadGroup);

		// prepare the application
		installSecurityManager();

		suspendedThreads = new WeakHashMap();

		String xletThreadName = "CERTI-VM-CleanUp-" + className;

		// The cleanup thread belongs to the Xlet's own thread group.
		cleanUpThread = new Thread(threadGroup, new CleanupTask(this),
				xletThreadName);
		cleanUpThread.start();

		stateHandler = (XletStateHandler) AccessController
				.doPrivileged(new StateHandlerStarter(this, this));

		// set up the application id, org id and component tag
		this.applicationId = applicationId;
		this.organizationId = organizationId;
		this.componentTag = componentTag;
		// The ids are kept as Integer attributes as well as in fields; cleanUp passes the fields
		// to the native destroy call.
		setAttribute("applicationId", new Integer(applicationId));
		setAttribute("organizationId", new Integer(organizationId));
		setAttribute("componentTag", new Integer(componentTag));

		setAttribute(null, new HashMap());

		startEventQueueThread();

		// simulate the initXlet
		stateHandler.enqueue(XletState.LOADED);

	}

	final void manageCleanup() {
		try {
			// wait to the cleanup event
			synchronized (cleanupLock) {
				// Blocks until setCleanupTimeout has set a timeout, also when it did so before this wait.
				while (this.cleanupTimeout < 0) {
					cleanupLock.wait();
				}

				// if timeout set up then wait a time before attempt
				// running the cleanUp
				if (this.cleanupTimeout > 0) {
					cleanupLock.wait(this.cleanupTimeout);
				}
			}
		} catch (Throwable e) {
			System.out
					.println("Xlet had unexpected state in lifecycle thread and will be destroyed.");
			e.printStackTrace();
		} finally {
			// cleanUp runs whether the wait ended normally or with an exception.
			System.out.println("calling cleanUp from manageCleanup");
			this.cleanUp();
		}

		synchronized (instances) {
			if (instances.isEmpty()) {
				synchronized (instances) {
					XletManagerAbstract[] managers = (XletManagerAbstract[]) instances
							.values().toArray(
									new XletManagerAbstract[instances.size()]);
					for (int i = 0; i < managers.length; i++) {
						try {
							if (managers[i] != null) {
								managers[i].postDestroyXlet(false);
								instances.wait(1000);
								if (instances.containsValue(managers[i])) {
									// not cleaned yet, kill it
									managers[i].stateHandler.thread
											.interrupt();
									managers[i].setState(XletState.DESTROYED);
									instances.wait(500);
								}
							}
						} catch (InterruptedException e) {
							managers[i].setState(XletState.DESTROYED);
						}
					}
				}
			}
		}

	}

	/**
	 * Clean the Xlet. Releases the objects related specifically to the Xlet
	 * when it is being destroyed.
	 */
	public void cleanUp() {
		// Most steps catch their own Throwable so one failing release does not stop the later
		// ones.
		System.out.println("CLEANUP " + Thread.currentThread());

		// 0 - stop all players
		this.stopPlayers();

		// 1 - releasing the application images
		ImageList imagesList;
		
		try {
			if ((imagesList = (ImageList) this.getAttribute("appImages")) != null) {
				imagesList.flushAll();
				this.removeAttribute("appImages");
			}
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		// 2 - unbinding all IXC components
		try {
			IxcRegistry xReg;
			if ((xReg = IxcRegistry.getRegistry(this.xletContext)) != null) {
				xReg.unbindAll();
			}
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		
		// 3 - removing the container from the frame
		Container awtContainer = this.xletContext.getContainer();
		// Screen clearing and removal from the frame happen only when the context has an AWT
		// container.
		if (awtContainer != null) {
			
		try {
			Graphics g = awtContainer.getGraphics();
			//Cleaning screen
			g.clearRect(awtContainer.getX(), awtContainer.getY(), awtContainer.getWidth(), awtContainer.getHeight());
			//Synchronizing graphics
			Toolkit.getDefaultToolkit().sync();
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		try {
			frame.remove(awtContainer);
			
			//Removing from the xlet context
			this.xletContext.container = null;
			
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		}
		
		//Destroying the state handler
		this.stateHandler.terminate();
		
		// Removing the context wakes anything waiting on instances; afterwards findClassLoader
		// returns null for it.
		synchronized(instances) {
		instances.remove(this.xletContext);
		instances.notifyAll();
		}
		

		// 4 - cleaning common thread mechanisms
		
		clearStaticField("javax.tv.util.TVTimer", "theTimer");
		// Nulling these statics drops singletons built for this Xlet; a missing class or field is
		// only printed.
		clearStaticField("com.sun.dtv.lwuit.plaf.UIManager", "instance");
		clearStaticField("br.org.dortanix.util.PTimer", "defaultTimer");
		
		// 5 - unregistrer listener
		try {
			Object controller;
			if ((controller = this.getAttribute("registerlistenercontroller")) != null) {
				if(controller instanceof ListenerController) {
					((ListenerController)controller).unregisterListeners();
				}
			}
			// The attribute is removed even when it holds something other than ListenerController.
			this.removeAttribute("registerlistenercontroller");
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		 
		// 6 - subclass specific cleanup
		try {
			this.clean();
		} catch (Throwable e1) {
			e1.printStackTrace();
		}

		// Desalocar aplicação nativa
		try {
			XletManagerNative.pDestroyCCApplication(applicationId, organizationId);
		} catch (Throwable e1) {
			e1.printStackTrace();
		}

		
		// Desalocar container de forms

		this.destroyForms();

		// Destroy XletManager Objects

		xletClass = null;
		// Once these are nulled, the post*Xlet methods do nothing, getXletState returns null and
		// getState returns 0.
		stateHandler = null;
		xlet = null;
		xletContext = null;
		currentState = null;

		// Desalocar container de forms
		dtvContainer = null;

		suspendedThreads = null;
		
		// The thread group is handed to cleaner before the field is cleared.
		cleaner.enqueue(threadGroup);
		threadGroup = null;
	}

	/**
	 * 
	 * Stop all the JMF players created by the application
	 */
	private void stopPlayers() {
		List players;
		// The list holds WeakReferences; players already collected are skipped and not counted.
		if ((players = (List) this.getAttribute("players")) != null) {
			Player player;
			int p = 0;
			for (int i = 0; i < players.size(); i++) {
				if ((player = (Player) ((WeakReference) players
						.get(i)).get()) != null) {
					player.stop();
					player.deallocate();
					p++;
				}
			}

			System.out.println(p + " players stopped and deallocated");
			this.removeAttribute("players");
		}
	}

	/**
	 * Clear a Static Field, setting it to null.
	 * 
	 * @param className - The class name
	 * @param fieldName - The field name
	 */
	private void clearStaticField(String className, String fieldName) {
		try {
			// Any failure, including an absent class or field, is printed and ignored.
			Class classObject = Class.forName(className);
			Field instance = classObject.getDeclaredField(fieldName);
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Destroy all forms.
	 */
	private void destroyForms() {
		try {
			DTVContainer currentContainer;
			if ((currentContainer =DTVContainer
					.getCurrentDTVContainer()) != null) {
				Component component;
				// Only Form children of the current DTVContainer are destroyed; other components
				// stay.
				for (int i = 0; i < currentContainer.getComponentCount(); i++) {
					if ((component = currentContainer.getComponentAt(i)) != null) {
						if (component instanceof Form) {
							FormHelper.destroyForm((Form) component);
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public Container getContainer() {
		XletContainer container = new XletContainer();
		// Layout is turned off once the frame already holds components. The new container goes to
		// index 0, the front of the AWT z-order, and is returned hidden.
		if (frame.getComponentCount() > 0) {
			frame.setLayout(null);
		}
		frame.add(container, 0);

		frame.validate();
		frame.setVisible(true);
		container.setVisible(false);
		return container;
	}

	public void postInitXlet() {
		// post*Xlet calls are ignored after cleanUp has nulled stateHandler.
		if (stateHandler != null) {
			stateHandler.enqueue(XletRequest.INIT);
		}
	}

	public void postStartXlet() {
		if (stateHandler != null) {
			stateHandler.enqueue(XletState.ACTIVE);
		}
	}

	public void postPauseXlet() {
		if (stateHandler != null) {
			stateHandler.enqueue(XletState.PAUSED);
		}
	}

	public void postDestroyXlet(boolean conditionally) {
		if (stateHandler != null) {
			// false posts XletRequest.CONDITIONAL_DESTROY, which the Xlet may refuse; true posts
			// XletState.DESTROYED and arms cleanup with a 1000 ms delay.
			if (!conditionally) {
				stateHandler.enqueue(XletRequest.CONDITIONAL_DESTROY);
			} else {
				stateHandler.enqueue(XletState.DESTROYED);
				setCleanupTimeout(1000);
			}
		}
	}

	/**
	 * Sets the cleanup timeout and wakes up the cleanup thread.
	 * 
	 * @param timeout
	 */
	private void setCleanupTimeout(int timeout) {
		// Wakes manageCleanup, which then waits timeout ms more when timeout is positive; 0 means
		// clean up at once.
		synchronized (cleanupLock) {
			this.cleanupTimeout = timeout;
			cleanupLock.notifyAll();
		}
	}

	public void setState(XletState state) {
		// DESTROYED is terminal: once reached, no later state is stored. Repeating the current state
		// neither stores nor notifies.
		if(this.currentState == XletState.DESTROYED || state == this.currentState) {
			return;
		}
		synchronized (this.stateLock) {
			this.currentState = state;
			this.stateLock.notifyAll();
		}
	}

	public int getState() {
		XletState state = this.getXletState();
		// Maps states to 1..4; the initial NOT_LOADED, any other value and null after cleanUp give 0.
		if (state == XletState.LOADED) {
			return 1;
		} else if (state == XletState.PAUSED) {
			return 2;
		} else if (state == XletState.ACTIVE) {
			return 3;
		} else if (state == XletState.DESTROYED) {
			return 4;
		}
		return 0;
	}

	public XletState getXletState() {
		synchronized (this.stateLock) {	
			return this.currentState;
		}
	}


	/**
	 * Each request is honored only from one given prior state and otherwise returns with no
	 * change; the result is stored through setState at the end, all under stateLock.
	 */
	public void handleRequest(XletState changingToState) {
		System.out.println("changingToState:" + changingToState + " fromCurrent:" + this.currentState);
		
		XletState newState = currentState;
		synchronized (this.stateLock) {
			try {
				if(changingToState == XletState.LOADED) {
					if(currentState != XletState.NOT_LOADED) {
						return;
					}
					newState = XletState.LOADED;
					
					Constructor c = this.xletClass
							.getConstructor();
					XletContext context = this.xletContext;
					Container container = null;
					try {
						if ((container = context.getContainer()) != null) {
							// force the full screen size on the AWT container
							container.setSize(1280, 720);
						}
					} catch (UnavailableContainerException e) {
						e.printStackTrace();
					}
					this.dtvContainer = new XletDTVContainer();
					dtvContainer.setAWTContainer(container); 
					applyBounds();
					// The dtvcontainer entry is put in AppContextHelper before the Xlet
					// constructor runs, so it is already present during construction.
					AppContextHelper.getInstance().put("dtvcontainer", this.dtvContainer);
					Object object = c.newInstance();

					if (object instanceof javax.microedition.xlet.Xlet) {
						this.xlet = (javax.microedition.xlet.Xlet) object;
					} else if (object instanceof javax.tv.xlet.Xlet) {
						// javax.tv Xlets are wrapped so xlet always holds a javax.microedition
						// Xlet.
						this.xlet = new JavaTVXletAdapter((javax.tv.xlet.Xlet) object);
						
					}
				}else if(changingToState == XletRequest.INIT) {
					// A successful initXlet leads to PAUSED; a refused one forces
					// destroyXlet(true) and DESTROYED.
					if(currentState != XletState.LOADED) {
						return;
					}
					newState = XletState.PAUSED;
					
					try {
						logger.debug("AMS: xlet.initXlet",this);
						xlet.initXlet(this.xletContext);
					} catch (XletStateChangeException e) {
						newState = XletState.DESTROYED;
						logger.debug("AMS: xlet.destroyXlet(true)",this);
						xlet.destroyXlet(true);
					}
				}else if(changingToState == XletState.ACTIVE) {
					if(currentState != XletState.PAUSED) {
						return;
					}
					newState = XletState.ACTIVE;
					
					try {
						logger.debug("AMS: xlet.startXlet",this);
						xlet.startXlet();
						//Synchronizing graphics
						Toolkit.getDefaultToolkit().sync();
					} catch (XletStateChangeException e) {
						// A refused startXlet keeps the current state.
						newState = currentState;
					}
				}else if(changingToState == XletState.PAUSED) {
					if(currentState != XletState.ACTIVE) {
						return;
					}
					newState = XletState.PAUSED;
					logger.debug("AMS: xlet.pauseXlet",this);
					xlet.pauseXlet();
				}else if(changingToState == XletRequest.CONDITIONAL_DESTROY) {
					if(currentState == XletState.DESTROYED) {
						return;
					}
					newState = XletState.DESTROYED;
					
					// the cleanup is only released when the xlet accepted the destroy
					boolean destroyed = true;
					try {
						logger.debug("AMS: xlet.destroyXlet(false)",this);
						xlet.destroyXlet(false);
					} catch (XletStateChangeException e) {
						// Refusal leaves the state as is and leaves the cleanup thread waiting.
						newState = this.currentState;
						destroyed = false;
					} finally {
						if (destroyed) {
							// Timeout 0 lets cleanup start without extra delay.
							this.setCleanupTimeout(0);
						}
					}
				}else if(changingToState == XletState.DESTROYED) {
					// A forced destroy does not wake cleanup here; postDestroyXlet(true) does
					// that.
					newState = XletState.DESTROYED;
					if(currentState == XletState.DESTROYED) {
						return;
					}
					
					logger.debug("AMS: xlet.destroyXlet(true)",this);
					xlet.destroyXlet(true);
				}
				
				this.setState(newState);
				
				logger.debug("changed to:"+newState,this);
			} catch (Throwable e) {
				e.printStackTrace();
				// Any other failure forces a destroy, unless the failing transition was already
				// heading to DESTROYED.
				if(newState != XletState.DESTROYED) {
					this.postDestroyXlet(true);
				}
				
			}
		}
	}

	/**
	 * Find the ClassLoader that was used to load the Xlet.
	 * 
	 * @param xletContext
	 *            The Xlet context.
	 * @return the ClassLoader that loaded the Xlet.
	 */
	static ClassLoader findClassLoader(XletContext xletContext) {
		XletManagerAbstract xletManager;
		// Returns null for a context that is not registered, including one removed by cleanUp.
		if ((xletManager = (XletManagerAbstract) instances.get(xletContext)) != null) {
			return xletManager.getClassLoader();
		} else {
			return null;
		}
	}

	public ClassLoader getClassLoader() {
		return xletClass.getClassLoader();
	}

	private void applyBounds() {
		// The DTV container always sits at 0,0 sized width by height (1280x720 by default); the
		// x,y offset goes to its AWT parent.
		this.dtvContainer.setX(0);
		this.dtvContainer.setY(0);
		this.dtvContainer.setWidth(this.width);
		this.dtvContainer.setHeight(this.height);
		this.dtvContainer.setPreferredSize(new Dimension(
				this.width, this.height));
		Container container;
		if ((container = this.dtvContainer.getAwtDelegate()
				.getParent()) != null) {
			container.setBounds(this.boundsX, this.boundsY,
					this.width, this.height);
		}
	}

	public void setBounds(int x, int y, int width, int height) {
		this.boundsX = x;
		this.boundsY = y;
		this.width = width;
		this.height = height;
		// Before the Xlet is created, bounds are only stored; they are applied when dtvContainer
		// is built.
		if(this.dtvContainer != null) {
			applyBounds();
		}
	}

	public void setXletPlayerHandle(int playerHandle) {
		setAttribute("xletPlayerHandle", new Integer(playerHandle));
	}

	/**
	 * Lowers the priority of all threads of the Xlet thread group, keeping
	 * their original priorities to be restored by {@link #showXlet()}.
	 */
	public synchronized void hideXlet() {
		if (suspendedThreads == null) {
			return;
		}

		// Priorities are kept in a WeakHashMap keyed by Thread, so ended threads drop out; the
		// previous record is cleared first.
		Thread[] handles = new Thread[threadGroup.activeCount()];
		int nbHandles = threadGroup.enumerate(handles, true);
		suspendedThreads.clear();
		for (int i = 0; i < nbHandles; i++) {
			suspendedThreads.put(handles[i], new Integer(
					handles[i].getPriority()));
			handles[i].setPriority(Thread.MIN_PRIORITY);
		}

	}

	/**
	 * Restores the thread priorities saved by {@link #hideXlet()}.
	 */
	public synchronized void showXlet() {

		if (suspendedThreads == null || suspendedThreads.isEmpty()) {
			return;
		}

		Set keys;

		if ((keys = suspendedThreads.keySet()) != null) {
			Thread thread;
			for (Iterator i = keys.iterator(); i.hasNext();) {
				// A failure on one thread is printed and the rest are still restored.
				try {
					(thread = (Thread) i.next())
							.setPriority(((Integer) suspendedThreads
									.get(thread)).intValue());
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		suspendedThreads.clear();
	}

	static int counter = 0;

	protected final void finalize() throws Throwable {
		System.out.println("XLET_MAN: FINALIZE");
		super.finalize();
	}
	
}
