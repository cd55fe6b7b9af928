/*
 * Sapphire resource with no storage of its own: every value property reads and writes the
 * CoherenceModel entry named after the property, and DefaultValues supplies the model's parsed
 * default.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;
import org.eclipse.sapphire.services.DefaultValueService;

/**
 * Binds each ILaunchConfig value to the CoherenceModel value of the same key.
 */
public final class LaunchConfigResource extends Resource
{
    private final CoherenceModel model;

    public LaunchConfigResource( final CoherenceModel model )
    {
        // There is no parent resource, so this resource is the root.
        super( null );
        this.model = model;
    }

    public CoherenceModel getCoherenceModel()
    {
        return this.model;
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        // The property name is the model key; e.g. PROP_CLUSTER_NAME reads and writes the model
        // value "ClusterName".
        final String key = property.name();

        return new ValuePropertyBinding()
        {
            @Override
            public String read()
            {
                return model.getValue( key );
            }

            @Override
            public void write( final String value )
            {
                // Writing null removes the key in setValue, and propertyChanged follows each
                // write.
                model.setValue( key, value );
                model.propertyChanged();
            }
        };
    }

    /**
     * The default of a value: what CoherenceModel.parse learnt for its key.
     */
    public static final class DefaultValues extends DefaultValueService
    {
        @Override
        public String value()
        {
            final Property property = context( Property.class );
            // Works only on elements whose resource is a LaunchConfigResource, because of the
            // cast; returns null when parse learnt nothing for the key.
            return ( (LaunchConfigResource) property.element().resource() ).getCoherenceModel().getDefaultValue( property.name() );
        }
    }
}
