package oracle.eclipse.tools.coherence.ui.launchConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.CoherenceException;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigResource;
import oracle.eclipse.tools.coherence.facets.CoherenceFacet;
import oracle.eclipse.tools.coherence.launchConfig.CoherenceLaunchConfigurationDelegate;
import oracle.eclipse.tools.coherence.ui.internal.CoherenceUiPlugin;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchDelegate;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.EnvironmentTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaArgumentsTab;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaClasspathTab;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaJRETab;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaMainTab;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.ui.PartValidationEvent;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.GridLayoutUtil;
import org.eclipse.sapphire.ui.forms.swt.SapphireForm;
import org.eclipse.sapphire.ui.forms.swt.SwtUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 *
 * The launch configuration tab group for Coherence configuration tabs. This is
 * a set of tabs that will be used in the launch configuration dialog to display
 * various settings for launching a Coherence application.
 * 
 */
public class CoherenceLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup
{
  /**
   * The Coherence tab
   */
  private CoherenceLaunchConfigurationTab coherenceTab;

  public CoherenceLaunchConfigurationTabGroup()
  {
    super();
  }

  /**
   * The launch configuration tab for Coherence.
   * 
   */
  static class CoherenceLaunchConfigurationTab extends AbstractLaunchConfigurationTab
  {
    /**
     * The launch configuration element shown in the form, backed by the
     * Coherence model.
     */
    private ILaunchConfig config;

    private CoherenceLaunchConfigurationTab()
    {
      super();
    }

    /**
     * The current validation state of the tab
     */
    Status validationState = null;

    /**
     * The tab image, made on first request and disposed with the tab.
     */
    private Image image;

    /**
     * The Coherence model holding the configuration key/value pairs. Any
     * property change updates the launch configuration dialog.
     */
    private CoherenceModel model = new CoherenceModel() {
      // Every model change refreshes the dialog, which calls isValid again with the new values.
      public void propertyChanged()
      {
        updateLaunchConfigurationDialog();
      }
    };

    /**
     * Returns the image to display on the label for the tab.
     * 
     * @return The image to display on the label for the tab.
     */
    @Override
    public Image getImage()
    {
      if (image == null)
        image = SwtUtil.createImageDescriptor(CoherenceUiPlugin.class, "images/coherence-configuration.png").createImage();
      return image;
    }

    @Override
    public void dispose()
    {
      super.dispose();
      if (image != null)
        image.dispose();
    }

    @Override
    public void createControl(final Composite parent)
    {
      final LaunchConfigResource res = new LaunchConfigResource(model);
      config = ILaunchConfig.TYPE.instantiate(res);

      Composite topTabControl = new Composite(parent, SWT.NONE);
      topTabControl.setLayout(GridLayoutUtil.glayout(1, 10, 10));

      final SapphireForm coherenceLaunchConfigControl = new SapphireForm(topTabControl, config, DefinitionLoader.context(
          this.getClass()).sdef("sdef.CoherenceLaunchConfig").form());

      coherenceLaunchConfigControl.setLayoutData(GridLayoutUtil.gdfill());
      setControl(topTabControl);

      final Runnable messageUpdateOperation = new Runnable() {
        public void run()
        {
          validationState = coherenceLaunchConfigControl.part().validation();
        }
      };

      // Run once up front so isValid sees the form's initial validation state before any value is
      // edited.
      messageUpdateOperation.run();

      final Listener messageUpdateListener = new Listener() {
        @Override
        public void handle(Event event)
        {
          // Only validation events change the stored state; other part events are ignored.
          if (event instanceof PartValidationEvent)
          {
            messageUpdateOperation.run();
          }
        }
      };

      coherenceLaunchConfigControl.part().attach(messageUpdateListener);
    }

    @Override
    public String getName()
    {
      return Resources.coherence;
    }

    @Override
    public boolean isValid(ILaunchConfiguration launchConfig)
    {
      boolean valid = super.isValid(launchConfig);
      if (valid)
      {
        // Clears any message left by an earlier check before the checks are run again.
        setErrorMessage(null);
        CoherenceLaunchConfigurationDelegate delegate = getCoherenceLaunchConfigurationDelegate(launchConfig);
        try
        {
          IJavaProject javaProject = delegate.getJavaProject(launchConfig);
          if (javaProject == null)
          {
            // A missing Java project and a missing Coherence facet report the same message.
            setErrorMessage(Resources.coherenceFacetError);
            return false;
          }
          IProject project = javaProject.getProject();
          boolean hasCoherence = CoherenceFacet.isInstalled(project);
          if (!hasCoherence)
          {
            setErrorMessage(Resources.coherenceFacetError);
            return false;
          }
        }
        catch (CoreException e)
        {
          // On failure the facet check is skipped, and only the form's validation state below can
          // still reject the configuration.
          LoggingService.logException(CoherenceUiPlugin.getDefault(), e);
        }

        // The form has a listener that keeps track of the current validation
        // state when a value is updated in the UI. This is used to determine
        // if a validation error should be reported here.
        if (validationState != null && validationState.severity() == Status.Severity.ERROR)
        {
          setErrorMessage(validationState.message());
          return false;
        }
      }
      return true;
    }

    @Override
    public void initializeFrom(ILaunchConfiguration configuration)
    {
      model.clearValues();
      try
      {
        // The null cast picks the Map overload of getAttribute, so a configuration that was never
        // applied yields null here rather than an exception.
        Map<String, String> map = configuration.getAttribute("coherence.values", (Map<String, String>) null);
        if (map != null)
        {
          for (Map.Entry<String, String> entry : map.entrySet())
          {
            model.setValue(entry.getKey(), entry.getValue());
          }
        }
      }
      catch (CoreException e)
      {
        LoggingService.logException(CoherenceUiPlugin.getDefault(), e);
      }

      // parseCoherenceModel fills and returns this same model instance, so the resource bound to
      // config in createControl still points at the live model. The stored values are loaded
      // before the classpath and VM arguments are parsed.
      model = parseCoherenceModel(configuration);
      // The form only reflects the reloaded model after this refresh. config is only set in
      // createControl, so this expects the control to exist already.
      config.refresh();
    }

    /**
     * Parses the classpath, boot classpath and VM arguments of this launch
     * configuration into the model.
     * 
     * @param configuration
     * @return The CoherenceModel instance for this launch configuration
     */
    private CoherenceModel parseCoherenceModel(ILaunchConfiguration configuration)
    {
      model.clear();
      try
      {
        // Find the config delegate and work out what the classpath is
        CoherenceLaunchConfigurationDelegate delegate = getCoherenceLaunchConfigurationDelegate(configuration);
        String vmArguments = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, "");
        String[] classpaths = delegate.getClasspath(configuration);
        String[] bootClasspaths = delegate.getBootpath(configuration);

        model.setJavaProject(delegate.getJavaProject(configuration));
        model.setWorkingDir(delegate.getWorkingDirectory(configuration));
        // Parse using the classpath and boot classpath together
        model.parse(concat(classpaths, bootClasspaths), vmArguments);
      }
      catch (CoreException e)
      {
        LoggingService.logException(CoherenceUiPlugin.getDefault(), e);
      }
      catch (CoherenceException e)
      {
        LoggingService.logException(CoherenceUiPlugin.getDefault(), e);
      }
      return model;
    }

    @Override
    public void performApply(ILaunchConfigurationWorkingCopy configuration)
    {
      Map<String, String> systemPropertiesMap = new HashMap<String, String>();
      Map<String, String> valuesMap = new HashMap<String, String>();
      // A key goes into each map only when it has a non-null value there, so a key can appear in
      // one map, in both, or in neither.
      for (String key : model.getKeySet())
      {
        String systemProperty = model.getSystemProperty(key);
        if (systemProperty != null)
          systemPropertiesMap.put(key, systemProperty);

        String value = model.getValue(key);
        if (value != null)
          valuesMap.put(key, value);
      }
      configuration.setAttribute("coherence.system.properties", systemPropertiesMap);
      // This attribute name must stay the same as the one read back in initializeFrom.
      configuration.setAttribute("coherence.values", valuesMap);

    }

    /**
     * Nothing is written here, so a new configuration has no "coherence.values" attribute and
     * initializeFrom finds a null map.
     */
    @Override
    public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
    {
    }
  }

  @Override
  public void createTabs(ILaunchConfigurationDialog dialog, String mode)
  {
    coherenceTab = new CoherenceLaunchConfigurationTab();

    // The array order is the tab order in the dialog, with the Coherence tab second, after the
    // Java main tab.
    ILaunchConfigurationTab[] tabs = new ILaunchConfigurationTab[] { new JavaMainTab(), coherenceTab, new JavaArgumentsTab(), new JavaJRETab(),
        new JavaClasspathTab(), new SourceLookupTab(), new EnvironmentTab(), new CommonTab() };
    for (ILaunchConfigurationTab tab : tabs)
    {
      // Each tab is given the dialog before setTabs registers the array.
      tab.setLaunchConfigurationDialog(dialog);
    }
    setTabs(tabs);
  }

  /**
   * Returns a CoherenceLaunchConfigurationDelegate for the given configuration.
   * 
   * @param configuration
   * @return A CoherenceLaunchConfigurationDelegate, or null if none is found
   */
  private static CoherenceLaunchConfigurationDelegate getCoherenceLaunchConfigurationDelegate(final ILaunchConfiguration configuration)
  {
    CoherenceLaunchConfigurationDelegate coherenceDelegate = null;
    try
    {
      // Search for the configuration delegates that can handle this launch
      // configuration and then find the coherence one
      ILaunchConfigurationType type = configuration.getType();
      // Only delegates that support debug mode are searched, and the first Coherence delegate
      // found is used.
      Set<String> modes = new HashSet<String>();
      modes.add(ILaunchManager.DEBUG_MODE);
      for (ILaunchDelegate delegate : type.getDelegates(modes))
      {
        if (delegate.getDelegate() instanceof CoherenceLaunchConfigurationDelegate)
        {
          coherenceDelegate = (CoherenceLaunchConfigurationDelegate) delegate.getDelegate();
          break;
        }
      }
    }
    catch (CoreException e)
    {
    }
    return coherenceDelegate;
  }

  /**
   * Combines the two arrays into a single array
   * 
   * @param a
   * @param b
   * @return The results of concatenating a and b
   */
  private static String[] concat(final String[] a, final String[] b)
  {
    // When only one array is null, the other array is returned itself, not a copy.
    if (a == null && b == null)
      return null;
    if (a == null)
      return b;
    if (b == null)
      return a;
    // The first array keeps its order and comes first: {"a.jar", "b.jar"} and {"rt.jar"} give
    // {"a.jar", "b.jar", "rt.jar"}, so the classpath entries come before the boot classpath.
    String[] all = new String[a.length + b.length];
    System.arraycopy(a, 0, all, 0, a.length);
    System.arraycopy(b, 0, all, a.length, b.length);
    return all;
  }

  /**
   * Internationalisation of strings for this class
   */
  @SuppressWarnings("javadoc")
  private static final class Resources extends NLS
  {
    public static String coherence;
    public static String coherenceFacetError;
    static
    {
      // NLS fills each public static field from the message key of the same name, in the bundle
      // named after the outer class. If a field is renamed, its key must be renamed too.
      initializeMessages(CoherenceLaunchConfigurationTabGroup.class.getName(), Resources.class);
    }
  }
}
