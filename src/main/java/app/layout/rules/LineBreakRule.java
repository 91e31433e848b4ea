package app.layout.rules;

import dr.e_2;

import gr.t_2;
import gr.y_2;

public final class LineBreakRule implements jr.a_2 {
    @Override
    public final char a() {
        return '~';
    }

    @Override
    public final int b() {
        return 2;
    }

    @Override
    public final char c() {
        return '~';
    }

    @Override
    public final int d(e_2 first, e_2 second) {
        // Needs g of at least 2 on both arguments; g values 3 and 1 give 0.
        return (first.g >= 2 && second.g >= 2) ? 2 : 0;
    }

    @Override
    public final void e(y_2 start, y_2 end, int glyphCount) {
        // Moves every node between the two delimiters into a new wrapper node placed after the start.
        t_2 merged = new zq.a_2();
        t_2 node = start.e;
        // Stops at end, which is never moved, or at null if end never follows.
        while (node != null && node != end) {
            // Read before merged.b takes node, because that call may relink it.
            t_2 next = node.e;
            merged.b(node);
            node = next;
        }
        start.d(merged);
    }
}
