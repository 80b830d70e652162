package stubs;

import java.security.BasicPermission;
import java.security.Permission;
import java.security.PermissionCollection;
import java.util.ArrayList;
import java.util.List;

import javax.tv.locator.Locator;

/**
 * Stand-in helper, no platform class: the base of the platform permissions that have a name (a
 * trailing "*" covers a prefix, as in BasicPermission; a null Locator names all) and a
 * comma-separated action list. One implies another of its class whose name it covers and whose
 * actions it holds ("*" holds all).
 */
public abstract class ActionsPermission extends BasicPermission {
	private final String actions;

	protected ActionsPermission(Locator locator, String actions) {
		this(locator == null ? "*" : locator.toExternalForm(), actions);
	}

	protected ActionsPermission(String name, String actions) {
		super(name);
		this.actions = actions == null ? "" : actions;
	}

	public boolean implies(Permission permission) {
		List held = split(actions);
		return super.implies(permission)
				&& (held.contains("*") || held.containsAll(split(permission.getActions())));
	}

	public String getActions() {
		return actions;
	}

	public boolean equals(Object other) {
		return super.equals(other) && actions.equals(((ActionsPermission) other).actions);
	}

	public int hashCode() {
		return super.hashCode();
	}

	/** None: Permissions then asks implies of each held permission. */
	public PermissionCollection newPermissionCollection() {
		return null;
	}

	private static List split(String actions) {
		List list = new ArrayList();
		String[] parts = actions.split(",");
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].trim().length() > 0) {
				list.add(parts[i].trim());
			}
		}
		return list;
	}
}
