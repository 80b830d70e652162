/*
 * Wraps a native player known by an integer handler id and a type code; starting, stopping,
 * deallocating and property access all run in native code.
 */
package br.org.dortanix.javatv.jni;

public class PlayerNative {
	public static final int UNKNOW_PLAYER = -1;
	public static final int AUDIO_PLAYER = 0;
	public static final int VIDEO_PLAYER = 1;
	public static final int TEXT_PLAYER = 2;

	int handlerId;
	int type;

	static {
		// Runs native initIds once at class initialization, before any constructor or native
		// method.
		initIds();
	}

	public PlayerNative(int handlerId) {
		this(handlerId, UNKNOW_PLAYER);
	}

	public PlayerNative(int handlerId, int type) {
		this.handlerId = handlerId;
		this.type = type;
	}

	public static native void initIds();

	public native void start();

	public native void stop();

	public native void deallocate();

	public native void setProperty(String property, String value);

	public native String getProperty(String property);

	public int getType() {
		return type;
	}

	/**
	 * Codes other than 0, 1 or 2, including the default -1, map to null.
	 */
	public String getTypeName() {
		if (type == AUDIO_PLAYER)
			return "audio";
		else if (type == VIDEO_PLAYER)
			return "video";
		else if (type == TEXT_PLAYER)
			return "text";
		else
			return null;
	}
}
