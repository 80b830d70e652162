package javax.tv.media;

import javax.tv.locator.Locator;

/** Stand-in for the javax.tv permission to select media (null: all of it). */
public final class MediaSelectPermission extends stubs.ActionsPermission {
	public MediaSelectPermission(Locator locator) {
		super(locator, "");
	}
}
