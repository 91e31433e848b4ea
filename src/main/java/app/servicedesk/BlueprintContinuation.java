/*
 * Saved state for ServiceDeskBlueprintViewModel.fetchBlueprint; on resume it stores the delivered
 * value and calls fetchBlueprint again with itself.
 */
package app.servicedesk;

import app.files.model.WebViewCallbackData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskBlueprintViewModel;

public final class BlueprintContinuation extends ContinuationImpl {

    /**
     * A public slot of callback data kept across a suspension; this class never sets it or reads
     * it.
     */
    public WebViewCallbackData blueprint;
    public Object result;

    public final ServiceDeskBlueprintViewModel viewModel;
    public int label;

    public BlueprintContinuation(ServiceDeskBlueprintViewModel serviceDeskBlueprintViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskBlueprintViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume before fetchBlueprint runs.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchBlueprint(null, this);
    }
}
