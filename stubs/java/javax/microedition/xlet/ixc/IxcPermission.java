package javax.microedition.xlet.ixc;

/** Stand-in for the platform's permission to bind and look up inter-Xlet objects. */
public final class IxcPermission extends stubs.ActionsPermission {
	public IxcPermission(String name, String actions) {
		super(name, actions);
	}
}
