package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/** The operational override file (root "coherence"). */
@XmlBinding( path = "coherence" )
public interface ICoherenceOverride extends Element
{
    ElementType TYPE = new ElementType( ICoherenceOverride.class );

    @Type( base = IClusterConfig.class )
    ImpliedElementProperty PROP_CLUSTER_CONFIG = new ImpliedElementProperty( TYPE, "ClusterConfig" );

    IClusterConfig getClusterConfig();
}
