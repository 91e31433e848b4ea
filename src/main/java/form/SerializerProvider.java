/*
 * Supplies one object per call to invoke(), chosen by the kind fixed at construction. Kinds 0 to
 * 16 yield serialization pieces for the form package. These are companion serializers, results of
 * b1_2.e built from an enum's constants and names, or d_2 and e0_2 objects wrapping element
 * serializers. Kinds 17 to 28 and the default return the results of Compose accessor functions.
 * The d_2 and e0_2 cases create a new object on every call.
 */
package form;

import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;

import java.lang.annotation.Annotation;

import jn.b1_2;
import jn.d_2;
import jn.e0_2;
import jn.p1;

import sj.a_2;

public final class SerializerProvider implements a_2
{
    public final int kind;

    public SerializerProvider(int kind ) {
        this.kind = kind;
    }
    @Override
    public final Object invoke() {
        switch ( kind ) {


            // Delegates to the companion, which returns the serializer cached in ChipLabelSource.
            case 0: {
                return ChipLabelSource.Companion.serializer();
            }

            case 1: {
                // Passes b1_2.e a serial name, the enum constants, the names label and value, and
                // one null annotation slot per name.
                return b1_2.e("definitions.api.form.FormFilterChipLabelSource", ChipLabelSource.values(), new String[]{"label", "value"}, new Annotation[][]{null, null});
            }

            case 2: {
                return b1_2.e("definitions.api.form.FormFilterDisplayIn", FormPlacement.values(), new String[]{"topBar", "panel"}, new Annotation[][]{null, null});
            }

            case 3: {
                return b1_2.e("definitions.api.form.FormFilterStyleType", FilterStyle.values(), new String[]{"chips", "list"}, new Annotation[][]{null, null});
            }

            case 4: {
                // Same pattern with five names, so five null annotation slots are passed.
                return b1_2.e("definitions.api.form.FormFilterType", FilterType.values(), new String[]{"single", "multiple", "date", "sorting", "switch"}, new Annotation[][]{null, null, null, null, null});
            }

            case 5: {
                // Wraps FormFilterValueSerializer.INSTANCE in a new d_2 with argument 0; case 11
                // builds the same structure.
                return new d_2(FormFilterValueSerializer.INSTANCE, 0);
            }

            case 6: {
                return FormAlignment.Companion.serializer();
            }

            case 7: {
                return CapitalizationMode.Companion.serializer();
            }

            case 8: {
                return new d_2(FormOptionSerializer.INSTANCE, 0);
            }

            case 9: {
                return new d_2(FormTabGroupSerializer.INSTANCE, 0);
            }

            case 10: {
                // Builds an e0_2 that pairs p1.a with a new d_2 around FormFilterSerializer,
                // passing 1 as case 12 does.
                p1 keySerializer = p1.a;
                return new e0_2(keySerializer, new d_2(FormFilterSerializer.INSTANCE, 0), 1);
            }

            case 11: {
                return new d_2(FormFilterValueSerializer.INSTANCE, 0);
            }

            case 12: {
                p1 stringSerializer = p1.a;
                // The same p1.a object is passed on both sides of e0_2.
                return new e0_2(stringSerializer, stringSerializer, 1);
            }

            case 13: {
                return SubmitStyle.Companion.serializer();
            }

            case 14: {
                // Builds the same structure as case 9: a new d_2 around FormTabGroupSerializer.
                return new d_2(FormTabGroupSerializer.INSTANCE, 0);
            }

            case 15: {
                // Passes a single name with a single null annotation slot.
                return b1_2.e("definitions.api.form.FormTextInputKeyboardCapitalization", CapitalizationMode.values(), new String[]{"characters"}, new Annotation[][]{null});
            }

            case 16: {
                return b1_2.e("definitions.api.form.FormTextInputKeyboardType", FormAlignment.values(), new String[]{"text"}, new Annotation[][]{null});
            }

            case 17: {
                // From here on, each case forwards to a Compose accessor function and returns its
                // result unchanged.
                return ReceiveContentConfigurationKt.a();
            }

            case 18: {
                return ContextMenuAreaKt.a();
            }

            case 19: {
                return TextContextMenuProviderKt.a();
            }

            case 20: {
                return TextContextMenuProviderKt.b();
            }

            case 21: {
                return PlatformSelectionBehaviors_androidKt.a();
            }

            case 22: {
                return SelectionContainerKt.e();
            }

            case 23: {
                return SelectionRegistrarKt.a();
            }

            case 24: {
                return TextSelectionColorsKt.a();
            }

            case 25: {
                return RippleThemeKt.a();
            }

            case 26: {
                return PullToRefreshKt.b();
            }

            case 27: {
                return LocalRetainedValuesStoreKt.b();
            }

            case 28: {
                return ManagedRetainedValuesStoreKt.a();
            }

            // Any kind not listed, including 29 and negative values, lands here.
            default: {
                return RetainedValuesStoreRegistryKt.a();
            }
        }
    }

}
