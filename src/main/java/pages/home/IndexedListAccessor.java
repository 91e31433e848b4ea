/*
 * Reads the element at a given list index and, depending on the kind fixed at construction,
 * returns nothing, a chat message id or a YearReference lookup of that element.
 */
package pages.home;

import app.chat.ChatMessageModel;

import java.util.List;

import pages.searchUser.YearReference;

public final class IndexedListAccessor implements functions.ValueCallback2 {
    public final int kind;
    public final List items;

    /**
     * This constructor fixes kind 2, the YearReference lookup.
     */
    public IndexedListAccessor(List items) {
        this.kind = 2;
        this.items = items;
    }

    public final Object invoke(Object index) {
        switch (this.kind) {
            // Kind 0 and any kind other than 1 or 2 only read the element and return null, so an
            // out-of-range index still fails.
            case 0:
                int idx = ((Number) index).intValue();
                this.items.get(idx);
                return null;
            case 1:
                int idx2 = ((Number) index).intValue();
                return ((ChatMessageModel) this.items.get(idx2)).id;
            case 2:
                int idx3 = ((Number) index).intValue();
                return YearReference.INSTANCE.get(this.items.get(idx3));
            default:


                int idx4 = ((Number) index).intValue();
                this.items.get(idx4);
                return null;
        }
    }

    public IndexedListAccessor(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }
}
