package br.org.dortanix.security;

import com.sun.dtv.platform.UserPropertyPermission;
import com.sun.dtv.resources.ScarceResourcePermission;

import java.awt.AWTPermission;
import java.io.FilePermission;
import java.lang.reflect.ReflectPermission;
import java.net.SocketPermission;
import java.security.CodeSource;
import java.security.GeneralSecurityException;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;
import java.security.SecurityPermission;
import java.util.PropertyPermission;

import javax.microedition.xlet.ixc.IxcPermission;
import javax.tv.media.MediaSelectPermission;
import javax.tv.service.ReadPermission;
import javax.tv.service.selection.SelectPermission;
import javax.tv.service.selection.ServiceContextPermission;

/**
 * Class that implements the JDTV Security Policy
 */
public class CustomPolicy extends Policy
{
	private Permissions permissions;
	private static CustomPolicy instance = null;

	public CustomPolicy() throws GeneralSecurityException
	{
		if (instance != null)
			throw new GeneralSecurityException();
		instance = this;
		refresh();
		setPolicy(this);
	}

	public PermissionCollection getPermissions(CodeSource cs)
	{
		return permissions;
	}

	public void refresh()
	{
		this.permissions = new Permissions();

		// Allow reading the security policy
		permissions.add(new SecurityPermission("getPolicy"));

		// Allow to listen to all AWT Events
		permissions.add(new AWTPermission("listenToAllAWTEvents"));

		// Allow to use the AWT Event Queue
		permissions.add(new AWTPermission("accessEventQueue"));

		// Allow to access classes in sun.awt package
		permissions.add(new RuntimePermission("accessClassInPackage.sun.awt"));

		// Allow to access classes in ceej.security package
		permissions.add(new RuntimePermission(
				"accessClassInPackage.ceej.security"));

		// Allow to access classes in sun.security.util package
		permissions.add(new RuntimePermission(
				"accessClassInPackage.sun.security.util"));

		// Allow stoping a thread
		permissions.add(new RuntimePermission("stopThread"));

		// Allow accessing of declared members
		permissions.add(new RuntimePermission("accessDeclaredMembers"));

		// Allow accessing to thread operations
		permissions.add(new RuntimePermission("modifyThread"));

		// Allow accessing to thread group operations
		permissions.add(new RuntimePermission("modifyThreadGroup"));

		// Allow creating class loaders
		permissions.add(new RuntimePermission("createClassLoader"));

		// Allow setting context classloader
		permissions.add(new RuntimePermission("setContextClassLoader"));

		// Allow setAccessible(true)
		permissions.add(new ReflectPermission("suppressAccessChecks"));

		// Allow to manipulate all files under the root of the file system
		permissions.add(new FilePermission("/-",
				"read, write, delete, execute"));

		// Allow to do all socket operations
		permissions.add(new SocketPermission("*",
				"accept, connect, resolve, listen"));

		// Allow reading all properties
		permissions.add(new PropertyPermission("*", "read"));

		// Allow IXC binding and lookup
		permissions.add(new IxcPermission("*", "bind,lookup"));

		// Allow reading all user properties
		permissions.add(new UserPropertyPermission("*", "read"));

		// Allow scarce resource allocation
		permissions.add(new ScarceResourcePermission("*", "force, reserve"));

		// Allow to read any service information and object
		permissions.add(new ReadPermission(null));

		// Allow to own all service contexts
		permissions.add(new ServiceContextPermission("*", "own"));

		// Allow to manipulate service contexts operations
		permissions.add(new SelectPermission(null, "*"));

		// Allow to manipulate all media selections
		permissions.add(new MediaSelectPermission(null));
	}
}
