/*
 * Returns a value chosen by the arity code from 0 to 28, built afresh on each invoke; nothing is
 * cached between calls. The codes cover enum serializers for gradient direction, paint type,
 * overlay theme and item type, several calls wrapping form and configuration serializers, a cache
 * setup sized from storage, and maps gathered from shared factories. Code 13 yields null, and any
 * code outside 0 to 28 yields an empty ArrayList.
 */
package app.files.model

import android.os.StatFs
import app.actions.MappingFunction
import app.data.response.BaseEnumTypeSerializer
import app.news.OverlayTheme
import definitions.api.configuration.AppServiceGroupSerializer
import definitions.api.configuration.AppServiceSerializer
import definitions.api.configuration.DashboardSearchGroupSerializer
import definitions.api.configuration.DashboardSearchProviderSerializer
import definitions.api.configuration.DashboardWidgetItemSerializer
import definitions.api.configuration.DashboardWidgetSerializer
import definitions.api.directory.ItemType
import form.FormEntityAttributeBadgeSerializer
import form.FormEntityAttributeSerializer
import io.ktor.http.CookieEncoding
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Implementing the no-argument function type lets an instance stand wherever a () -> Any? is
 * expected.
 */
class SerializerProvider(val arity: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (arity) {
            // One serial name and one null annotation slot per constant, listed in values() order.
            0 -> jn.b1_2.e(
                "definitions.domain.GradientDirection", GradientDirection.values(),
                arrayOf("leftToRight", "rightToLeft", "topToBottom", "bottomToTop"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
            1 -> GradientDirection.serializer()
            2 -> ThemePaintType.serializer()
            3 -> jn.b1_2.e(
                "definitions.domain.ThemePaintType", ThemePaintType.values(),
                arrayOf("solid", "linearGradient"), arrayOf<Array<Annotation>?>(null, null)
            )
            4 -> jn.d_2(String.serializer(), 0)
            5 -> jn.d_2(String.serializer(), 0)
            6 -> jn.d_2(String.serializer(), 0)
            7 -> jn.d_2(AppServiceGroupSerializer, 0)
            8 -> jn.d_2(AppServiceSerializer, 0)
            9 -> jn.d_2(DashboardWidgetSerializer, 0)
            10 -> jn.d_2(DashboardSearchGroupSerializer, 0)
            11 -> jn.d_2(DashboardSearchProviderSerializer, 0)
            12 -> jn.d_2(DashboardWidgetItemSerializer, 0)
            13 -> null
            14 -> jn.d_2(FormEntityAttributeBadgeSerializer, 0)
            15 -> jn.d_2(FormEntityAttributeBadgeSerializer, 0)
            16 -> jn.b1_2.e(
                "definitions.api.content.StoryOverlayTheme", OverlayTheme.values(),
                arrayOf("dark", "light"), arrayOf<Array<Annotation>?>(null, null)
            )
            17 -> OverlayTheme.serializer()
            18 -> ItemType.serializer()
            19 -> {
                val fs = fo.m.a
                val directory = fo.m.b.e("coil3_disk_cache")
                // Kept if any step below throws, for example when StatFs rejects the path.
                var maxSize = 10 * 1024 * 1024L // 10MB
                try {
                    val cacheDir = directory.toFile()
                    // The result of mkdir is ignored, since an existing directory is fine, but
                    // StatFs needs the path to exist.
                    cacheDir.mkdir()
                    val stats = StatFs(cacheDir.absolutePath)
                    // This is the total size of the volume, not its free space. For example,
                    // 16777216 blocks of 4096 bytes is 64 GiB, and 2% of that is about 1.37 GB,
                    // passed on with the 10 MiB and 250 MiB bounds.
                    val totalBytes = stats.blockSizeLong * stats.blockCountLong
                    maxSize = xq.a_2.n((0.02 * totalBytes).toLong(), 10L * 1024 * 1024, 250L * 1024 * 1024)
                } catch (e: Exception) {
                    // Use default
                }
                u6.f_2(maxSize, fs, directory)
            }
            20 -> jn.d_2(BaseEnumTypeSerializer, 0)
            21 -> jn.d_2(FormEntityAttributeBadgeSerializer, 0)
            22 -> jn.d_2(FormEntityAttributeSerializer, 0)
            23 -> jn.d_2(FormEntityAttributeSerializer, 0)
            24 -> jn.d_2(FormEntityAttributeSerializer, 0)
            25 -> jn.y_2("io.ktor.http.CookieEncoding", CookieEncoding.values())
            26 -> {
                val keySerializer = String.serializer()
                // The same String serializer is passed both as it is and in nullable form.
                jn.e0_2(keySerializer, keySerializer.nullable, 1)
            }
            27 -> {
                // Code 27 copies the provider entries into a fresh mutable map. Code 28 instead
                // maps each provider with MappingFunction(19) and returns the result directly.
                val mutableMap = a.b_2.k()
                val factories = uh.k0_2.a.value
                val providers = ej.u_2.I0(factories)
                val entries = uh.s_2.a(providers)
                mutableMap.putAll(entries)
                mutableMap
            }
            28 -> {
                val factories = uh.k0_2.a.value
                val providers = ej.u_2.I0(factories)
                val mappedProviders = pm.l.d0(providers, MappingFunction(19))
                uh.s_2.a(mappedProviders)
            }
            else -> ArrayList<Any?>()
        }
    }
}
