/*
 * BaseItem carrying mutable paging counters plus renderer, service and state references; the
 * counters start at 0 and the references at null until assigned.
 */
package app.items;

import tq.PageRenderer;
import tq.PageService;
import tq.PageState;

public final class DetailedItem extends BaseItem {

    public int page, pageCount;
    public PageRenderer pageRenderer;
    public PageService pageService;
    public PageState pageState;

    public DetailedItem(String name, boolean flag) {
        super(name, flag);
    }
}
