package javax.tv.service.selection;

import javax.tv.locator.Locator;

/** Stand-in for the javax.tv permission to select services (null: all of them). */
public final class SelectPermission extends stubs.ActionsPermission {
	public SelectPermission(Locator locator, String actions) {
		super(locator, actions);
	}
}
