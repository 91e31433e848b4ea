/*
 * Wraps an input picture, either a Bitmap or an android.media.Image, with its width, height,
 * rotation and a format code. The Bitmap constructor reads the size from the bitmap and fixes
 * rotation 0 and format -1. The Image constructor takes size and rotation from the caller and sets
 * format 35. getPlanes returns null for a holder built from a Bitmap.
 */
package imaging;

import android.graphics.Bitmap;
import android.media.Image;

import androidx.core.view.c_2;

import com.google.android.gms.common.internal.Preconditions;

public final class ImageHolder {
    public final int rotation;
    public volatile Bitmap bitmap;
    public final int height;
    public final int width;
    public volatile c_2 imageProxy;
    public final int format;

    public ImageHolder(final Bitmap bitmap) {
        this.bitmap = Preconditions.checkNotNull(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        checkRotation(0);
        this.rotation = 0;
        this.format = -1;
    }

    public static void checkRotation(final int rotation) {
        // Preconditions.checkArgument throws IllegalArgumentException for any other value, so 45
        // or -90 are rejected before the field is assigned.
        Preconditions.checkArgument(rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
    }

    public final Image.Plane[] getPlanes() {
        if (this.imageProxy == null) {
            return null;
        }
        return ((Image)this.imageProxy.b).getPlanes();
    }

    public ImageHolder(final Image image, final int width, final int height, final int rotation) {
        Preconditions.checkNotNull(image);
        this.imageProxy = new c_2(image, 20);
        this.width = width;
        this.height = height;
        checkRotation(rotation);
        this.rotation = rotation;
        this.format = 35;
    }
}
