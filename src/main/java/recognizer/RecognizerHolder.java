/*
 * Holds one MlKitFactory in a final field set by the constructor.
 */
package recognizer;

public final class RecognizerHolder
{


    public final MlKitFactory recognizer;

    public RecognizerHolder(MlKitFactory mlKitFactory)
    {
        recognizer = mlKitFactory;
    }


}
