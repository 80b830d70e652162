package com.sun.dtv.lwuit;

/** Stand-in for the platform's form helper: releases a form; it stays in its container. */
public final class FormHelper {
	public static void destroyForm(Form form) {
		form.destroyed = true;
	}
}
