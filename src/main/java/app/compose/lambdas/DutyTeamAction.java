package app.compose.lambdas;

import app.duty.DutyMessageAction;

import dj.c0_2;

import viewmodels.base.BaseViewModel;
import viewmodels.duty.DutyViewModel;

/**
 * Kind 0 builds DutyMessageAction with final argument 1 and any other kind with 0; both run
 * through launchIo.
 */
public final class DutyTeamAction implements sj.a_2 {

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
                // Throws NullPointerException on a null viewModel before launchIo runs.
                model.getClass();
                BaseViewModel.launchIo(model, new DutyMessageAction(model, id, null, 1));
                return c0_2.a;
            default:
                model = this.viewModel;
                id = this.memberId;
                model.getClass();
                BaseViewModel.launchIo(model, new DutyMessageAction(model, id, null, 0));
                return c0_2.a;
        }
    }
}
