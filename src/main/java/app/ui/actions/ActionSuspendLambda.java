/*
 * Bundles nineteen small UI actions into one Kotlin suspend lambda class, and caseIndex picks
 * which body runs. A caller passes a scope object and a Continuation to invoke. invoke calls
 * create, which builds a fresh instance with the same body number and that scope, then runs its
 * invokeSuspend once with Unit. Most bodies cast scope to ServiceLocator and then navigate to a
 * route, open a dialog or toast, share text, or call the environment view model. Case 17 only
 * tests scope for null. No body ever suspends, so each returns its value directly.
 */
package app.ui.actions;

import kotlin.ResultKt;

import app.ui.AppViewModel;

import app.ui.ClientHost;

import app.ui.DeviceActionsManager;

import app.data.response.BottomSheetOptions;

import app.data.response.GenericContent;

import app.data.response.ThemeMode;

import app.files.model.BottomSheetOption;

import viewmodels.userSettings.UiThemeViewModel;

import analysis.NavigationRoute;

import definitions.api.configuration.AppConfiguration;

import definitions.api.configuration.CallerIdConfiguration;

import definitions.api.configuration.TrackConfiguration;

import messaging.network.UiMessenger;

import unnamed.ServiceLocator;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;

/**
 * Implements Function2 so an instance can be passed where a two-argument function is expected. The
 * first argument is the scope and the second is the Continuation, and the result is whatever the
 * chosen body returns.
 */
public final class ActionSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The constructor leaves this null. create fills it on each new copy, and invokeSuspend reads
     * it back as the receiver of the action.
     */
    public Object scope;
    // Selects which lambda body this instance runs.
    public final int caseIndex;

    /**
     * i is the arity handed to SuspendLambda, and create always passes 2 to match Function2. i2
     * becomes caseIndex, which stays fixed for the life of the object.
     */
    public ActionSuspendLambda(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.caseIndex = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Never reuses this object: each call gets its own copy, so two runs never share a scope.
        // The index is carried over unchanged for 0 to 17. For example, an instance built with
        // index 25 falls to default, and its copy gets 18.
        switch (this.caseIndex) {
            case 0:
                ActionSuspendLambda actionSuspendLambda = new ActionSuspendLambda(2, 0, continuation);
                actionSuspendLambda.scope = obj;
                return actionSuspendLambda;
            case 1:
                ActionSuspendLambda actionSuspendLambda2 = new ActionSuspendLambda(2, 1, continuation);
                actionSuspendLambda2.scope = obj;
                return actionSuspendLambda2;
            case 2:
                ActionSuspendLambda actionSuspendLambda3 = new ActionSuspendLambda(2, 2, continuation);
                actionSuspendLambda3.scope = obj;
                return actionSuspendLambda3;
            case 3:
                ActionSuspendLambda actionSuspendLambda4 = new ActionSuspendLambda(2, 3, continuation);
                actionSuspendLambda4.scope = obj;
                return actionSuspendLambda4;
            case 4:
                ActionSuspendLambda actionSuspendLambda5 = new ActionSuspendLambda(2, 4, continuation);
                actionSuspendLambda5.scope = obj;
                return actionSuspendLambda5;
            case 5:
                ActionSuspendLambda actionSuspendLambda6 = new ActionSuspendLambda(2, 5, continuation);
                actionSuspendLambda6.scope = obj;
                return actionSuspendLambda6;
            case 6:
                ActionSuspendLambda actionSuspendLambda7 = new ActionSuspendLambda(2, 6, continuation);
                actionSuspendLambda7.scope = obj;
                return actionSuspendLambda7;
            case 7:
                ActionSuspendLambda actionSuspendLambda8 = new ActionSuspendLambda(2, 7, continuation);
                actionSuspendLambda8.scope = obj;
                return actionSuspendLambda8;
            case 8:
                ActionSuspendLambda actionSuspendLambda9 = new ActionSuspendLambda(2, 8, continuation);
                actionSuspendLambda9.scope = obj;
                return actionSuspendLambda9;
            case 9:
                ActionSuspendLambda actionSuspendLambda10 = new ActionSuspendLambda(2, 9, continuation);
                actionSuspendLambda10.scope = obj;
                return actionSuspendLambda10;
            case 10:
                ActionSuspendLambda actionSuspendLambda11 = new ActionSuspendLambda(2, 10, continuation);
                actionSuspendLambda11.scope = obj;
                return actionSuspendLambda11;
            case 11:
                ActionSuspendLambda actionSuspendLambda12 = new ActionSuspendLambda(2, 11, continuation);
                actionSuspendLambda12.scope = obj;
                return actionSuspendLambda12;
            case 12:
                ActionSuspendLambda actionSuspendLambda13 = new ActionSuspendLambda(2, 12, continuation);
                actionSuspendLambda13.scope = obj;
                return actionSuspendLambda13;
            case 13:
                ActionSuspendLambda actionSuspendLambda14 = new ActionSuspendLambda(2, 13, continuation);
                actionSuspendLambda14.scope = obj;
                return actionSuspendLambda14;
            case 14:
                ActionSuspendLambda actionSuspendLambda15 = new ActionSuspendLambda(2, 14, continuation);
                actionSuspendLambda15.scope = obj;
                return actionSuspendLambda15;
            case 15:
                ActionSuspendLambda actionSuspendLambda16 = new ActionSuspendLambda(2, 15, continuation);
                actionSuspendLambda16.scope = obj;
                return actionSuspendLambda16;
            case 16:
                ActionSuspendLambda actionSuspendLambda17 = new ActionSuspendLambda(2, 16, continuation);
                actionSuspendLambda17.scope = obj;
                return actionSuspendLambda17;
            case 17:
                ActionSuspendLambda actionSuspendLambda18 = new ActionSuspendLambda(2, 17, continuation);
                actionSuspendLambda18.scope = obj;
                return actionSuspendLambda18;
            default:
                // Any index outside 0 to 17, negative ones included, is renumbered 18 here, so the
                // copy always runs the default body of invokeSuspend.
                ActionSuspendLambda actionSuspendLambda19 = new ActionSuspendLambda(2, 18, continuation);
                actionSuspendLambda19.scope = obj;
                return actionSuspendLambda19;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to ServiceLocator in every branch except 17, so a scope of
        // another type throws ClassCastException before any action runs. The copy's body runs at
        // once with Unit as its resume value, and its result is returned unchanged.
        switch (this.caseIndex) {
            case 0:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 17:
                // Case 17 passes the first argument through without a cast, so any object, null
                // included, is accepted here.
                return ((ActionSuspendLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ActionSuspendLambda) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        // scope is read once into obj2, and each case below casts it to the type it needs.
        Object obj2 = this.scope;
        switch (i) {
            // Cases 0, 1, 2, 6, 7, 8, 10, 13, 14, 15 and 16 share one shape. Each fetches the
            // navigation from the locator and passes it one route from NavigationRoute.Companion;
            // only the route differs.
            case 0:
                ServiceLocator serviceLocator = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value is a failed Result. With the Unit that invoke
                // passes, it returns normally and the action goes ahead.
                ResultKt.throwOnFailure(obj);
                serviceLocator.getNavigation().navigate(NavigationRoute.Companion.getFavoritesRoute());
                return unit;
            case 1:
                ServiceLocator serviceLocator2 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator2.getNavigation().navigate(NavigationRoute.Companion.getUserTeamRoute());
                return unit;
            case 2:
                ServiceLocator serviceLocator3 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator3.getNavigation().navigate(NavigationRoute.Companion.getUserTeamAbsenceRoute());
                return unit;
            case 3:
                ServiceLocator serviceLocator4 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                TrackConfiguration trackConfiguration;
                String str;
                // getEnvironment must return an AppViewModel, or this cast throws. Its config
                // field may be null, and that is handled on the next line.
                AppConfiguration appConfiguration = ((AppViewModel) serviceLocator4.getEnvironment()).config;
                // Walks config, then its track configuration, then that configuration's service
                // description. If any link is null, the action ends quietly with no dialog and
                // still returns Unit.
                if (!(appConfiguration == null || (trackConfiguration = appConfiguration.getTrack()) == null || (str = trackConfiguration.getServiceDescription()) == null)) {
                    // The description string becomes the body of a GenericContent. Both the
                    // dialog's second argument and the content's second argument are null here.
                    serviceLocator4.getDialog().showTitledDialog("О сервисе", null, new GenericContent(str, null, null, () -> null), null);
                }
                return unit;
            case 4:
                ServiceLocator serviceLocator5 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Shows a fixed toast text and does nothing else.
                serviceLocator5.getDialog().showToast("Пока в разработке 🛠️");
                return unit;
            case 5:
                ServiceLocator serviceLocator6 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((ClientHost) serviceLocator6.getDialog()).dismiss();
                return unit;
            case 6:
                ServiceLocator serviceLocator7 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator7.getNavigation().navigate(NavigationRoute.Companion.getUserProfileShareRoute());
                return unit;
            case 7:
                ServiceLocator serviceLocator8 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator8.getNavigation().navigate(NavigationRoute.Companion.getCallerIdRoute());
                return unit;
            case 8:
                ServiceLocator serviceLocator9 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator9.getNavigation().navigate(NavigationRoute.Companion.getAuthenticatorRoute());
                return unit;
            case 9:
                ServiceLocator serviceLocator10 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Builds one option for each ThemeMode entry, in entry order, and then shows them
                // all in one titled options dialog.
                UiMessenger dialog = serviceLocator10.getDialog();
                Iterable<ThemeMode> themeModes = ThemeMode.getEntries();
                // collectionSizeOrDefault presizes the list to the entry count when the Iterable
                // is a Collection, and to 10 otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(themeModes, 10));
                for (ThemeMode themeMode : themeModes) {
                    // The fourth argument joins the title with a fixed suffix, so a title T yields
                    // "T@null@null". The selected flag is true only for the mode identical to
                    // themeState's current value, which is read again for each option. If that
                    // value is one of the entries, exactly one option is marked.
                    arrayList.add(new BottomSheetOption(
                        themeMode.getTitle(), null, null, themeMode.getTitle() + "@null@null",
                        null, null, Boolean.valueOf(themeMode == ((MutableStateFlow) ((DeviceActionsManager) serviceLocator10.getEssentials()).themeState).getValue()),
                        true, () -> {
                            // Runs when an option is chosen, not while the list is built. The
                            // lambda captures the locator and this iteration's mode and passes
                            // both to selectTheme.
                            UiThemeViewModel.selectTheme(serviceLocator10, themeMode);
                            return Unit.INSTANCE;
                        }));
                }
                // The options list is wrapped in BottomSheetOptions and shown only after the loop
                // has finished, so the dialog always holds every entry.
                dialog.showTitledDialog("Выберите тему", null, new BottomSheetOptions(arrayList), null);
                return unit;
            case 10:
                ServiceLocator serviceLocator11 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator11.getNavigation().navigate(NavigationRoute.Companion.getAboutAppRoute());
                return unit;
            case 11:
                ServiceLocator serviceLocator12 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((DeviceActionsManager) serviceLocator12.getEssentials()).shareText("https://portal.example");
                return unit;
            case 12:
                ServiceLocator serviceLocator13 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                CallerIdConfiguration callerIdConfiguration;
                String str2;
                AppConfiguration appConfiguration2 = ((AppViewModel) serviceLocator13.getEnvironment()).config;
                // Same null-guarded chain as case 3, but through the caller ID configuration. This
                // dialog passes an empty string instead of null as its second argument, and the
                // content gets a fixed label as its second argument.
                if (!(appConfiguration2 == null || (callerIdConfiguration = appConfiguration2.getCallerId()) == null || (str2 = callerIdConfiguration.getServiceDescription()) == null)) {
                    serviceLocator13.getDialog().showTitledDialog("Определитель номеров ᵇᵉᵗᵃ", "", new GenericContent(str2, "Понятно", null, () -> null), null);
                }
                return unit;
            case 13:
                ServiceLocator serviceLocator14 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator14.getNavigation().navigate(NavigationRoute.Companion.getNotificationsRoute());
                return unit;
            case 14:
                ServiceLocator serviceLocator15 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator15.getNavigation().navigate(NavigationRoute.Companion.getUserSettingsRoute());
                return unit;
            case 15:
                ServiceLocator serviceLocator16 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons16 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator16.getNavigation().navigate(NavigationRoute.Companion.getImsRoute());
                return unit;
            case 16:
                ServiceLocator serviceLocator17 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons17 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                serviceLocator17.getNavigation().navigate(NavigationRoute.Companion.getImsLocationsRoute());
                return unit;
            case 17:
                Object callAudioChannel = obj2;
                CoroutineSingletons coroutineSingletons18 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Unlike every other body, this one returns a boxed Boolean instead of Unit: true
                // when scope is set, false when it is null. A caller of invoke for this case must
                // expect that type.
                return callAudioChannel != null;
            default:
                // Reached for index 18, which create gives to every out-of-range index. It is also
                // reached by any instance built directly with an index outside 0 to 17. It calls
                // checkRetryLimit on the environment, which must be an AppViewModel.
                ServiceLocator serviceLocator18 = (ServiceLocator) obj2;
                CoroutineSingletons coroutineSingletons19 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((AppViewModel) serviceLocator18.getEnvironment()).checkRetryLimit();
                return unit;
        }
    }
}
