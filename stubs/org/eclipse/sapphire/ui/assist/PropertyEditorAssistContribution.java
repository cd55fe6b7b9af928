/* Stand-in for Eclipse Sapphire (one assist contribution: text with links that run their actions). */
package org.eclipse.sapphire.ui.assist;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PropertyEditorAssistContribution
{
    private final String text;
    private final Map<String, Runnable> links;

    private PropertyEditorAssistContribution( final String text, final Map<String, Runnable> links )
    {
        this.text = text;
        this.links = Collections.unmodifiableMap( links );
    }

    public static Factory factory()
    {
        return new Factory();
    }

    public String text()
    {
        return this.text;
    }

    public Runnable link( final String href )
    {
        return this.links.get( href );
    }

    public static final class Factory
    {
        private String text;
        private final Map<String, Runnable> links = new LinkedHashMap<String, Runnable>();

        public Factory text( final String text )
        {
            this.text = text;
            return this;
        }

        public Factory link( final String href, final Runnable action )
        {
            this.links.put( href, action );
            return this;
        }

        public PropertyEditorAssistContribution create()
        {
            return new PropertyEditorAssistContribution( this.text, new LinkedHashMap<String, Runnable>( this.links ) );
        }
    }
}
