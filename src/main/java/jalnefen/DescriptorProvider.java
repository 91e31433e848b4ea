/*
 * NodeFactory whose invoke returns a value chosen by the index fixed at construction. Most indices
 * wrap a singleton element serializer in a new CollectionSerializer, while others return a
 * companion serializer, build an enum serializer from serial names, construct a view model, or
 * throw. Nothing is cached, so each invoke of a list case builds a new object.
 */
package jalnefen;

import java.lang.annotation.Annotation;

import viewmodels.base.models.BaseFormActionModelSerializer;
import approval.ApprovalActionSerializer;
import approval.ApprovalActionType;
import approval.ApprovalStyle;
import app.forms.FormEntityAttributeModelSerializer;
import app.files.model.BadgeModelSerializer;
import builtins.CollectionSerializer;
import builtins.EnumSerializers;
import app.data.response.BaseEnumTypeSerializer;
import form.FormEntityAttributeBadgeSerializer;
import form.FormEntityAttributeGroupSerializer;
import form.FormEntityFileSerializer;
import form.FormFilterValueSerializer;
import functions.NodeFactory;
import model.billing.StatusPageIncidentSerializer;
import viewmodels.print.PrintSelectionViewModel;

public final class DescriptorProvider implements NodeFactory {
    /**
     * Final, so one instance yields the same kind of result on every call; indices 0 to 28 each
     * have a case and anything else goes to default.
     */
    public final int index;

    public DescriptorProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Several indices share a result: 1, 21 and default give the attribute-group list, 0 and
        // 14, 4 and 10, and 11 and 15 build the same kind of list, and 16/25, 17/26 and 22/27/28
        // share branches.
        switch (this.index) {
            case 0:
                return new CollectionSerializer(BaseEnumTypeSerializer.INSTANCE, 0);
            case 1:
            case 21:
                return new CollectionSerializer(FormEntityAttributeGroupSerializer.INSTANCE, 0);
            case 2:
                return new CollectionSerializer(SmartEntitySerializer.INSTANCE, 0);
            case 3:
                return new CollectionSerializer(SmartEntityWorkLogSerializer.INSTANCE, 0);
            case 4:
                return new CollectionSerializer(SmartUserSerializer.INSTANCE, 0);
            case 5:
                return new CollectionSerializer(FormEntityFileSerializer.INSTANCE, 0);
            case 6:
                return new CollectionSerializer(FormFilterValueSerializer.INSTANCE, 0);
            case 7:
                return SelectionContent.Companion.serializer();
            case 8:
                // Serial names pair with SelectionContent.values() by position, e.g. "group" with
                // the second constant, so the three names and the three null annotation slots must
                // match that enum's order and size.
                return EnumSerializers.createAnnotatedEnumSerializer("definitions.api.veltalix.SmartUserType", SelectionContent.values(), new String[]{"employee", "group", "robot"}, new Annotation[][]{null, null, null});
            case 9:
                // Unlike the other cases this one yields a view model rather than a serializer.
                return new PrintSelectionViewModel(null, 1, null);
            case 10:
                return new CollectionSerializer(SmartUserSerializer.INSTANCE, 0);
            case 11:
                return new CollectionSerializer(FormEntityAttributeModelSerializer.INSTANCE, 0);
            case 12:
                return new CollectionSerializer(BaseFormActionModelSerializer.INSTANCE, 0);
            case 13:
                return new CollectionSerializer(BadgeModelSerializer.INSTANCE, 0);
            case 14:
                return new CollectionSerializer(BaseEnumTypeSerializer.INSTANCE, 0);
            case 15:
                return new CollectionSerializer(FormEntityAttributeModelSerializer.INSTANCE, 0);
            case 16:
            case 25:
                return ApprovalActionType.Companion.serializer();
            case 17:
            case 26:
                return ApprovalStyle.Companion.serializer();
            case 18:
                // Cases 18 and 19 pair constants with serial names by position: ApprovalStyle with
                // default and negative, ApprovalActionType with simple and comment.
                return EnumSerializers.createAnnotatedEnumSerializer("definitions.api.approvals.data.ApprovalActionStyle", ApprovalStyle.values(), new String[]{"default", "negative"}, new Annotation[][]{null, null});
            case 19:
                return EnumSerializers.createAnnotatedEnumSerializer("definitions.api.approvals.data.ApprovalActionType", ApprovalActionType.values(), new String[]{"simple", "comment"}, new Annotation[][]{null, null});
            case 20:
                return new CollectionSerializer(ApprovalActionSerializer.instance, 0);
            case 22:
            case 27:
            case 28:
                return new CollectionSerializer(FormEntityAttributeBadgeSerializer.INSTANCE, 0);
            case 23:
                return new CollectionSerializer(StatusPageIncidentSerializer.INSTANCE, 0);
            case 24:
                // A provider built with index 24 fails with IllegalStateException on every call.
                throw new IllegalStateException("No palette provided");
            default:
                // Reached only for indices below 0 or above 28, giving the same kind of list as 1
                // and 21.
                return new CollectionSerializer(FormEntityAttributeGroupSerializer.INSTANCE, 0);
        }
    }
}
