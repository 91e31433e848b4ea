/*
 * Reacts to global layout passes for one owner chosen by variant. Variants 0 and 1 keep a
 * non-modal menu popup showing while its anchor is visible and dismiss it otherwise, and variant 3
 * does the same for a drop-down list using the spinner's visible area. Variant 2, variant 4 and
 * the default case remove this listener on their first call, so each acts once. They show the
 * spinner's popup, add a dim view beside a modal dialog's content, or size a fragment container
 * above a navigation bar. Target is cast without a check, so its type must match the variant.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;

import java.util.ArrayList;

import app.sheet.ContainerBinding;
import jc.DisplayUtils;
import p.DropDownListPopup;
import p.DropDownSpinner;
import p.MenuListPopup;
import ru.telvolin.app.R;
import ru.telvolin.design.BaseMTSModalDialogViewModel;
import s2.ResourcesHelper;
import app.banner.BottomNavFragment;
import app.banner.ModalDialogFragment;

/** Global layout listener shared by several owners; {@link #variant} selects the owner's behaviour. */
public final class SharedGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 0 is a multi-menu popup, 1 a single-menu popup, 2 a spinner, 3 a drop-down list, 4 a modal
     * dialog, and any other value the bottom-nav fragment.
     */
    public final int variant;
    public final Object target;

    public SharedGlobalLayoutListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (variant) {
            case 0:
                {
                    MultiMenuPopup popup = (MultiMenuPopup) target;
                    ArrayList<ShownMenu> shownMenus = popup.shownMenus;
                    // The first shown menu's modal flag decides for the whole stack; an empty list
                    // or a hidden popup makes this pass do nothing.
                    if (popup.isShowing() && shownMenus.size() > 0 && !shownMenus.get(0).popup.modal) {
                        View anchorView = popup.anchorView;
                        if (anchorView != null && anchorView.isShown()) {
                            // Each shown menu is shown again so the whole stack follows the anchor
                            // after the layout pass.
                            for (ShownMenu menu : shownMenus) {
                                menu.popup.show();
                            }
                        } else {
                            // A missing or hidden anchor leaves nothing to align to, so the popup
                            // is closed.
                            popup.dismiss();
                        }
                    }
                    return;
                }
            case 1:
                {
                    SingleMenuPopup popup = (SingleMenuPopup) target;
                    MenuListPopup listPopup = popup.popup;
                    if (popup.isShowing() && !listPopup.modal) {
                        View anchorView = popup.anchorView;
                        if (anchorView != null && anchorView.isShown()) {
                            listPopup.show();
                        } else {
                            popup.dismiss();
                        }
                    }
                    return;
                }
            case 2:
                {
                    DropDownSpinner spinner = (DropDownSpinner) target;
                    // Shows the popup only if it is still closed at this pass, passing the
                    // spinner's text direction and alignment.
                    if (!spinner.getInternalPopup().isShowing()) {
                        spinner.spinnerPopup.showPopup(spinner.getTextDirection(), spinner.getTextAlignment());
                    }
                    ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // Removing itself makes this a one-shot listener for the first layout
                        // after it was added.
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
            case 3:
                {
                    DropDownListPopup popup = (DropDownListPopup) target;
                    View view = popup.spinnerView;
                    // getGlobalVisibleRect fills visibleRect and returns false when the view is
                    // fully clipped, so a spinner scrolled out of sight dismisses the list.
                    if (view.isAttachedToWindow() && view.getGlobalVisibleRect(popup.visibleRect)) {
                        // The layout is updated before show so the popup uses the new position and
                        // size.
                        popup.updateLayout();
                        popup.show();
                    } else {
                        popup.dismiss();
                    }
                    return;
                }
            case 4:
                {
                    ModalDialogFragment dialog = (ModalDialogFragment) target;
                    View contentView = dialog.contentView;
                    if (contentView != null) {
                        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
                        if (viewTreeObserver != null) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }
                    // The null check keeps a later pass from adding a second dim view.
                    if (dialog.dimView == null) {
                        View view = new View(dialog.getContext());
                        view.setVisibility(View.GONE);
                        View heightSource = dialog.contentView;
                        // Full width and the content view's current height, for example 0 when the
                        // content view is missing.
                        view.setLayoutParams(new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                heightSource != null ? heightSource.getHeight() : 0));
                        view.setBackground(ResourcesHelper.getDrawable(view.getContext(), R.drawable.bg_mts_modal_dialog_dim));
                        // The dim view starts gone and fully transparent and is then added to the
                        // same parent as the content view.
                        view.setAlpha(0.0F);
                        dialog.dimView = view;
                        View parentSource = dialog.contentView;
                        ViewParent parent;
                        if (parentSource != null) {
                            parent = parentSource.getParent();
                        } else {
                            parent = null;
                        }
                        ((ViewGroup) parent).addView(dialog.dimView);
                        BaseMTSModalDialogViewModel viewModel = dialog.viewModel;
                        // The dim view fades in right away only when the view model already marks
                        // the dim as shown; otherwise it stays hidden.
                        if (viewModel.dimShown) {
                            dialog.fadeInDim();
                        }
                    }
                    return;
                }
            default:
                {
                    BottomNavFragment fragment = (BottomNavFragment) target;
                    View navBar = fragment.navBar;
                    // Removed first so the container is sized once, on the first layout pass after
                    // the nav bar has a height.
                    navBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // With no activity the container keeps its size; for example, a screen
                        // height of 2000 and a nav bar height of 150 give a container height of
                        // 1850.
                        int screenHeight = DisplayUtils.getScreenHeight(activity);
                        ContainerBinding binding = fragment.binding;
                        ViewGroup.LayoutParams layoutParams =
                                ((FragmentContainerView) binding.fragmentContainer).getLayoutParams();
                        // The container fills the screen above the navigation bar.
                        layoutParams.height = screenHeight - fragment.navBar.getHeight();
                        ((FragmentContainerView) binding.fragmentContainer).setLayoutParams(layoutParams);
                    }
                    return;
                }
        }
    }
}
