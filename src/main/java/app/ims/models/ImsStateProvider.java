/*
 * A Function0 that returns an ImsLocationModel based on the captured one. The constructor's int
 * fixes which variant is returned.
 */
package app.ims.models;

import kotlin.jvm.functions.Function0;

public final class ImsStateProvider implements Function0 {
    public final int $type;
    public final ImsLocationModel $vm;

    public ImsStateProvider(ImsLocationModel imsLocationModel, int i) {
        this.$type = i;
        this.$vm = imsLocationModel;
    }

    @Override
    public final Object invoke() {
        int i = this.$type;
        ImsLocationModel imsLocationModel = this.$vm;
        // Type 0 returns a copy built with false and 4031, and type 1 a copy built with true and
        // 3903. Any other type returns the captured model itself, not a copy.
        switch (i) {
            case 0:
                return ImsLocationModel.copy(imsLocationModel, false, 4031);
            case 1:
                return ImsLocationModel.copy(imsLocationModel, true, 3903);
            default:
                return imsLocationModel;
        }
    }
}
