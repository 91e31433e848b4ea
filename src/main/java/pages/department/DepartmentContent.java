/*
 * A Compose restart lambda that redraws one of two department cards from the captured screen model
 * and view model. Type 0 draws the child departments card, and any other type draws the employees
 * card.
 */
package pages.department;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import department.DepartmentScreenModel;
import viewmodels.department.DepartmentViewModel;

public final class DepartmentContent implements Function2 {
    public final int $$changed;
    public final DepartmentScreenModel $state;
    public final int $type;
    public final DepartmentViewModel $vm;

    /**
     * The third argument holds the changed flags and the fourth holds the type, even though the
     * type is stored first.
     */
    public DepartmentContent(DepartmentScreenModel departmentScreenModel, DepartmentViewModel departmentViewModel, int i, int i2) {
        this.$type = i2;
        this.$state = departmentScreenModel;
        this.$vm = departmentViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.$type) {
            case 0:
                // ORs 1 into the captured flags, for example 0 becomes 1 and 4 becomes 5, before
                // updateChangedFlags. Both branches do the same, so only the card called differs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DepartmentScreenKt.childDepartmentsCard(this.$state, this.$vm, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DepartmentScreenKt.employeesCard(this.$state, this.$vm, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
