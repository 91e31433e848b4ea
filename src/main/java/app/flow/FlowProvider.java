/*
 * Contract in which accepts tests an o_2 spec and observe returns a Flow for e_2 settings.
 */
package app.flow;

import d6.o_2;

import kotlinx.coroutines.flow.Flow;

import v5.e_2;

public interface FlowProvider {
    boolean accepts(o_2 spec);

    Flow observe(e_2 settings);
}
