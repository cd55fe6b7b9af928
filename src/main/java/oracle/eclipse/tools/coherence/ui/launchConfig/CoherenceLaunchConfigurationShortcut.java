package oracle.eclipse.tools.coherence.ui.launchConfig;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaApplicationLaunchShortcut;

/**
 *
 * A launch configuration shortcut to launch a configuration for a Coherence server
 * 
 */
public class CoherenceLaunchConfigurationShortcut extends JavaApplicationLaunchShortcut
{
  /**
   * The ID of the Coherence launch configuration type
   */
  private final static String LAUNCH_CONFIGURATION = "oracle.eclipse.tools.coherence.launchConfigurationType";

  /**
   * Retrieves the Coherence launch configuration type from the launch manager and returns it.
   * 
   * @return The launch configuration type for launching a Coherence server 
   */
  @Override
  protected ILaunchConfigurationType getConfigurationType()
  {
    // The ID must match a registered launch configuration type; if none is registered under it,
    // the launch manager returns null instead of a type.
    final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
    return manager.getLaunchConfigurationType(LAUNCH_CONFIGURATION);
  }
}
