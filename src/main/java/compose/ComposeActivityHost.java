/*
 * Installs a composable as an activity's content. If the first child of the content frame is
 * already a ComposeView, only its content is replaced. Otherwise a new ComposeView is built, the
 * decor view gets lifecycle, view-model-store and one more owner where each is missing, and then
 * the view becomes the content view.
 */
package compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import d.m;

public abstract class ComposeActivityHost {
    /**
     * -2 is WRAP_CONTENT, used for both width and height.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static void setContent(m mVar, ComposableLambda composableLambda) {
        // getChildAt returns null when the content frame is empty, and null fails the instanceof
        // check, so that case takes the new-view branch.
        View view = ((ViewGroup)mVar.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (view instanceof ComposeView) {
            existingView = (ComposeView)view;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composableLambda);
        } else {
            // Mask 6 sets bits 1 and 2, so attrs and defStyleAttr take their default values rather
            // than the null and 0 passed here.
            ComposeView composeView = new ComposeView(mVar, null, 0, 6, null);
            composeView.setParentCompositionContext(null);
            composeView.setContent(composableLambda);
            View decorView = mVar.getWindow().getDecorView();
            // Each owner is set only if none is present, so owners installed earlier are kept. All
            // of them are in place before setContentView attaches the view.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, mVar);
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                ViewTreeViewModelStoreOwner.set(decorView, mVar);
            }
            // Same get-then-set check as the two above, using om.f_2.
            if (om.f_2.L(decorView) == null) {
                om.f_2.f0(decorView, mVar);
            }
            mVar.setContentView(composeView, WRAP_CONTENT_PARAMS);
        }
    }
}
