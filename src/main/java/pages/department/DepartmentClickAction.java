/*
 * A no-argument callback that starts a DepartmentLoadCoroutine on the captured DepartmentViewModel
 * through BaseViewModel.launch, and then returns Unit.
 */
package pages.department;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import department.DepartmentLoadCoroutine;
import viewmodels.base.BaseViewModel;
import viewmodels.department.DepartmentViewModel;

public final class DepartmentClickAction implements Function0 {
    public final DepartmentViewModel $vm;
    public final int $type;

    /**
     * The view model comes first and the type second, the reverse of the field order.
     */
    public DepartmentClickAction(DepartmentViewModel departmentViewModel, int i) {
        this.$type = i;
        this.$vm = departmentViewModel;
    }

    @Override
    public final Object invoke() {
        // The type selects which load coroutine is launched on the view model
        switch (this.$type) {
            case 0: {
                DepartmentViewModel vm = this.$vm;
                BaseViewModel.launch(vm, new DepartmentLoadCoroutine(vm, null, 0));
                break;
            }
            case 1: {
                DepartmentViewModel vm = this.$vm;
                BaseViewModel.launch(vm, new DepartmentLoadCoroutine(vm, null, 1));
                break;
            }
            // Types 0 and 1 pass their own value to the coroutine. Every other type, including
            // negatives, passes 2, so types 2, 5 and -1 all start the same load.
            default: {
                DepartmentViewModel vm = this.$vm;
                BaseViewModel.launch(vm, new DepartmentLoadCoroutine(vm, null, 2));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
