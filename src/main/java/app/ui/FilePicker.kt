package app.ui

import analysis.NavigationRoute
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import messaging.network.DownloadState
import app.api.FileFormat
import messaging.network.FilePickerHost
import app.api.MessageType
import app.api.PickerType
import app.capture.tasks.CaptureSource
import app.capture.tasks.PermissionStatus
import app.compose.ext.getFileInfo
import app.download.DownloadTask
import app.files.model.PlatformFile
import app.files.model.ThemeFileInfo
import app.media.ImageOptions
import java.nio.file.Paths
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.telvolin.app.R
import unnamed.ServiceLocator

class FilePicker(
    override val app: ServiceLocator
) : BaseRepository(app), FilePickerHost {

    lateinit var singleFileLauncher: ActivityResultLauncher<Array<String>>
    val singleFileResults = MutableSharedFlow<PlatformFile?>()
    lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    lateinit var photoUri: Uri
    lateinit var multipleFilesLauncher: ActivityResultLauncher<Array<String>>
    lateinit var multipleDocumentsLauncher: ActivityResultLauncher<Array<String>>
    lateinit var multiplePhotosLauncher: ActivityResultLauncher<Array<String>>
    val multipleFileResults = MutableSharedFlow<List<PlatformFile>>()
    var pendingPhotoContinuation: CancellableContinuation<PlatformFile?>? = null

    suspend fun openFile(
        file: ThemeFileInfo,
        loader: suspend () -> DownloadTask,
        onProgress: (suspend (DownloadState) -> Unit)?,
    ) {
        if (Uri.parse(file.url).scheme.equals("market", true)) {
            val url = file.url
            val uri = Uri.parse(url)
            // A store link to this very app is handled by the in-app updater
            if (uri.scheme.equals("market", true) &&
                uri.getQueryParameter("id") == ChangeHolder.appContext().packageName
            ) {
                // The block given to the updater opens the same store link.
                InAppUpdater.startUpdate { app.essentials.openUrl(file.url) }
                return
            }
        }
        openFileWithCache(file, loader, onProgress)
    }

    suspend fun openFileWithCache(
        file: ThemeFileInfo,
        loader: suspend () -> DownloadTask,
        onProgress: (suspend (DownloadState) -> Unit)?,
    ) {
        // A blank URL gets no key, so such a file skips the memory cache and is loaded on every
        // call.
        val cacheKey = file.url.takeUnless { it.isBlank() }?.let { "downloaded-file-cache@" + file.url }
        val finalFile = cacheKey?.let { key ->
            app.memoryCache.getWithDefaults(key) {
                loadFile(file, loader, onProgress)
            }
        } ?: loadFile(file, loader, onProgress)
        // The extension check ignores case. Any file that is not opened as a PDF in the app is
        // shared instead.
        if (file.openPdfInApp && finalFile.path.endsWith(".pdf", true)) {
            app.navigation.navigate(
                NavigationRoute.pdfByIdRoute.withId(finalFile.path)
            )
        } else app.essentials.shareFile(finalFile)
    }

    suspend fun loadFile(
        file: ThemeFileInfo,
        loader: suspend () -> DownloadTask,
        onProgress: (suspend (DownloadState) -> Unit)?,
    ): PlatformFile {
        if (file.isCacheable) {
            val fileId = file.id
            val fileName = file.fileName
            val size = file.size
            val cacheFile = Paths.get(
                ChangeHolder.appContext().cacheDir.path,
                "files",
                fileId,
                fileName,
            ).toFile()
            // A disk copy sits under cacheDir/files/<id>/<fileName>. If the expected size is
            // unknown, the copy is never reused and the file is downloaded again.
            val fileInfo = if (cacheFile.exists()) {
                val context = ChangeHolder.appContext()
                val uri = FileProvider.getUriForFile(
                    context,
                    context.getString(R.string.fileprovider_authority),
                    cacheFile
                )
                val info = ChangeHolder.appContext().getFileInfo(uri)
                // A cached copy is only reused when its size matches the expected one
                if (size != null && info != null && size == info.size) {
                    PlatformFile(info.size, info.name, uri.toString())
                } else null
            } else null
            if (fileInfo != null) {
                return fileInfo
            }
        }
        if (onProgress != null) {
            val url = file.url
            val size = file.size
            onProgress.invoke(
                DownloadState(url, true, 0L, size, downloadProgress(0L, size) ?: 0f)
            )
        }
        return try {
            loader.invoke().execute { downloaded ->
                val total = file.size
                onProgress?.invoke(
                    DownloadState(file.url, true, downloaded, total, downloadProgress(downloaded, total))
                )
            }
        } finally {
            // Runs in finally, so the inactive state is reported even when the download fails or
            // is cancelled.
            if (onProgress != null) {
                val url = file.url
                val size = file.size
                onProgress.invoke(
                    DownloadState(url, false, 0L, size, downloadProgress(0L, size))
                )
            }
        }
    }

    private fun downloadProgress(downloaded: Long, total: Long?): Float? {
        if (downloaded < 0L || total == null) return null
        // Returns null for a negative count or a missing or non-positive total. Otherwise the
        // ratio is clamped, so 25 of 100 gives 0.25 and 150 of 100 gives 1.0.
        val positiveTotal = total.takeIf { it > 0L } ?: return null
        return (downloaded.toFloat() / positiveTotal).coerceIn(0f, 1f)
    }

    fun createPickerLauncher(
        initialUri: String? = null,
        action: String? = null,
        mimeType: String? = null,
    ) = ChangeHolder.activity?.registerForActivityResult(
        FilePickerContract(initialUri, action, mimeType)
    ) { file -> singleFileResults.tryEmit(file) }!!

    fun toMimeTypes(extensions: Set<String>): Array<String> {
        if (extensions.isEmpty()) {
            return arrayOf("*/*")
        }
        // Extensions with no known MIME type are dropped, so the result can be empty even for a
        // non-empty set.
        return extensions
            .mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            .toTypedArray()
    }

    suspend fun saveFile(fileName: String, data: String, format: FileFormat): Any? =
        withContext(Dispatchers.IO) {
            writeFile(fileName, data, format)
        }

    suspend fun takePhoto(): PlatformFile? {
        val permissionState = app.permissions.requestPermission(CaptureSource.CAMERA, true) { }
        // If the camera permission is not granted, null is returned and the camera is never
        // launched.
        if (permissionState != PermissionStatus.GRANTED) return null
        val name = "IMG_" + System.currentTimeMillis()
        photoUri = createPhotoUri(
            ChangeHolder.appContext(),
            name,
            "$name.jpg",
            ImageOptions(),
        )
        // The continuation and photoUri are kept in fields so the capture result callback can
        // resume this call.
        return suspendCancellableCoroutine { cont ->
            pendingPhotoContinuation = cont
            takePictureLauncher.launch(photoUri)
        }
    }

    suspend fun pickFile(extensions: Set<String>, maxSizeMb: Int): PlatformFile? {
        singleFileLauncher.launch(toMimeTypes(extensions))
        val file = singleFileResults.first()
        val size = file?.size
        // The multiplication is done in Long so large limits cannot overflow Int; 10 MB gives 10 *
        // 1048576 = 10485760 bytes. A file of exactly that size is rejected, and a file of unknown
        // size is accepted.
        if (size != null && size >= maxSizeMb * 1048576L) {
            showFileTooLargeError(maxSizeMb)
            return null
        }
        return file
    }

    suspend fun pickFiles(
        extensions: Set<String>,
        maxCount: Int,
        maxSizeMb: Int,
        type: PickerType,
    ): List<PlatformFile> {
        when (type) {
            PickerType.FILES -> multipleFilesLauncher.launch(toMimeTypes(extensions))
            PickerType.DOCUMENTS -> multipleDocumentsLauncher.launch(toMimeTypes(extensions))
            PickerType.PHOTOS -> multiplePhotosLauncher.launch(toMimeTypes(extensions))
        }
        // Extra picks beyond maxCount are dropped silently before the size check, so only the
        // first maxCount files can trigger the size error.
        val files = multipleFileResults.first().take(maxCount)
        val validFiles = files.filter {
            val size = it.size
            size == null || size < maxSizeMb * 1048576L
        }
        // The error is shown once, however many files were too large.
        if (validFiles.size < files.size) showFileTooLargeError(maxSizeMb)
        return validFiles
    }

    fun showFileTooLargeError(maxSizeMb: Int) {
        app.dialog.showMessage(
            "Превышен максимально допустимый размер файла: $maxSizeMb\u00a0Мб",
            MessageType.Info,
        )
    }
}
