/*
 * Builds a CameraX preview and frame-analysis pipeline and binds it to the back camera each time
 * it is invoked with a context, then returns the PreviewView it was given. Each call waits for the
 * camera provider and builds one resolution selector for both use cases. It then creates a
 * FrameAnalyzer from the constructor's callbacks and hands it to onBound, and finally binds
 * preview and analysis to the lifecycle owner. The bound Camera, or null after a failure, is
 * written to cameraState, and binding exceptions go to onCameraError.
 */
package app.ui.indicator

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.camera.FrameAnalyzer
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class CameraStarter(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val onCameraReady: (Any?) -> Unit,
    private val onCameraError: (Any?) -> Unit,
    private val bindingConfig: (Any?, Any?) -> Unit,
    private val useCases: List<Any?>,
    private val analysisEnabled: Boolean,
    private val onBound: (FrameAnalyzer) -> Unit,
    private val previewView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val cameraState: MutableState<Camera?>

) : (Context) -> PreviewView {

    override fun invoke(context: Context): PreviewView {
        // Blocks until the provider future completes; this call sits outside the try below, so a
        // failure here is thrown to the caller rather than passed to onCameraError.
        val cameraProvider = cameraProviderFuture.get()

        // Shared by the analysis and the preview use case
        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
            .setResolutionStrategy(ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY)
            .setAllowedResolutionMode(ResolutionSelector.PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE)
            .build()

        // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped, and
        // only the newest one waits.
        val imageAnalysis = ImageAnalysis.Builder()
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setResolutionSelector(resolutionSelector)
            .build()
        // The callbacks and flags are passed straight into the analyzer; this class never calls
        // onCameraReady, bindingConfig or the use case list itself.
        val analyzer = FrameAnalyzer(onCameraReady, onCameraError, bindingConfig, useCases, analysisEnabled)
        // Frames are analyzed on the thread that delivers them
        imageAnalysis.setAnalyzer(Executor { it.run() }, analyzer)
        // onBound runs before binding is attempted, so it receives the analyzer even when
        // bindToLifecycle later throws.
        onBound(analyzer)

        val previewUseCase = Preview.Builder()
            .setResolutionSelector(resolutionSelector)
            .build()
            .apply {
                // Preview frames are drawn into the surface of the PreviewView that this method
                // returns.
                setSurfaceProvider(previewView.surfaceProvider)
            }

        try {
            // Clears every use case already bound to the provider, so a repeated invocation starts
            // from an empty set of bindings.
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                previewUseCase,
                imageAnalysis
            )
            // Updated only on success. If binding throws, the error is reported and the
            // value is cleared.
            cameraState.value = camera
        } catch (e: Exception) {
            e.printStackTrace()
            // The state is cleared before onCameraError runs, so the callback sees no camera in
            // cameraState.
            cameraState.value = null
            onCameraError(e)
        }

        // The same view is returned whether or not binding succeeded.
        return previewView
    }
}
