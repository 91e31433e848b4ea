/*
 * Asks the duty view model to run a DutyMessageAction on its IO launcher for one captured member
 * id. Kind 0 builds the action with third argument 1, and any other kind builds it with 0. invoke
 * returns Unit, so it fits a no-argument callback slot.
 */
package app.compose.lambdas;

import app.duty.DutyMessageAction;

import kotlin.Unit;

import viewmodels.base.BaseViewModel;
import viewmodels.duty.DutyViewModel;

public final class DutyTeamAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final DutyViewModel viewModel;
    public final String memberId;

    public DutyTeamAction(DutyViewModel value, String string, int kind) {
        this.kind = kind;

        this.viewModel = value;
        this.memberId = string;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {


            case 0:
                DutyViewModel model = this.viewModel;
                String id = this.memberId;
                // getClass() throws NullPointerException on a null view model before anything is
                // launched.
                model.getClass();
                model.launchIo(new DutyMessageAction(model, id, 1));
                return Unit.INSTANCE;
            default:
                model = this.viewModel;
                id = this.memberId;
                model.getClass();
                model.launchIo(new DutyMessageAction(model, id, 0));
                return Unit.INSTANCE;
        }
    }
}
