package javax.tv.service;

import javax.tv.locator.Locator;

/** Stand-in for the javax.tv permission to read service information (null: all of it). */
public final class ReadPermission extends stubs.ActionsPermission {
	public ReadPermission(Locator locator) {
		super(locator, "");
	}
}
