/*
 * Produces one serializer, or in two cases another object, for each case number. invoke switches
 * on the index given at construction and builds its result on every call, so the
 * CollectionSerializer and enum cases create a new instance each time. The other cases either ask
 * a type's Companion for its serializer, wrap an element serializer in a CollectionSerializer with
 * 0 as the second argument, or build an enum serializer from a serial name, the enum's values and
 * one wire name per constant. Case 0 returns false and case 1 returns a new ContinuationCase5. Any
 * index above 28 or below 0 yields a list serializer for FormPlacement.
 */
package unnamed;

import app.data.response.BaseEnumTypeSerializer;
import app.tasks.ContinuationCase5;

import core.ConfigProvider;

import form.ButtonType;
import form.FilterStyle;
import form.FilterType;
import form.FormEntityAttributeBadgeSerializer;
import form.FormEntityAttributeSerializer;
import form.FormEntityFileSerializer;
import form.FormEntityStrategy;
import form.FormFilterSerializer;
import form.FormIconPosition;
import form.FormItemSerializer;
import form.FormOptionSerializer;
import form.FormPlacement;
import form.SerialBundle;
import form.SerialBundleEntry;
import form.SerialListEntry;
import form.SubmitStyle;

import java.lang.annotation.Annotation;

import serialization.CollectionSerializer;
import serialization.EnumSerializers;
import serialization.StringSerializer;

import functions.NodeFactory;

public final class FormSerializerFactory implements NodeFactory {
    /**
     * Set once at construction; it selects what each invoke call returns.
     */
    public final int caseIndex;

    public FormSerializerFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Reading this static field initializes FeatureFlags if that has not happened yet,
                // but getValue is never called, so the returned false does not come from the Lazy.
                Object configProvider = FeatureFlags.enabledLazy;
                return Boolean.FALSE;
            case 1:
                return new ContinuationCase5();
            case 2:
                // The wire names pair with FormIconPosition.values() by position, first name with
                // first constant and so on, and each constant gets a null annotation array.
                return EnumSerializers.createEnumSerializer("definitions.api.form.ContentPosition", FormIconPosition.values(), new String[]{"start", "end", "top", "bottom"}, new Annotation[][]{null, null, null, null});
            case 3:
                // Wraps the single-item serializer in a list serializer, using the same 0 second
                // argument as every other collection case here.
                return new CollectionSerializer(FormItemSerializer.instance, 0);
            case 4:
                return SubmitStyle.Companion.serializer();
            case 5:
                // The four wire names pair in order with SubmitStyle's constants, and case 4
                // returns the Companion serializer for the same enum.
                return EnumSerializers.createEnumSerializer("definitions.api.form.FormAfterSubmitStyle", SubmitStyle.values(), new String[]{"success", "warning", "info", "error"}, new Annotation[][]{null, null, null, null});
            case 6:
                return ButtonType.Companion.serializer();
            case 7:
                // Only one wire name is given, and it pairs with the first ButtonType constant.
                return EnumSerializers.createEnumSerializer("definitions.api.form.FormButtonType", ButtonType.values(), new String[]{"submit"}, new Annotation[][]{null});
            case 8:
                return new CollectionSerializer(FormOptionSerializer.INSTANCE, 0);
            case 9:
                return SerialBundle.Companion.serializer();
            case 10:
                return SerialBundleEntry.Companion.serializer();
            case 11:
                return new CollectionSerializer(FormEntityFileSerializer.INSTANCE, 0);
            case 12:
                return new CollectionSerializer(FormEntityAttributeBadgeSerializer.INSTANCE, 0);
            case 13:
                return new CollectionSerializer(BaseEnumTypeSerializer.INSTANCE, 0);
            case 14:
                // Cases 14, 15 and 16 each build a separate list serializer over the same
                // FormEntityAttributeSerializer element.
                return new CollectionSerializer(FormEntityAttributeSerializer.INSTANCE, 0);
            case 15:
                return new CollectionSerializer(FormEntityAttributeSerializer.INSTANCE, 0);
            case 16:
                return new CollectionSerializer(FormEntityAttributeSerializer.INSTANCE, 0);
            case 17:
                return SerialListEntry.Companion.serializer();
            case 18:
                // SerialListEntry's constants take the names default and twoColumnCard in order,
                // and case 17 returns its Companion serializer.
                return EnumSerializers.createEnumSerializer("definitions.api.form.FormEntityAttributeGroupLayout", SerialListEntry.values(), new String[]{"default", "twoColumnCard"}, new Annotation[][]{null, null});
            case 19:
                return FormIconPosition.Companion.serializer();
            case 20:
                return FormEntityStrategy.Companion.serializer();
            case 21:
                return EnumSerializers.createEnumSerializer("definitions.api.form.FormEntityLazyAttributeValueStrategy", FormEntityStrategy.values(), new String[]{"shimmer", "silent"}, new Annotation[][]{null, null});
            case 22:
                return EnumSerializers.createEnumSerializer("definitions.api.form.FormEntityStringValueType", SerialBundle.values(), new String[]{"smallTitleLargeValue", "largeTitleSmallValue"}, new Annotation[][]{null, null});
            case 23:
                return EnumSerializers.createEnumSerializer("definitions.api.form.FormEntityUserViewSize", SerialBundleEntry.values(), new String[]{"default", "small", "extraSmall"}, new Annotation[][]{null, null, null});
            case 24:
                // Cases 24 and 28 both produce a list-of-strings serializer.
                return new CollectionSerializer(StringSerializer.INSTANCE, 0);
            case 25:
                return new CollectionSerializer(FormFilterSerializer.INSTANCE, 0);
            case 26:
                return FilterType.Companion.serializer();
            case 27:
                return FilterStyle.Companion.serializer();
            case 28:
                return new CollectionSerializer(StringSerializer.INSTANCE, 0);
            // Every index not listed, including negatives, builds a list serializer whose elements
            // use FormPlacement's Companion serializer.
            default:
                return new CollectionSerializer(FormPlacement.Companion.serializer(), 0);
        }
    }
}
