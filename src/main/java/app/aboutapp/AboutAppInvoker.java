/*
 * Binds an AboutAppViewModel to an integer selector so one Function0 can back several actions.
 * Selector 0 returns the version label built from appVersion and buildNumber. Selectors 1, 2 and 3
 * start AboutAppLoader kinds 0, 1 and 3 through launchIo, and any other selector starts kind 2;
 * each of these returns Unit.
 */
package app.aboutapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import viewmodels.aboutApp.AboutAppViewModel;

public final class AboutAppInvoker implements Function0 {
    public AboutAppInvoker(AboutAppViewModel aboutAppViewModel, int type) {
        this.type = type;
        this.aboutAppViewModel = aboutAppViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AboutAppViewModel viewModel = this.aboutAppViewModel;
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder("Версия ");
                sb.append(viewModel.appVersion);
                String str = viewModel.buildNumber;
                if (str != null) {
                    // A build number for which StringsKt.isBlank holds is dropped. Version 2.1 with build 345
                    // gives "Версия 2.1, сборка 345"; without it, just "Версия 2.1".
                    String str2 = StringsKt.isBlank(str) ? null : str;
                    str = str2 != null ? ", сборка " + str2 : null;
                }
                // A null build number, or a blank one turned to null above, leaves only the
                // version text.
                if (str == null) {
                    str = "";
                }
                sb.append(str);
                return sb.toString();
            case 1:
                // Throws NullPointerException here when the view model is null, before any loader
                // is made.
                viewModel.getClass();
                viewModel.launchIo(new AboutAppLoader(viewModel, null, 0));
                return unit;
            case 2:
                viewModel.getClass();
                viewModel.launchIo(new AboutAppLoader(viewModel, null, 1));
                return unit;
            case 3:
                viewModel.getClass();
                viewModel.launchIo(new AboutAppLoader(viewModel, null, 3));
                return unit;
            // Any selector outside 0 to 3, negatives included, lands here and starts loader kind
            // 2.
            default:
                viewModel.getClass();
                viewModel.launchIo(new AboutAppLoader(viewModel, null, 2));
                return unit;
        }
    }

    public final int type;
    public final AboutAppViewModel aboutAppViewModel;

}
