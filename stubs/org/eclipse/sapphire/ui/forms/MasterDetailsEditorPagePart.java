/* Stand-in for Eclipse Sapphire (a master-details editor page: outline nodes from the definition). */
package org.eclipse.sapphire.ui.forms;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.sapphire.ui.def.PartDef;

public class MasterDetailsEditorPagePart extends SapphirePart
{
    private final PartDef def;
    private final MasterDetailsContentOutline outline = new MasterDetailsContentOutline();

    public MasterDetailsEditorPagePart( final SapphirePart parent, final Element element, final PartDef def )
    {
        super( parent, element );
        this.def = def;
    }

    public MasterDetailsContentOutline outline()
    {
        return this.outline;
    }

    public List<Node> nodes()
    {
        return nodes( this.def, getModelElement(), "" );
    }

    private static List<Node> nodes( final PartDef parentDef, final Element element, final String prefix )
    {
        final List<Node> result = new ArrayList<Node>();
        for( PartDef def : parentDef.children( "node" ) )
        {
            if( def.attr( "list" ) == null )
            {
                final Element nodeElement = def.element( element );
                result.add( new Node( def.attr( "label" ), prefix + def.attr( "label" ), nodeElement, def ) );
            }
            else
            {
                for( Object item : (ElementList<?>) element.property( def.attr( "list" ) ) )
                {
                    final Element itemElement = (Element) item;
                    final String label = String.valueOf( ( (Value<?>) itemElement.property( def.attr( "label-property" ) ) ).text() );
                    result.add( new Node( label, prefix + label, itemElement, def ) );
                }
            }
        }
        for( Node node : result )
        {
            node.children.addAll( nodes( node.def, node.element, node.path + "/" ) );
        }
        return result;
    }

    public static final class Node
    {
        public final String label;
        public final String path;
        public final Element element;
        public final PartDef def;
        public final List<Node> children = new ArrayList<Node>();

        Node( final String label, final String path, final Element element, final PartDef def )
        {
            this.label = label;
            this.path = path;
            this.element = element;
            this.def = def;
        }
    }
}
