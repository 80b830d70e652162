package com.sun.dtv.platform;

/** Stand-in for the platform's permission over user properties. */
public final class UserPropertyPermission extends stubs.ActionsPermission {
	public UserPropertyPermission(String name, String actions) {
		super(name, actions);
	}
}
