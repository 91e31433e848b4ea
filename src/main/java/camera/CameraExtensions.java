/*
 * Static helpers, each forwarding to a single call in a newer Android API: graphics render
 * effects, font and text shaping, camera2 extension and input configuration, or job scheduling.
 */
package camera;

import android.app.job.JobInfo;
import android.graphics.BlendMode;
import android.graphics.Paint;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.params.ExtensionSessionConfiguration;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.MultiResolutionStreamInfo;

import java.util.ArrayList;

import concurrent.HandlerExecutor;

// Thin wrappers around newer platform APIs.
public abstract class CameraExtensions {
    public static RenderEffect createBlurEffect(float radiusX, float radiusY, RenderEffect input) {
        // CLAMP tiling repeats the edge pixels outside the bounds, so the blur does not pull in
        // transparent pixels at the borders.
        return RenderEffect.createBlurEffect(radiusX, radiusY, input, Shader.TileMode.CLAMP);
    }

    public static RenderEffect createDstAtopEffect(RenderEffect dst, RenderEffect src) {
        // DST_ATOP draws dst over src only where src has coverage, and the result keeps src's
        // alpha.
        return RenderEffect.createBlendModeEffect(dst, src, BlendMode.DST_ATOP);
    }

    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static Font firstFont(PositionedGlyphs glyphs) {
        // Returns the font of glyph index 0, so glyphs must hold at least one glyph.
        return glyphs.getFont(0);
    }

    public static PositionedGlyphs shapeSpace(Paint paint) {
        // Shapes one space character. Text and context both span 0 to 1, the origin is 0,0 and the
        // direction is left-to-right, using the paint's typeface and size.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0F, 0.0F, false, paint);
    }

    public static ExtensionSessionConfiguration newExtensionSessionConfiguration(int extension, ArrayList outputs, HandlerExecutor executor,
            CameraExtensionSession.StateCallback callback) {
        // Arguments pass straight through. The executor decides which thread runs the state
        // callback.
        return new ExtensionSessionConfiguration(extension, outputs, executor, callback);
    }

    public static InputConfiguration newInputConfiguration(int format, ArrayList streamInfos) {
        // The argument order flips here: the platform constructor takes the stream list first and
        // the format second.
        return new InputConfiguration(streamInfos, format);
    }

    public static MultiResolutionStreamInfo newMultiResolutionStreamInfo(int width, int height, String physicalCameraId) {
        return new MultiResolutionStreamInfo(width, height, physicalCameraId);
    }

    public static void noop() {
    }

    public static void setExpedited(JobInfo.Builder builder) {
        // The only change made to the builder is the expedited flag, set to true.
        builder.setExpedited(true);
    }
}
