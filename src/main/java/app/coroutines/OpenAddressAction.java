/*
 * Runs one of seven user-card actions, chosen by actionId, when invoked. The actions copy or offer
 * the contact's email or phone, toggle two boolean states with a background request, refresh, or
 * list the contact's companies in a bottom sheet. Each action first reads the current contact
 * model from the view model and does nothing if a value it needs is missing. invoke always returns
 * Unit.INSTANCE, whichever branch runs.
 */
package app.coroutines;

import androidx.compose.foundation.text.selection.m;
import app.easteregg.ViewModelEffectCoroutine;
import app.files.model.BottomSheetOption;
import app.usercard.LoginEvent;
import app.usercard.UserCardModel;
import definitions.api.directory.Company;
import kotlin.Unit;
import ej.v_2;
import java.util.ArrayList;
import java.util.Iterator;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.flow.MutableStateFlow;
import viewmodels.base.BaseViewModel;
import viewmodels.userCard.UserCardViewModel;

public final class OpenAddressAction implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke. Values 0 to 5 have their own cases, and any other value,
     * including negatives, falls through to the phone case.
     */
    public final int actionId;
    public final UserCardViewModel viewModel;

    public OpenAddressAction(UserCardViewModel userCardViewModel, int i) {
        this.actionId = i;
        this.viewModel = userCardViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                UserCardViewModel userCardViewModel = this.viewModel;
                UserCardModel model = (UserCardModel) userCardViewModel.contactModel.getValue();
                // With no model, no user or a null email, this action does nothing; otherwise the
                // email is shown along with its copied notice.
                if (model != null) {
                    LoginEvent loginEvent = model.user;
                    if (loginEvent != null && loginEvent.email != null) {
                        userCardViewModel.showMessage(loginEvent.email, "Почта скопирована");
                    }
                }
                break;
            }
            case 1: {
                UserCardViewModel userCardViewModel2 = this.viewModel;
                UserCardModel model2 = (UserCardModel) userCardViewModel2.contactModel.getValue();
                if (model2 != null) {
                    LoginEvent loginEvent2 = model2.user;
                    if (loginEvent2 != null && loginEvent2.email != null) {
                        // The email is handed to a ShowMenuLambda that is launched through
                        // launchIo rather than run here.
                        BaseViewModel.launchIo(userCardViewModel2, new ShowMenuLambda(userCardViewModel2, loginEvent2.email, 3));
                    }
                }
                break;
            }
            case 2: {
                UserCardViewModel userCardViewModel3 = this.viewModel;
                MutableStateFlow errorState = userCardViewModel3.errorState;
                Boolean value = (Boolean) errorState.getValue();
                // A null errorState ends the action before anything is toggled or sent.
                if (value != null) {
                    boolean booleanValue = value.booleanValue();
                    UserCardModel model3 = (UserCardModel) userCardViewModel3.contactModel.getValue();
                    if (model3 != null) {
                        LoginEvent loginEvent3 = model3.user;
                        if (loginEvent3 != null) {
                            String str = loginEvent3.login;
                            if (str != null) {
                                // The flag is flipped first and the request gets the old value.
                                // For example, true becomes false while ButtonHeight receives
                                // true. NonCancellable is passed as the context for the launched
                                // work.
                                errorState.setValue(Boolean.valueOf(!booleanValue));
                                userCardViewModel3.launchOn(NonCancellable.INSTANCE, new ButtonHeight(userCardViewModel3, str, booleanValue, null, 1));
                            }
                        }
                    }
                }
                break;
            }
            case 3:
                BaseViewModel.launchIo(this.viewModel, new RefreshLambda(this.viewModel, null, 6));
                break;
            case 4: {
                UserCardViewModel userCardViewModel4 = this.viewModel;
                Iterable list = (Iterable) userCardViewModel4.actionsFlow.getValue();
                int y0 = v_2.y0(list, 10);
                ArrayList arrayList = new ArrayList(y0);
                Iterator it = list.iterator();
                // i is each item's position, which the option's click handler captures; for two
                // items, the options carry 0 and 1.
                int i = 0;
                while (true) {
                    // The bottom sheet is launched only after every item has become an option. An
                    // empty list still launches it, with no options.
                    if (!it.hasNext()) {
                        BaseViewModel.launchIo(userCardViewModel4, new ViewModelEffectCoroutine(userCardViewModel4, "Компания", arrayList, null, 10));
                        break;
                    } else {
                        Object next = it.next();
                        int i2 = i + 1;
                        // A negative index can only come from the int counter wrapping around; in
                        // that case a.a_2.k0() is called and null is thrown.
                        if (i < 0) {
                            a.a_2.k0();
                            throw null;
                        }
                        UserCardModel userCardModel = (UserCardModel) next;
                        Company company = userCardModel.company;
                        // A missing company or company name becomes an empty title rather than
                        // null.
                        String str2 = company != null ? company.name : null;
                        arrayList.add(new BottomSheetOption(str2 == null ? "" : str2, userCardModel.mainAccountLabel, "ic_company_size_24_style_outline", null, null, null, null, new m(userCardViewModel4, i, 6), 248));
                        i = i2;
                    }
                }
                break;
            }
            case 5: {
                UserCardViewModel userCardViewModel5 = this.viewModel;
                MutableStateFlow messageState = userCardViewModel5.messageState;
                // Same toggle as the errorState case, but on messageState, and ButtonHeight gets a
                // last argument of 0 instead of 1.
                Boolean value2 = (Boolean) messageState.getValue();
                if (value2 != null) {
                    boolean booleanValue2 = value2.booleanValue();
                    UserCardModel model5 = (UserCardModel) userCardViewModel5.contactModel.getValue();
                    if (model5 != null) {
                        LoginEvent loginEvent4 = model5.user;
                        if (loginEvent4 != null) {
                            String str3 = loginEvent4.login;
                            if (str3 != null) {
                                // The value is flipped before launch, so readers of messageState
                                // see the new value at once while the request carries the previous
                                // one.
                                messageState.setValue(Boolean.valueOf(!booleanValue2));
                                userCardViewModel5.launchOn(NonCancellable.INSTANCE, new ButtonHeight(userCardViewModel5, str3, booleanValue2, null, 0));
                            }
                        }
                    }
                }
                break;
            }
            default: {
                UserCardViewModel userCardViewModel6 = this.viewModel;
                UserCardModel model6 = (UserCardModel) userCardViewModel6.contactModel.getValue();
                if (model6 != null) {
                    LoginEvent loginEvent5 = model6.user;
                    // The menu opens only when a phone number is present; ShowMenuLambda receives
                    // the phone with a last argument of 0.
                    if (loginEvent5 != null && loginEvent5.phone != null) {
                        BaseViewModel.launchIo(userCardViewModel6, new ShowMenuLambda(userCardViewModel6, loginEvent5.phone, 0));
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
