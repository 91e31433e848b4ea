/*
 * Pairs a RecognizerFactory with a ComponentHolder; both final fields are set once by the
 * constructor, which accepts nulls without checking.
 */
package recognizer;

import mlkit.runtime.ComponentHolder;

public final class RecognizerComponents
{

    public final RecognizerFactory factory;
    public final ComponentHolder componentHolder;

    public RecognizerComponents(RecognizerFactory recognizerFactory, ComponentHolder holder)
    {
        factory = recognizerFactory;
        componentHolder = holder;
    }

}
