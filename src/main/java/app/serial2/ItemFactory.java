/*
 * Builds a new d_2, with second argument 0, around one of several serializers. The variant fixed
 * at construction picks the serializer, and every invoke call creates a fresh wrapper.
 */
package app.serial2;

import app.dto.ListEntrySerializer;
import app.dto.ListItemSerializer;

import kotlin.jvm.functions.Function0;

import jn.d_2;

public final class ItemFactory implements a_2 {
    public final int variant;

    public ItemFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variants 2 and 3 both wrap ListEntrySerializer. Variant 4 and every value other than 0
        // through 5, including negative ones, wrap FirefightingProductSummaryResponseSerializer.
        switch (this.variant) {
            case 0:
                return new d_2(IncidentSummaryResponseSerializer.INSTANCE, 0);
            case 1:
                return new d_2(IncidentGroupResponseSerializer.INSTANCE, 0);
            case 2:
                return new d_2(ListEntrySerializer.INSTANCE, 0);
            case 3:
                return new d_2(ListEntrySerializer.INSTANCE, 0);
            case 4:
                return new d_2(FirefightingProductSummaryResponseSerializer.INSTANCE, 0);
            case 5:
                return new d_2(ListItemSerializer.INSTANCE, 0);
            default:
                return new d_2(FirefightingProductSummaryResponseSerializer.INSTANCE, 0);
        }
    }
}
