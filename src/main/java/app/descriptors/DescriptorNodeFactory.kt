/*
 * Computes one lazily requested value per call by switching on the integer kind fixed at
 * construction. Each branch casts owner to the type that branch expects and derives its result
 * from it: member scopes, name sets, annotation lists, fresh wrapper objects, Java parameter
 * types, a content-aware map hash, or one-shot settings. The result is typed Any?, so a caller
 * must know which kind it built before casting the value. Some branches change shared state: kind
 * 13 fills a concurrent scope cache, and kind 27 clears the holder's computation, so a later call
 * can behave differently from the first.
 */
package app.descriptors

import androidx.compose.animation.core.Transition
import app.builtins.JvmBuiltInsHolder
import app.builtins.ScopeBuilder
import app.classes.ReflectClassUtil
import app.input.state.ProviderFactory
import app.components.DeserializationComponents
import app.core.ChainedMemberScope
import app.core.ErrorDetails
import app.core.ReflectedType
import app.deserialization.ActionController
import app.deserialization.ClassRegistry
import app.deserialization.DeserializedClassDescriptor
import app.errors.ErrorTypeKind
import error.types.ErrorUtils
import app.finder.KotlinClassFinder
import app.header.ModuleLanguage
import app.jvm.InternalClassName
import app.lookup.findKotlinClass
import app.lookup.getName
import app.metadata.MetadataVersion
import app.metadata.NameResolver
import app.model.BaseFormAttribute
import app.model.NamedDescriptor
import app.model.PropertyDescriptor
import app.model.TypeParameterDescriptor
import app.model.impl.SimpleFunctionDescriptor
import app.modules.ReflectedPackage
import app.names.ClassId
import app.names.FqName
import app.names.Name
import app.reflect.calls.AnnotationsFactory
import app.reflect.calls.CallableHolder
import app.reflect.calls.ConstantHolder
import app.reflect.calls.ConstructorDescriptorRef
import app.reflect.calls.DefaultValueHolder
import app.reflect.DescriptorFromCache
import app.reflect.calls.ExtensionReceiverRef
import app.reflect.calls.FieldGetterHolder
import app.reflect.calls.FieldSetterHolder
import app.reflect.calls.GetterRef
import app.reflect.MethodCallable
import app.reflect.calls.ParameterOwnerHolder
import app.reflect.calls.ParameterOwnerResolver
import app.reflect.calls.ParameterTypeResolver
import app.reflect.PropertyHolder
import app.reflect.calls.ReceiverSupplier
import app.reflect.calls.ReflectedCallable
import app.reflect.ReflectedMember
import app.reflect.calls.ReflectedParameter
import app.reflect.calls.ReflectedProperty
import app.reflect.ReflectionError
import app.reflect.ResolvedParameterOwner
import app.reflect.calls.SetterRef
import app.reflect.calls.SupportUtils
import app.reflect.calls.ValueParameterHolder
import app.reflect.ValueParameterRef
import app.reflect.calls.ValueSupplier
import app.refinement.EmptyScopeMarker
import app.refinement.ProviderHolder
import app.runtime.ContinuationCase8
import app.scopes.MemberScope
import app.scopes.MemberScopeHolder
import app.storage.DataStoreState
import app.support.TaggedHolder
import app.reflect.calls.ReturnTypeResolver
import app.typeresolution.TypeResolver
import app.types.AboutAppRefreshBlock
import app.types.PackageFragment
import app.types.ProtoProperty
import app.types.TypeUtils
import app.util.compact
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import unnamed.ErasureTarget

/**
 * Lazily produces the value for one descriptor kind; the kind selects the branch.
 */
class DescriptorNodeFactory(
    val owner: Any,
    val kind: Int,
) : () -> Any? {

    /**
     * Each branch casts owner without a check, so an owner that does not match the kind throws
     * ClassCastException before any work is done.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val listenerCompleter = owner as AvailabilityLambda
            val progress = listenerCompleter.packageFragment
            // Binary classes for which the regroup call returns null are dropped; the rest go
            // through compact() and are copied into a MemberScope array.
            progress.binaryClasses.values.mapNotNull {
                (listenerCompleter.context.callBlock as ContinuationCase8).regroup.invoke(progress, it)
            }.compact().toTypedArray<MemberScope>()
        }
        1 -> {
            val regroup = owner as TaggedHolder
            // A set is used so that a name declared in several supertypes and again in the class
            // proto appears only once.
            val result = HashSet<Name>()
            val classDescriptor = regroup.classDescriptor as DeserializedClassDescriptor
            val typeConstructor = classDescriptor.typeConstructor
            val context = classDescriptor.context
            val classProto = classDescriptor.classProto
            for (supertype in typeConstructor.supertypes) {
                for (descriptor in supertype.memberScope.getContributedDescriptors()) {
                    // Only functions and properties contribute; every other descriptor in a
                    // supertype scope is skipped.
                    if (descriptor is SimpleFunctionDescriptor || descriptor is PropertyDescriptor) {
                        result.add((descriptor as NamedDescriptor).name)
                    }
                }
            }
            // Both mapTo calls write into the same result set and return it, so the + joins that
            // set with itself. The value holds the supertype names plus the proto's function and
            // property names, each resolved through the class context's name resolver.
            classProto.functionList.mapTo(result) { (context.nameResolver as NameResolver).getName(it.name) } +
                classProto.propertyList.mapTo(result) { (context.nameResolver as NameResolver).getName(it.name) }
        }
        2 -> {
            val classRegistry = owner as ClassRegistry
            // A null channelName makes the whole branch return null; otherwise the result combines
            // the aliases, the member type-alias keys and the channel name itself.
            classRegistry.channelName?.let { resolvedClassName ->
                classRegistry.aliases + classRegistry.members.typeAliases.keys + resolvedClassName
            }
        }
        3 -> {
            val controller = owner as ActionController
            // Annotations are loaded from the controller's proto with the context's name resolver
            // and copied into a list.
            val context = controller.context
            (context.components as DeserializationComponents).annotationLoader
                .loadAnnotations(controller.proto, context.nameResolver as NameResolver)
                .toList()
        }
        4 -> {
            val transition = owner as Transition<*>
            // The target state is read at call time, so successive invocations can return
            // different values.
            transition.targetState
        }
        5 -> owner as Class<*>
        6 -> {
            // This follows lateinit semantics: an unset element throws
            // UninitializedPropertyAccessException instead of yielding null.
            val result = (owner as Ref.ObjectRef<*>).element
                ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
            result as ReflectedType
        }
        7 -> {
            val targetDetails = owner as ErrorDetails
            val javaType = targetDetails.fetchBlock?.invoke()
            // A missing fetchBlock, or one that returns null, fails at !! with
            // NullPointerException.
            ReflectClassUtil.classifierOf(javaType!!)
        }
        // This branch and the other one-line wrapper kinds build a new object around owner on
        // every call, with nothing cached here.
        8 -> ParameterOwnerHolder(owner as ValueParameterHolder)
        9 -> ReflectedCallable(owner as ReflectedParameter)
        10 -> ReflectedProperty(owner as PropertyHolder)
        11 -> {
            val callableFiller = owner as ValueSupplier
            ExtensionReceiverRef(callableFiller)
        }
        12 -> ConstantHolder(owner as DefaultValueHolder)
        13 -> {
            val cacheKey = owner as DescriptorFromCache
            val key = cacheKey.binaryClass
            // When there is no binary class, the result is the shared empty member scope.
            if (key != null) {
                val moduleData = cacheKey.runtimeModule.moduleData
                val module = moduleData.deserialization as ReflectedPackage
                val membersCache = moduleData.packageScopes as ConcurrentHashMap<ClassId, MemberScope>
                val klass = key.klass
                // The ConcurrentMap getOrPut extension keeps one scope per class id. Under
                // contention the lambda may run more than once, but the value that putIfAbsent
                // stores first is the one that is returned.
                membersCache.getOrPut(ReflectClassUtil.classIdOf(klass)) {
                    // The package of the class id names both the scope builder and the debug label
                    // of the chained scope.
                    val partInternalName = ReflectClassUtil.classIdOf(klass).packageFqName
                    val header = key.header
                    val headerKind = header.kind
                    // For a multifile facade, each part name in header.data is converted from
                    // internal slash form to a dotted name and then split. For example,
                    // "a/b/FooKt__P" becomes ClassId(a.b, FooKt__P). The part is then looked up
                    // through the class finder, and parts the finder cannot locate are dropped.
                    val parts = if (headerKind == ModuleLanguage.MULTIFILE_CLASS) {
                        // This inner check repeats the outer one, so partNames is always
                        // header.data here; null data leaves the part list empty.
                        val partNames = if (headerKind == ModuleLanguage.MULTIFILE_CLASS) header.data else null
                        (partNames?.asList() ?: emptyList<String>()).mapNotNull { simpleName ->
                            val fqName = FqName(
                                InternalClassName.byInternalName(simpleName).internalName.replace('/', '.')
                            )
                            val partClassId = ClassId(fqName.parent(), fqName.unsafe.shortName())
                            (moduleData.classFinder as KotlinClassFinder)
                                .findKotlinClass(partClassId, MetadataVersion.DEFAULT)
                        }
                    } else {
                        // Any other header kind is scanned as a single part, the class itself.
                        listOf(key)
                    }
                    val resolver = ScopeBuilder(module.components.moduleDescriptor, partInternalName, 1)
                    // Parts for which createScope returns null add nothing to the chained scope.
                    val scope = parts.mapNotNull { part -> module.createScope(resolver, part) }
                    ChainedMemberScope.create(
                        "package $partInternalName ($key)",
                        scope.toList(),
                    )
                }
            } else {
                MemberScopeHolder.EMPTY
            }
        }
        14 -> ReceiverSupplier(owner as CallableHolder)
        15 -> FieldGetterHolder(owner as FieldSetterHolder)
        16 -> SetterRef(owner as GetterRef)
        17 -> {
            val callable = owner as MethodCallable
            // When the resolver gives null, the declared return type of the underlying Java method
            // is used.
            ReturnTypeResolver.resolve(callable) ?: callable.javaMethod().returnType
        }
        18 -> {
            val parameterTypeResolver = owner as ParameterTypeResolver
            val descriptor = parameterTypeResolver.callable
            // Throws IllegalArgumentException unless the container is a constructor reference or
            // SupportUtils classifies the callable as a constructor. The index must also lie
            // within caller.parameterTypes.
            require(descriptor.container is ConstructorDescriptorRef || SupportUtils.isConstructor(descriptor)) {
                "Only constructors and top-level callables are supported for now: $descriptor"
            }
            descriptor.caller.parameterTypes[parameterTypeResolver.index]
        }
        19 -> {
            val resolver = owner as ReflectedMember
            TypeResolver.resolve(resolver, true)
        }
        20 -> ResolvedParameterOwner(owner as ParameterOwnerResolver)
        21 -> {
            val parameterOwnerResolver = owner as ValueParameterRef
            val member = parameterOwnerResolver.callable.caller.member
            val nativeOwner = if (member is Method) {
                // A non-static method throws IllegalArgumentException; for a static one, the
                // parameter index is used unchanged.
                require(Modifier.isStatic(member.modifiers)) {
                    "Only static methods are supported for now: $member"
                }
                ProviderFactory(member, parameterOwnerResolver.index, 3)
            } else {
                // Any member that is neither a Method nor a Constructor raises ReflectionError.
                if (member !is Constructor<*>) {
                    throw ReflectionError("Unsupported parameter owner: $member")
                }
                // Shifts the index where the annotation array and the declared parameters don't line up
                val offset = if (member.declaringClass.kotlin.isInner &&
                    System.getProperty("java.version")?.startsWith("1.") == true
                ) {
                    -1
                } else if (member.declaringClass.isEnum) {
                    // With 3 annotation arrays and 3 parameter types the offset is 3 − 3 + 2 = 2,
                    // so parameter index 0 reads annotation array 2.
                    member.parameterAnnotations.size - member.parameterTypes.size + 2
                } else {
                    0
                }
                ProviderFactory(member, parameterOwnerResolver.index + offset, 3)
            }
            // The index and executable are read back from the ProviderFactory, so the lookup uses
            // the adjusted index. An index outside parameterAnnotations throws
            // ArrayIndexOutOfBoundsException.
            val index = nativeOwner.index
            val annotations = when (val executable = nativeOwner.executable) {
                is Method -> executable.parameterAnnotations[index].toList()
                is Constructor<*> -> executable.parameterAnnotations[index].toList()
                else -> emptyList()
            }
            AnnotationsFactory.create(annotations)
        }
        22 -> {
            // Sum of per-entry hashes, with array values hashed by content
            val ownKeyArray = owner as Map<String, Any>
            // An empty map hashes to 0. For {"a" to intArrayOf(1)}, the content hash is 32 and
            // "a".hashCode() × 127 is 12319. 32 xor 12319 gives 12351.
            ownKeyArray.entries.fold(0) { hashCode, (key, value) ->
                val valueHash = when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value.hashCode()
                }
                // Entries are combined by Int addition, which wraps silently on overflow, so the
                // order of the entries does not affect the result.
                hashCode + (valueHash xor (key.hashCode() * 127))
            }
        }
        23 -> {
            val descriptor = owner as AboutAppRefreshBlock
            // Supertypes are recomputed on every invoke and wrapped in a new PackageFragment.
            PackageFragment(descriptor.computeSupertypes())
        }
        24 -> TypeUtils.projectionTypeOf((owner as ProtoProperty).descriptor as TypeParameterDescriptor)
        25 -> {
            val holder = owner as ErasureTarget
            // The holder's toString() becomes the detail text of the error type.
            ErrorUtils.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, holder.toString())
        }
        26 -> {
            val source = owner as ProviderHolder
            // A null supplier makes the result null instead of throwing.
            source.supplier?.invoke()
        }
        27 -> {
            val jvmBuiltIns = owner as JvmBuiltInsHolder
            // The computation runs only once. The first successful call clears the field, so a
            // second call on the same holder throws AssertionError. If the computation itself
            // throws, the field is left set.
            val settingsComputation = jvmBuiltIns.settingsComputation
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = settingsComputation.invoke()
            jvmBuiltIns.settingsComputation = null
            settings
        }
        28 -> {
            val sourceFile = owner as BaseFormAttribute
            // The scope factory is invoked with the default marker each time, not cached.
            sourceFile.scopeFactory.invoke(EmptyScopeMarker.DEFAULT)
        }
        else -> {
            val instance = owner as DataStoreState
            // This branch receives every kind not listed above, including negative values and
            // values above 28.
            instance.source.request(instance.argument).unwrap()
        }
    }
}
