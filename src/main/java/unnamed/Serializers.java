/*
 * Holds three list serializers, each built once during class initialization and shared by all
 * readers. Each one wraps its element type's Companion serializer with the kotlinx ListSerializer.
 */
package unnamed;

import java.util.List;

import app.payload.ComputerPrintFile;
import app.payload.PhonePrintFile;
import dashboard2.SearchItem;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public abstract class Serializers {
    public static final KSerializer<List<PhonePrintFile>> formSerializer = BuiltinSerializersKt.ListSerializer(PhonePrintFile.Companion.serializer());
    public static final KSerializer<List<ComputerPrintFile>> choiceSerializer = BuiltinSerializersKt.ListSerializer(ComputerPrintFile.Companion.serializer());
    public static final KSerializer<List<SearchItem>> reviewSerializer = BuiltinSerializersKt.ListSerializer(SearchItem.Companion.serializer());
}
