/*
 * Declares two camera metadata keys through MetadataKeys.create, one typed by TimestampSource and
 * one typed by Int.
 */
package app.tasks

import camera.TimestampSource
import metadata.MetadataKey
import metadatakeys.MetadataKeys

public object CameraTags {

    // Ключи метаданных для тегов камеры
    @JvmField
    public val tagBundleKey: MetadataKey = MetadataKeys.create("camerax.tag_bundle", TimestampSource::class)

    @JvmField
    public val cameraStateKey: MetadataKey = MetadataKeys.create("use_case_camera_state.tag", Int::class)
}
