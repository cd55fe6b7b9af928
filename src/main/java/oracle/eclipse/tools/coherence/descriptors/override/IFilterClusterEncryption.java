/*
 * Three string values of the cluster's encryption filter element, with the cipher transformation
 * stored as a filter init parameter.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/** The cluster's encryption "filter": its name, class and cipher transformation (algorithm/mode/padding). */
public interface IFilterClusterEncryption extends Element
{
    ElementType TYPE = new ElementType( IFilterClusterEncryption.class );

    ValueProperty PROP_FILTER_NAME = new ValueProperty( TYPE, "FilterName" );

    Value<String> getFilterName();

    ValueProperty PROP_FILTER_CLASS = new ValueProperty( TYPE, "FilterClass" );

    Value<String> getFilterClass();

    /**
     * The transformation is the param-value under init-params/init-param, not a direct child of
     * the filter.
     */
    @XmlBinding( path = "init-params/init-param/param-value" )
    ValueProperty PROP_TRANSFORMATION = new ValueProperty( TYPE, "Transformation" );

    Value<String> getTransformation();
}
