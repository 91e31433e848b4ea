/*
 * Fills the same thirteen Object fields in one of two ways. The first constructor stores the views
 * of a screen layout. The second stores the screen owner as root and gives each of the other
 * twelve fields a ProviderFactory wrapped by DoubleCheckProvider.
 */
package app.sheet;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.di2.DoubleCheckProvider;

import providers.ProviderFactory;

import ru.telvolin.design.IconButton;

import screen.ScreenArgs;
import screen.ScreenDependencies;
import screen.ScreenOwner;

/**
 * Holds either the views of a screen layout or, when built from the screen's
 * dependencies, the lazily created providers of that screen.
 */
public final class SheetBinding {
    /**
     * Every field is typed Object so both forms fit one class, and a reader must cast to a view
     * type or to the provider type depending on which constructor built the instance.
     */
    public final Object root;
    public final Object actionButton;
    public final Object overrideButton;
    public final Object bottomSheetTemplate;
    public final Object helpfulCardChevron;
    public final Object helpfulCardChevronSecondary;
    public final Object requiredContentPadding;
    public final Object primaryButton;
    public final Object secondaryButtonWrapper;
    public final Object primaryButtonSpinner;
    public final Object universalPopup;
    public final Object modalText;
    public final Object secondaryButton;

    /**
     * Each stored field takes the parameter of the same name; only the declared type widens to
     * Object.
     */
    public SheetBinding(CoordinatorLayout root, IconButton actionButton, IconButton overrideButton, FragmentContainerView bottomSheetTemplate, CardView helpfulCardChevron, LinearLayout mainContent, ImageView helpfulCardChevronSecondary, TextView requiredContentPadding, LinearLayout primaryButton, FrameLayout secondaryButtonWrapper, LinearLayout connectionStateTextView, TextView primaryButtonSpinner, TextView universalPopup, TextView modalText, LinearLayout secondaryButton) {
        this.root = root;
        this.actionButton = actionButton;
        this.overrideButton = overrideButton;
        this.bottomSheetTemplate = bottomSheetTemplate;
        this.helpfulCardChevron = helpfulCardChevron;
        this.helpfulCardChevronSecondary = helpfulCardChevronSecondary;
        this.requiredContentPadding = requiredContentPadding;
        this.primaryButton = primaryButton;
        this.secondaryButtonWrapper = secondaryButtonWrapper;
        this.primaryButtonSpinner = primaryButtonSpinner;
        this.universalPopup = universalPopup;
        this.modalText = modalText;
        this.secondaryButton = secondaryButton;
    }

    /**
     * In this form root holds the ScreenOwner itself rather than a view.
     */
    public SheetBinding(ScreenDependencies dependencies, ScreenArgs args, ScreenOwner screen) {
        this.root = screen;
        // Each factory gets a different first number (every value from 0 to 11 appears once), the
        // shared second number 3, the same dependencies and args, and this binding. Because this
        // is passed before the constructor returns, any field assigned later in this sequence is
        // still null when an earlier factory is created.
        this.actionButton = DoubleCheckProvider.wrap(new ProviderFactory(1, 3, dependencies, args, (SheetBinding) this));
        this.overrideButton = DoubleCheckProvider.wrap(new ProviderFactory(2, 3, dependencies, args, (SheetBinding) this));
        this.bottomSheetTemplate = DoubleCheckProvider.wrap(new ProviderFactory(7, 3, dependencies, args, (SheetBinding) this));
        this.helpfulCardChevron = DoubleCheckProvider.wrap(new ProviderFactory(8, 3, dependencies, args, (SheetBinding) this));
        this.helpfulCardChevronSecondary = DoubleCheckProvider.wrap(new ProviderFactory(6, 3, dependencies, args, (SheetBinding) this));
        this.requiredContentPadding = DoubleCheckProvider.wrap(new ProviderFactory(9, 3, dependencies, args, (SheetBinding) this));
        this.primaryButtonSpinner = DoubleCheckProvider.wrap(new ProviderFactory(5, 3, dependencies, args, (SheetBinding) this));
        this.universalPopup = DoubleCheckProvider.wrap(new ProviderFactory(11, 3, dependencies, args, (SheetBinding) this));
        this.modalText = DoubleCheckProvider.wrap(new ProviderFactory(10, 3, dependencies, args, (SheetBinding) this));
        this.primaryButton = DoubleCheckProvider.wrap(new ProviderFactory(4, 3, dependencies, args, (SheetBinding) this));
        this.secondaryButton = DoubleCheckProvider.wrap(new ProviderFactory(3, 3, dependencies, args, (SheetBinding) this));
        // This field is assigned last even though its factory uses 0, so the assignment order, not
        // the number, decides which fields are already set when each factory is built.
        this.secondaryButtonWrapper = DoubleCheckProvider.wrap(new ProviderFactory(0, 3, dependencies, args, (SheetBinding) this));
    }
}
