/*
 * Builds one value on each invoke call, picked by the index fixed at construction. The values are
 * serializers for service-desk, smart-change and form types, the section-size enum serializer,
 * descriptor fields, a logger holder, or a single service instance created the way a service
 * loader would. Each call runs the chosen branch again, so the wrapper branches build new objects
 * every time, while INSTANCE, instance and descriptor values are shared. Several indices return
 * identical values, and any index outside 0 to 28 falls to the default branch.
 */
package app.servicedesk2;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import about.AboutAppLoadBlock;
import androidlog.AndroidLogDelegate;
import app.data.response.BaseEnumTypeSerializer;
import app.logging.NoOpLoggerFactory;
import app.network.ContentLambda;
import app.serial.BaseFormActionSerializer;
import form.FormEntityAttributeBadgeSerializer;
import form.FormEntityAttributeSerializer;
import form.FormFilterSerializer;
import form.FormTabGroupSerializer;
import functions.NodeFactory;
import logfactory.LoggerFactoryLocator;
import loggers.LoggerHolder;
import sequences.Sequences;
import serialization.internal.EnumSerializers;
import jalnefen.SmartChangeApproverResponseSerializer;
import jalnefen.SmartChangeStageGroupResponseSerializer;
import jalnefen.SmartUserSerializer;
import users.UsersSearchScreen;

public final class ServiceProviderFactory implements NodeFactory {
    /**
     * Fixed at construction; it alone decides which branch every invoke call takes.
     */
    public final int index;

    public ServiceProviderFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Cases 0 and 2 return the same call.
                return ServiceDeskSectionSize.Companion.serializer();
            case 1:
                return new jn.d_2(ServiceDeskServiceGroupSerializer.INSTANCE, 0);
            case 2:
                return ServiceDeskSectionSize.Companion.serializer();
            case 3:
                // Serial names pair by position with ServiceDeskSectionSize.values(): the first
                // constant is written as "default" and the second as "large", and neither has
                // annotations.
                return EnumSerializers.createEnumSerializer("definitions.api.servicedesk.ServiceDeskSectionSize", ServiceDeskSectionSize.values(), new String[]{"default", "large"}, new Annotation[][]{null, null});
            case 4:
                return new jn.d_2(ServiceDeskBlueprintSerializer.instance, 0);
            case 5:
                return new jn.d_2(ServiceDeskServiceSerializer.instance, 0);
            case 6:
                // Cases 6 to 10 return existing descriptor fields without building anything.
                return serialization.json.BaseFormAttribute.descriptor;
            case 7:
                return serialization.json.BooleanSerializerObject.descriptor;
            case 8:
                return serialization.json.ContinuationCase2.descriptor;
            case 9:
                return serialization.json.FloatSerializerObject.descriptor;
            case 10:
                return serialization.json.EmployeeRepository.descriptor;
            case 11: {
                androidx.core.view.c_2 delegate = new androidx.core.view.c_2(28, (byte) 0);
                Class logClass;
                try {
                    // If android.util.Log cannot be loaded, such as on a plain JVM, the holder
                    // wraps this delegate alone and the factory lookup below is skipped.
                    logClass = Class.forName("android.util.Log");
                } catch (ClassNotFoundException e) {
                    return new LoggerHolder(delegate);
                }
                // android.util.Log is only used when no other logger factory is bound
                return !(LoggerFactoryLocator.getProvider().getLoggerFactory() instanceof NoOpLoggerFactory)
                        ? new LoggerHolder(delegate)
                        : new LoggerHolder(new AndroidLogDelegate(logClass, delegate));
            }
            case 12: {
                Iterator iterator;
                try {
                    // Creating the instance inside the try turns any constructor failure into
                    // ServiceConfigurationError, the error type that service loading reports.
                    iterator = Arrays.asList(new ContentLambda[]{new ContentLambda()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // The list always holds one new ContentLambda before UsersSearchScreen.first
                // receives it.
                return UsersSearchScreen.first(Sequences.toList(Sequences.asSequence(iterator)));
            }
            // Same steps as case 12, with AboutAppLoadBlock.
            case 13: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new AboutAppLoadBlock[]{new AboutAppLoadBlock()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return UsersSearchScreen.first(Sequences.toList(Sequences.asSequence(iterator)));
            }
            case 14:
                return new jn.d_2(SmartChangeStageGroupResponseSerializer.INSTANCE, 0);
            case 15:
                // Cases 15 and 16 build the same wrapper, as do 20, 25 and 26; 21 and 27; 22 and
                // 28; and 23 and the default.
                return new jn.d_2(SmartChangeApproverResponseSerializer.INSTANCE, 0);
            case 16:
                return new jn.d_2(SmartChangeApproverResponseSerializer.INSTANCE, 0);
            case 17:
                return new jn.d_2(jn.p1.a, 0);
            case 18:
                return new jn.d_2(FormTabGroupSerializer.INSTANCE, 0);
            case 19:
                // The only branch that builds jn.e0_2, from jn.p1.a and a jn.d_2 around
                // FormFilterSerializer, with 1 as the last argument.
                return new jn.e0_2(jn.p1.a, new jn.d_2(FormFilterSerializer.INSTANCE, 0), 1);
            case 20:
                return new jn.d_2(FormEntityAttributeSerializer.INSTANCE, 0);
            case 21:
                return new jn.d_2(SmartUserSerializer.INSTANCE, 0);
            case 22:
                return new jn.d_2(BaseFormActionSerializer.INSTANCE, 0);
            case 23:
                return new jn.d_2(FormEntityAttributeBadgeSerializer.INSTANCE, 0);
            case 24:
                return new jn.d_2(BaseEnumTypeSerializer.INSTANCE, 0);
            case 25:
                return new jn.d_2(FormEntityAttributeSerializer.INSTANCE, 0);
            case 26:
                return new jn.d_2(FormEntityAttributeSerializer.INSTANCE, 0);
            case 27:
                return new jn.d_2(SmartUserSerializer.INSTANCE, 0);
            case 28:
                return new jn.d_2(BaseFormActionSerializer.INSTANCE, 0);
            // Any index outside 0 to 28, negative values included, lands here.
            default:
                return new jn.d_2(FormEntityAttributeBadgeSerializer.INSTANCE, 0);
        }
    }
}
