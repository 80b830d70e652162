package javax.tv.service.selection;

/** Stand-in for the javax.tv permission over service contexts. */
public final class ServiceContextPermission extends stubs.ActionsPermission {
	public ServiceContextPermission(String name, String actions) {
		super(name, actions);
	}
}
