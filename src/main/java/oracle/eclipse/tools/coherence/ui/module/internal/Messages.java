/*
 * Holds localized strings for this module UI package; the static block loads the fields from the
 * bundle named after this class.
 */
package oracle.eclipse.tools.coherence.ui.module.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	public static String GarDependencyPropertyPage_0;
	public static String GarDependencyPropertyPage_1;
	
	public static String DeploymentAssembly;
	public static String GarDeploymentAssembly;
	public static String ManifestEntries;
	
	static {
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}

	/**
	 * A private constructor keeps this holder from being instantiated.
	 */
	private Messages() {
	}
}
