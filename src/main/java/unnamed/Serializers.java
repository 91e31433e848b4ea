package unnamed;

import androidx.datastore.preferences.protobuf.l1_2;

import app.payload.ComputerPrintFile;
import app.payload.PhonePrintFile;
import dashboard2.SearchItem;

import serialization.CollectionSerializer;

/**
 * Each field is created once at class load from its element type's companion serializer and is
 * then shared by every caller.
 */
public abstract class Serializers {
    public static final CollectionSerializer formSerializer = l1_2.d(PhonePrintFile.Companion.serializer());
    public static final CollectionSerializer choiceSerializer = l1_2.d(ComputerPrintFile.Companion.serializer());
    public static final CollectionSerializer reviewSerializer = l1_2.d(SearchItem.Companion.serializer());
}
