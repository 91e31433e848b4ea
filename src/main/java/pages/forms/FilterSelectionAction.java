/*
 * Toggles one filter option in a bottom sheet. invoke fetches the sheet's view model, casts it to
 * FormFilterBottomSheetViewModel, passes the captured FormFilterModel to toggleOption, and returns
 * kotlin.Unit.INSTANCE.
 */
package pages.forms;

import app.forms.serialization.FormFilterModel;
import viewmodels.forms.FormFilterBottomSheetViewModel;

public final class FilterSelectionAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final FormFilterBottomSheet sheet;
    public final FormFilterModel filter;

    public FilterSelectionAction(FormFilterBottomSheet formFilterBottomSheet, FormFilterModel formFilterModel, int i) {
        this.kind = i;
        this.sheet = formFilterBottomSheet;
        this.filter = formFilterModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        FormFilterBottomSheet formFilterBottomSheet = this.sheet;
        FormFilterModel formFilterModel = this.filter;
        // Every kind value, 0 or otherwise, reaches the same toggleOption call with the same
        // filter.
        switch (i) {
            case 0:
                ((FormFilterBottomSheetViewModel) formFilterBottomSheet.getViewModel()).toggleOption(formFilterModel);
                break;
            default:
                ((FormFilterBottomSheetViewModel) formFilterBottomSheet.getViewModel()).toggleOption(formFilterModel);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
