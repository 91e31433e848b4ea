/*
 * Turns Android activity-result pickers and the camera into suspending calls, and opens, downloads
 * and saves files in the app's cache. registerLaunchers must run first. It wires each launcher to
 * a shared flow (one for single picks, one for multiple picks), which pickFile and pickFiles wait
 * on with first(); camera results instead resume a stored continuation. Opening a file goes
 * openFile, then openFileWithCache (in-memory cache), then loadFile (disk copy or download with
 * progress), and ends by either showing the PDF route or sharing the file. Saved files and photos
 * go under cacheDir/files and are exposed through the FileProvider authority.
 */
package app.ui

import analysis.NavigationRoute
import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import messaging.network.DownloadState
import app.api.FileFormat
import messaging.network.FilePickerHost
import messaging.network.ResultStatus
import app.api.PickerType
import app.compose.ext.getFileInfo
import app.download.DownloadTask
import app.files.model.PlatformFile
import app.files.model.ThemeFileInfo
import java.io.File
import java.nio.file.Paths
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import grant.AppGrant
import grant.GrantStatus
import ru.telvolin.app.R
import unnamed.ServiceLocator

class FilePicker(
    override val app: ServiceLocator
) : BaseRepository(app), FilePickerHost {

    /**
     * Feeds singleFileResults, the same flow that launchers from createPickerLauncher emit into.
     */
    lateinit var singleFileLauncher: ActivityResultLauncher<Array<String>>
    // One slot of buffer, so a result emitted while pickFile waits in first() is not dropped.
    val singleFileResults = MutableSharedFlow<PlatformFile?>(extraBufferCapacity = 1)
    lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    /**
     * Set by takePhoto before launching the camera and read back in the TakePicture callback.
     */
    lateinit var photoUri: Uri
    lateinit var multipleFilesLauncher: ActivityResultLauncher<Array<String>>
    lateinit var multipleDocumentsLauncher: ActivityResultLauncher<Array<String>>
    lateinit var multiplePhotosLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Shared by all three multi-document launchers, so pickFiles reads from one flow whatever the
     * PickerType.
     */
    val multipleFileResults = MutableSharedFlow<List<PlatformFile>>(extraBufferCapacity = 1)
    /**
     * Stored by takePhoto and resumed then cleared by the camera callback, so each capture resumes
     * its caller once.
     */
    var pendingPhotoContinuation: CancellableContinuation<PlatformFile?>? = null

    /**
     * Registers the pickers and the camera with the activity; must run before the activity is
     * started (its onCreate).
     */
    fun registerLaunchers(activity: ComponentActivity) {
        // The flow has no replay, so an emission reaches pickFile only because it is already
        // suspended in first(); with no collector the value is dropped.
        singleFileLauncher = activity.registerForActivityResult(FilePickerContract()) { file -> singleFileResults.tryEmit(file) }
        // Uris whose size and name getFileInfo cannot read are skipped; an empty selection still
        // emits an empty list, which ends the wait in pickFiles.
        val onFiles: (List<Uri>) -> Unit = { uris ->
            multipleFileResults.tryEmit(uris.mapNotNull { uri ->
                activity.getFileInfo(uri)?.let { PlatformFile(it.size, it.name, uri.toString()) }
            })
        }
        multipleFilesLauncher = activity.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments(), onFiles)
        multipleDocumentsLauncher = activity.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments(), onFiles)
        multiplePhotosLauncher = activity.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments(), onFiles)
        takePictureLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            val info = if (saved) activity.getFileInfo(photoUri) else null
            // Resumes with null when the capture was not saved or its info could not be read.
            pendingPhotoContinuation?.resume(info?.let { PlatformFile(it.size, it.name, photoUri.toString()) })
            pendingPhotoContinuation = null
        }
    }

    /**
     * Only a market-scheme URL whose id query parameter equals this app's package is handed to the
     * link handler; every other file goes through the cached open path.
     */
    suspend fun openFile(
        file: ThemeFileInfo,
        loader: suspend () -> DownloadTask,
        onProgress: (suspend (DownloadState) -> Unit)?,
    ) {
        // ThemeFileInfo.mimeType holds the file's download URL (see FormEntityFileModel).
        if (Uri.parse(file.mimeType).scheme.equals("market", true)) {
            val url = file.mimeType
            val uri = Uri.parse(url)
            // A store link to this very app is opened as a link, not downloaded.
            if (uri.scheme.equals("market", true) &&
                uri.getQueryParameter("id") == AppContext.context.packageName
            ) {
                (app.linkHandler as LinkHandler).openUrl(file.mimeType)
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
        // A blank value gives no key, so the memory cache is skipped. A value u gives the key
        // "downloaded-file-cache@u".
        val cacheKey = file.mimeType.takeUnless { it.isBlank() }?.let { "downloaded-file-cache@" + file.mimeType }
        val finalFile = cacheKey?.let { key ->
            app.memoryCache.get(key) {
                loadFile(file, loader, onProgress)
            }
        } ?: loadFile(file, loader, onProgress)
        // The extension check ignores case. Any file that is not opened as a PDF in the app is
        // shared instead.
        // isCached is the file's "open in app" flag (FormEntityFileModel.inAppView).
        if (file.isCached && finalFile.path.endsWith(".pdf", true)) {
            // The route id is the local path of the loaded file.
            app.navigation.navigate(
                NavigationRoute.pdfByIdRoute.withId(finalFile.path)
            )
        } else (app.essentials as DeviceActionsManager).shareFile(finalFile)
    }

    /**
     * Reuses the disk copy only when isLocal is set, the file exists and its size equals the
     * expected size. Otherwise it downloads through loader and reports progress.
     */
    suspend fun loadFile(
        file: ThemeFileInfo,
        loader: suspend () -> DownloadTask,
        onProgress: (suspend (DownloadState) -> Unit)?,
    ): PlatformFile {
        // isLocal is the file's caching flag (FormEntityFileModel.enableCaching).
        if (file.isLocal) {
            val fileId = file.id
            val fileName = file.fileName
            val size = file.size
            val cacheFile = Paths.get(
                AppContext.context.cacheDir.path,
                "files",
                fileId,
                fileName,
            ).toFile()
            val fileInfo = if (cacheFile.exists()) {
                val context = AppContext.context
                val uri = FileProvider.getUriForFile(
                    context,
                    context.getString(R.string.fileprovider_authority),
                    cacheFile
                )
                val info = AppContext.context.getFileInfo(uri)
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
            val url = file.mimeType
            val size = file.size
            onProgress.invoke(
                DownloadState(url, true, 0L, size, downloadProgress(0L, size) ?: 0f)
            )
        }
        // The finally block sends the inactive state after success and also when execute throws.
        return try {
            loader.invoke().execute { downloaded ->
                val total = file.size
                onProgress?.invoke(
                    DownloadState(file.mimeType, true, downloaded, total, downloadProgress(downloaded, total))
                )
            }
        } finally {
            if (onProgress != null) {
                val url = file.mimeType
                val size = file.size
                onProgress.invoke(
                    DownloadState(url, false, 0L, size, downloadProgress(0L, size))
                )
            }
        }
    }

    /**
     * Worked values: 512 of 2048 gives 0.25; 3000 of 2048 is clamped to 1.0; a total of 0 or null,
     * or a negative count, gives null.
     */
    private fun downloadProgress(downloaded: Long, total: Long?): Float? {
        if (downloaded < 0L || total == null) return null
        val positiveTotal = total.takeIf { it > 0L } ?: return null
        return (downloaded.toFloat() / positiveTotal).coerceIn(0f, 1f)
    }

    fun createPickerLauncher(
        initialUri: String? = null,
        action: String? = null,
        mimeType: String? = null,
    ) = AppContext.activity?.registerForActivityResult(
        FilePickerContract(initialUri, action, mimeType)
    ) { file -> singleFileResults.tryEmit(file) }!!

    /**
     * An empty set means any type. Extensions MimeTypeMap does not know are dropped, so a set of
     * only unknown extensions yields an empty array.
     */
    fun toMimeTypes(extensions: Set<String>): Array<String> {
        if (extensions.isEmpty()) {
            return arrayOf("*/*")
        }
        return extensions
            .mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            .toTypedArray()
    }

    /**
     * Runs on Dispatchers.IO because writeFile does blocking disk writes; the result is always the
     * PlatformFile from writeFile.
     */
    suspend fun saveFile(fileName: String, data: String, format: FileFormat): Any? =
        withContext(Dispatchers.IO) {
            writeFile(fileName, data, format)
        }

    /** Writes the data to cacheDir/files/<fileName> and returns it as a shareable file. */
    private fun writeFile(fileName: String, data: String, format: FileFormat): PlatformFile {
        val context = AppContext.context
        // A file with the same name is overwritten.
        val file = File(File(context.cacheDir, "files"), fileName)
        file.parentFile?.mkdirs()
        when (format) {
            FileFormat.Text -> file.writeText(data)
            // android.util.Base64.decode throws IllegalArgumentException on malformed input.
            FileFormat.Base64 -> file.writeBytes(Base64.decode(data, Base64.DEFAULT))
        }
        val uri = FileProvider.getUriForFile(context, context.getString(R.string.fileprovider_authority), file)
        // The size is the byte length on disk, i.e. after Base64 decoding, not the length of the
        // input string.
        return PlatformFile(file.length(), fileName, uri.toString())
    }

    /**
     * A new, empty file under cacheDir/files/photos for the camera to write into (cacheDir/files
     * is what the file provider shares).
     */
    private fun createPhotoUri(context: Context, fileName: String): Uri {
        val file = File(File(context.cacheDir, "files/photos"), fileName)
        file.parentFile?.mkdirs()
        return FileProvider.getUriForFile(context, context.getString(R.string.fileprovider_authority), file)
    }

    suspend fun takePhoto(): PlatformFile? {
        // Any status other than GRANTED returns null without opening the camera.
        val permissionState = (app.permissions as DeviceActionsManager).requestPermission(AppGrant.CAMERA, true) { }
        if (permissionState != GrantStatus.GRANTED) return null
        val name = "IMG_" + System.currentTimeMillis()
        photoUri = createPhotoUri(
            AppContext.context,
            "$name.jpg",
        )
        // The continuation is stored before launch so the camera callback can find it when the
        // result arrives.
        return suspendCancellableCoroutine { cont ->
            pendingPhotoContinuation = cont
            takePictureLauncher.launch(photoUri)
        }
    }

    /**
     * Int times Long gives a Long limit, so large values do not overflow. For maxSizeMb 5 the
     * limit is 5,242,880 bytes, and a file of exactly that size is rejected.
     */
    suspend fun pickFile(extensions: Set<String>, maxSizeMb: Int): PlatformFile? {
        singleFileLauncher.launch(toMimeTypes(extensions))
        val file = singleFileResults.first()
        // A null result or a file of unknown size passes the check unchanged.
        val size = file?.size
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
        // Extra files are cut to maxCount before the size filter, so the result can be shorter
        // than maxCount. A negative maxCount makes take throw IllegalArgumentException.
        val files = multipleFileResults.first().take(maxCount)
        val validFiles = files.filter {
            val size = it.size
            size == null || size < maxSizeMb * 1048576L
        }
        // One dialog covers the whole batch, however many files were too large.
        if (validFiles.size < files.size) showFileTooLargeError(maxSizeMb)
        return validFiles
    }

    /**
     * Shows an info-level message that states the limit in megabytes, with a non-breaking space
     * before the unit.
     */
    fun showFileTooLargeError(maxSizeMb: Int) {
        app.dialog.showMessage(
            "Превышен максимально допустимый размер файла: $maxSizeMb\u00a0Мб",
            ResultStatus.Info,
        )
    }
}
