/*
 * Runs one of several user-card reactions to a given text, chosen by actionId. It copies the text
 * with a matching notice, opens a menu for it in the background, or shows phone actions for it.
 * Every branch returns Unit.INSTANCE.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import viewmodels.base.BaseViewModel;
import viewmodels.userCard.UserCardViewModel;

public final class UserCardAction implements a_2 {
    public final int actionId;
    public final UserCardViewModel viewModel;
    public final String text;

    public UserCardAction(UserCardViewModel userCardViewModel, String str, int i) {
        this.actionId = i;
        this.viewModel = userCardViewModel;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        // Values 0 and 3 launch ShowMenuLambda with a last argument of 2 or 1. Values 1, 2 and 5,
        // and any other value, show the text with a copied notice for the address, phone,
        // personnel number or login.
        int i = this.actionId;
        Unit unit = Unit.INSTANCE;
        String str = this.text;
        UserCardViewModel userCardViewModel = this.viewModel;
        switch (i) {
            case 0:
                int i2 = UserCardViewModel.stabilityVersion;
                BaseViewModel.launchIo(userCardViewModel, new ShowMenuLambda(userCardViewModel, str, 2));
                return unit;
            case 1:
                int i3 = UserCardViewModel.stabilityVersion;
                userCardViewModel.showMessage(str, "Адрес скопирован");
                return unit;
            case 2:
                int i4 = UserCardViewModel.stabilityVersion;
                userCardViewModel.showMessage(str, "Телефон скопирован");
                return unit;
            case 3:
                int i5 = UserCardViewModel.stabilityVersion;
                BaseViewModel.launchIo(userCardViewModel, new ShowMenuLambda(userCardViewModel, str, 1));
                return unit;
            case 4:
                // The phone action list is built from the text first and then passed to
                // showActions.
                UserCardViewModel.showActions(userCardViewModel, userCardViewModel.buildPhoneActions(str, true));
                return unit;
            case 5:
                userCardViewModel.showMessage(str, "Табельный номер скопирован");
                return unit;
            case 6:
                int i6 = UserCardViewModel.stabilityVersion;
                // Cases 6 and 7 behave the same way: both call showPhoneActions with true.
                userCardViewModel.showPhoneActions(str, true);
                return unit;
            case 7:
                int i7 = UserCardViewModel.stabilityVersion;
                userCardViewModel.showPhoneActions(str, true);
                return unit;
            default:
                userCardViewModel.showMessage(str, "Логин скопирован");
                return unit;
        }
    }
}
