package br.org.dortanix.dtv.xlet;

/** The device's side of the manager, in the native library that XletManagerAbstract loads. */
final class XletManagerNative {
	/** Releases the native application of the given ids. */
	static native void pDestroyCCApplication(int applicationId, int organizationId);
}
