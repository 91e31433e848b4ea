package app.ui;

import activities.MainActivity;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * All three $r8$classId variants behave the same: run the handler's action, then close the
 * dialog if asked.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final MainActivity f$0;
    public final ButtonClickHandler f$1;

    public ActivityClickListener(ButtonClickHandler buttonClickHandler, MainActivity mainActivity, int i) {
        this.$r8$classId = i;
        this.f$1 = buttonClickHandler;
        this.f$0 = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        ButtonClickHandler buttonClickHandler = this.f$1;
        MainActivity mainActivity = this.f$0;
        switch (i) {
            case 0:
                // With no handler, a click just closes the dialog.
                if (buttonClickHandler == null) {
                    closeDialog(mainActivity);
                    return;
                } else {
                    // The action runs before the dialog closes; if it throws, the dialog stays.
                    buttonClickHandler.getAction().invoke();
                    // When closeOnClick is false the dialog stays open after the action.
                    if (buttonClickHandler.getCloseOnClick()) {
                        closeDialog(mainActivity);
                        return;
                    }
                    return;
                }
            case 1:
                if (buttonClickHandler == null) {
                    closeDialog(mainActivity);
                    return;
                } else {
                    buttonClickHandler.getAction().invoke();
                    if (buttonClickHandler.getCloseOnClick()) {
                        closeDialog(mainActivity);
                        return;
                    }
                    return;
                }
            default:
                if (buttonClickHandler == null) {
                    closeDialog(mainActivity);
                    return;
                } else {
                    buttonClickHandler.getAction().invoke();
                    if (buttonClickHandler.getCloseOnClick()) {
                        closeDialog(mainActivity);
                        return;
                    }
                    return;
                }
        }
    }

    /** Closes the modal card on screen: the dialogs show it under the tag "c7.g". */
    private static void closeDialog(MainActivity activity) {
        Fragment card = activity.getSupportFragmentManager().findFragmentByTag("c7.g");
        if (card instanceof DialogFragment) {
            ((DialogFragment) card).dismiss();
        }
    }
}
