/*
 * Allocates an array with one slot per flow: Object[] for type 0 and Constraint[] for any other
 * type. For example, three flows give a three-element array of that kind.
 */
package app.chat;

import kotlinx.coroutines.flow.Flow;

import workmanager.constraints.Constraint;

public final class FlowArrayFactory implements sj.a_2  {
    public FlowArrayFactory(Flow[] flowArr, int type) {
        this.type = type;
        this.flows = flowArr;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new Object[this.flows.length];
            default:
                return new Constraint[this.flows.length];
        }
    }

    public final int type;
    public final Flow[] flows;
}
