/*
 * List item base that keeps an immutable name and passes the flag to ListItem.
 */
package app.items;

import jm.ListItem;

public abstract class BaseItem extends ListItem {

    public final String name;

    public BaseItem(String name, boolean flag) {
        super(flag);
        this.name = name;
    }
}
