package com.sun.dtv.resources;

/** Stand-in for the platform's permission over scarce resources (tuners, decoders). */
public final class ScarceResourcePermission extends stubs.ActionsPermission {
	public ScarceResourcePermission(String name, String actions) {
		super(name, actions);
	}
}
