/*
 * A no-argument action on a FormTextItem: kind 0 returns a copy of the current BottomSheetOption
 * in valueState with a new ProviderFactory, or null when none is set; any other kind clears
 * valueFlow to null and returns Unit.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.files.model.BottomSheetOption;
import app.sqlite2.ProviderFactory;

public final class SearchValueLambda implements Function0 {
    public final int kind;
    public final FormTextItem owner;

    public SearchValueLambda(FormTextItem formTextItem, int i) {
        this.kind = i;
        this.owner = formTextItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BottomSheetOption bottomSheetOption = (BottomSheetOption) this.owner.valueState.getValue();
                return bottomSheetOption != null ? BottomSheetOption.copy(bottomSheetOption, null, new ProviderFactory(24), 255) : null;
            default:
                this.owner.valueFlow.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
