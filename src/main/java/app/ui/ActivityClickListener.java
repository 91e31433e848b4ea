package app.ui;

import activities.MainActivity;
import android.view.View;
import app.util.CollectionUtils;

/**
 * All three $r8$classId variants behave the same: run the handler's action, then close the
 * activity if asked.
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
                // With no handler, a click just finishes the activity.
                if (buttonClickHandler == null) {
                    CollectionUtils.finishActivity(mainActivity);
                    return;
                } else {
                    // The action runs before any finish, so it still sees a live activity; if it
                    // throws, the activity is not finished.
                    buttonClickHandler.action.invoke();
                    // When closeOnClick is false the activity stays open after the action.
                    if (buttonClickHandler.closeOnClick) {
                        CollectionUtils.finishActivity(mainActivity);
                        return;
                    }
                    return;
                }
            case 1:
                if (buttonClickHandler == null) {
                    CollectionUtils.finishActivity(mainActivity);
                    return;
                } else {
                    buttonClickHandler.action.invoke();
                    if (buttonClickHandler.closeOnClick) {
                        CollectionUtils.finishActivity(mainActivity);
                        return;
                    }
                    return;
                }
            default:
                if (buttonClickHandler == null) {
                    CollectionUtils.finishActivity(mainActivity);
                    return;
                } else {
                    buttonClickHandler.action.invoke();
                    if (buttonClickHandler.closeOnClick) {
                        CollectionUtils.finishActivity(mainActivity);
                        return;
                    }
                    return;
                }
        }
    }
}
