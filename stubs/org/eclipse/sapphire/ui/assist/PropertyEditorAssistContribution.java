/* Stand-in for Eclipse Sapphire (an assist contribution: text whose links run their actions). */
package org.eclipse.sapphire.ui.assist;

import java.util.*;

public final class PropertyEditorAssistContribution {
    private final String text;
    private final Map<String, Runnable> links;

    private PropertyEditorAssistContribution(String text, Map<String, Runnable> links) {
        this.text = text;
        this.links = links;
    }

    public static Factory factory() {
        return new Factory();
    }

    public String text() {
        return text;
    }

    public Runnable link(String href) {
        return links.get(href);
    }

    public static final class Factory {
        private String text;
        private final Map<String, Runnable> links = new HashMap<String, Runnable>();

        public void text(String text) {
            this.text = text;
        }

        public void link(String href, Runnable action) {
            links.put(href, action);
        }

        public PropertyEditorAssistContribution create() {
            return new PropertyEditorAssistContribution(text, new HashMap<String, Runnable>(links));
        }
    }
}
