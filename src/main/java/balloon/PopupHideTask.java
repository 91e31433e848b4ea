package balloon;

/**
 * Handler that hides a popup
 *
 * @see Balloon
 */
public final class PopupHideTask implements Runnable {

    public final Balloon popup;

    public PopupHideTask(Balloon popup) {
        this.popup = popup;
    }

    /**
     * Hides the popup whenever this runnable is executed.
     */
    @Override
    public final void run() {
        popup.hide();
    }
}
