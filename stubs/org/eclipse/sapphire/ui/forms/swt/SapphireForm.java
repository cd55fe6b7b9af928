/* Stand-in for Eclipse Sapphire (renders a definition's property editors: label, field, action buttons, aux text, assist links). */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.*;
import java.util.List;

import org.eclipse.sapphire.*;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.ui.*;
import org.eclipse.sapphire.ui.assist.*;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.*;
import org.eclipse.swt.widgets.*;
import org.eclipse.swt.widgets.Text;

public class SapphireForm extends Composite {
    private final SapphirePart part;
    private final List<Runnable> refreshers = new ArrayList<Runnable>();
    private final List<PropertyEditorPart> parts = new ArrayList<PropertyEditorPart>();
    private final Set<Element> watched = new HashSet<Element>();
    private final Listener listener = new Listener() {
        @Override
        public void handle(Event event) {
            queueRefresh();
        }
    };
    private boolean queued;

    public SapphireForm(Composite parent, Element element, PartDef def) {
        this(parent, element, def, null);
    }

    public SapphireForm(Composite parent, Element element, PartDef def, SapphirePart parentPart) {
        super(parent, SWT.NONE);
        part = new SapphirePart(parentPart, element);
        setLayout(new GridLayout(3, false));
        watch(element.root());
        render(def, element);
        refresh();
        addListener(SWT.Dispose, e -> {
            for (Element w : watched) {
                if (!w.disposed()) {
                    w.detach(listener);
                }
            }
            parts.forEach(PropertyEditorPart::dispose);
        });
    }

    public SapphirePart part() {
        return part;
    }

    private void watch(Element element) {
        if (watched.add(element)) {
            element.attach(listener);
        }
    }

    private void render(PartDef def, Element element) {
        watch(element);
        for (PartDef child : def.children(null)) {
            if (child.tag().equals("section")) {
                final Label title = new Label(this, SWT.NONE);
                title.setText(child.attr("label", ""));
                title.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
                render(child, child.element(element));
            } else if (child.tag().equals("property")) {
                editor(new PropertyEditorPart(part, element, child), child.attr("label"));
            }
        }
    }

    private void editor(PropertyEditorPart editor, String label) {
        parts.add(editor);
        final PropertyDef def = editor.property().definition();
        new Label(this, SWT.NONE).setText((label != null ? label : def.getLabel(false, CapitalizationType.FIRST_WORD_ONLY, false)) + ":");
        final Control field;
        if (def instanceof ValueProperty) {
            final Value<?> value = (Value<?>) editor.property();
            final Text text = new Text(this, SWT.BORDER | (editor.isReadOnly() ? SWT.READ_ONLY : 0));
            text.addModifyListener(e -> {
                if (!text.getText().equals(str(value.text(false)))) {
                    if (text.getText().isEmpty()) {
                        value.clear();
                    } else {
                        value.write(text.getText());
                    }
                }
            });
            refreshers.add(() -> {
                if (!text.getText().equals(str(value.text(false)))) {
                    text.setText(str(value.text(false)));
                }
                text.setMessage(str(value.getDefaultText()));
            });
            field = text;
        } else {
            final org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(this, SWT.BORDER);
            refreshers.add(() -> {
                list.removeAll();
                for (Object item : (Iterable<?>) editor.property()) {
                    list.add(itemText((Element) item));
                }
            });
            field = list;
        }
        field.setData("property", def.name());
        field.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        final Composite side = new Composite(this, SWT.NONE);
        side.setLayout(new RowLayout());
        for (SapphireActionHandler handler : editor.handlers) {
            final Button button = new Button(side, SWT.PUSH);
            button.setText(handler.getLabel());
            button.setData("handler", handler);
            button.addListener(SWT.Selection, e -> {
                handler.execute(new SwtPresentation(getShell()));
                queueRefresh();
            });
            refreshers.add(() -> {
                handler.refreshEnablementState();
                button.setEnabled(handler.isEnabled());
            });
        }
        final Label aux = new Label(side, SWT.NONE);
        refreshers.add(() -> aux.setText(editor.auxText()));
        if (!editor.contributors.isEmpty()) {
            new Label(this, SWT.NONE);
            final Composite assist = new Composite(this, SWT.NONE);
            assist.setLayout(new RowLayout(SWT.VERTICAL));
            assist.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
            assist.setData("property", def.name());
            editor.contributors.forEach(c -> c.onBroadcast(this::queueRefresh));
            refreshers.add(() -> {
                for (Control c : assist.getChildren()) {
                    c.dispose();
                }
                for (PropertyEditorAssistSection section : editor.assist(getShell()).getSections()) {
                    for (PropertyEditorAssistContribution contribution : section.getContributions()) {
                        final Link link = new Link(assist, SWT.NONE);
                        // The stub lists assist contributions as inline links with paragraph
                        // markup stripped; Sapphire shows assist in a popup opened from the
                        // field's decorator.
                        link.setText(contribution.text().replaceAll("</?p>| nowrap=\"true\"", ""));
                        link.setData("section", section.id());
                        link.addListener(SWT.Selection, e -> {
                            contribution.link(e.text).run();
                            queueRefresh();
                        });
                    }
                }
            });
        }
    }

    private static String str(String text) {
        return text == null ? "" : text;
    }

    private static String itemText(Element item) {
        for (PropertyDef p : item.type().properties()) {
            if (p instanceof ValueProperty && item.property((ValueProperty) p).text() != null) {
                return item.property((ValueProperty) p).text();
            }
        }
        return item.type().getSimpleName();
    }

    public void queueRefresh() {
        if (!queued && !isDisposed()) {
            queued = true;
            getDisplay().asyncExec(() -> {
                queued = false;
                if (!isDisposed()) {
                    refresh();
                }
            });
        }
    }

    public void refresh() {
        refreshers.forEach(Runnable::run);
        part.refreshValidation();
        layout(true, true);
        getShell().layout(new Control[] { this });
    }
}
