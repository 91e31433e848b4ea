/*
 * Runs one of two field actions on a captured TabItem. With kind 0 the item is treated as a
 * ButtonField, and its handler is called with its own enabledState. With any other kind the item
 * is treated as a FormTextItem, and a DraftCollectorContinuation is launched on it.
 */
package pages.forms;

import app.forms.ButtonField;
import app.forms.DraftCollectorContinuation;
import app.forms.FormTextItem;
import app.forms.TabItem;

public final class ViewModelAction implements sj.a_2 {
    public final int kind;
    public final TabItem item;

    /**
     * The item's runtime class must match kind, since invoke casts it without a check and a
     * mismatch throws ClassCastException.
     */
    public ViewModelAction(TabItem buttonField, int i) {
        this.kind = i;
        this.item = buttonField;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        TabItem formTextItem = this.item;
        switch (i) {
            case 0:
                ButtonField field = (ButtonField) formTextItem;
                field.handler.invoke(field.enabledState);
                return dj.c0_2.a;
            default:
                FormTextItem field2 = (FormTextItem) formTextItem;
                // getClass() throws NullPointerException for a null item before anything is
                // launched.
                field2.getClass();
                field2.launch(new DraftCollectorContinuation(field2, null, 2));
                return dj.c0_2.a;
        }
    }
}
