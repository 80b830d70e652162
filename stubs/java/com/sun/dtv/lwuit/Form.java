package com.sun.dtv.lwuit;

/** Stand-in for the platform's LWUIT form: a top-level component, released by FormHelper. */
public class Form extends Component {
	boolean destroyed;
}
