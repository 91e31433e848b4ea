/*
 * BaseItem with a simple page renderer and two page counters, starting as null and zero.
 */
package app.items;

import tq.SimplePageRenderer;

public final class SimpleItem extends BaseItem {

    public SimplePageRenderer pageRenderer;
    public int totalPages, currentPage;

    public SimpleItem(String name, boolean flag) {
        super(name, flag);
    }
}
