/*
 * Saved state for ContentStoriesViewModel.flushPendingStories; on resume it records the value and
 * calls flushPendingStories again with this object.
 */
package app.content.state;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.content.ContentStoriesViewModel;

public final class StoriesListContinuation extends ContinuationImpl {
    /**
     * A list slot kept across a suspension; this class never sets it or reads it.
     */
    public List stories;
    public Object result;

    public final ContentStoriesViewModel viewModel;
    public int label;

    public StoriesListContinuation(ContentStoriesViewModel contentStoriesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = contentStoriesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before flushPendingStories is re-entered.
        this.label |= Integer.MIN_VALUE;
        int i = ContentStoriesViewModel.STATE_FLAGS;
        return this.viewModel.flushPendingStories(this);
    }
}
