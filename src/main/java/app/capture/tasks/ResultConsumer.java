/*
 * Consumer whose count picks what to do with each delivered value. Counts 0 and 1 run the same
 * steps on two holder types: close the output, take its Surface out of the holder's map h, and, if
 * one was there, pass it to the holder's FeatureList after two preparatory calls. Count 2 reacts
 * to a configuration change by recomputing a layout for the activity. Any other count releases a
 * Surface and its SurfaceTexture.
 */
package app.capture.tasks;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.holder.e_2;

import d3.a_2;

import k0.h_2;
import k0.i_2;

import mp.PolyBlock;

import s5.j_2;

public final class ResultConsumer implements a_2 {
    public final int count;
    public final Object primary;
    public final Object secondary;

    public ResultConsumer(int count, Object primary, Object secondary) {
        this.count = count;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.count) {
            case 0:
                SequentialTaskQueue sequentialTaskQueue = (SequentialTaskQueue) this.primary;
                ClickHandler output = (ClickHandler) this.secondary;
                h_2 event = (h_2) obj;
                // The output is closed before the map lookup, so it is closed even when h has no
                // surface for it.
                output.close();
                // Removing the entry both fetches the surface and drops the mapping, so a later
                // delivery for the same output finds nothing here.
                Surface surface = (Surface) sequentialTaskQueue.h.remove(output);
                if (surface != null) {
                    FeatureList features = sequentialTaskQueue.a;
                    c1.i_2.d(features.a, true);
                    c1.i_2.c(features.c);
                    // The two c1.i_2 calls on features.a and features.c come before i, which
                    // receives the surface with true.
                    features.i(surface, true);
                    return;
                }
                return;
            case 1:
                e_2 holder = (e_2) this.primary;
                ClickHandler holderOutput = (ClickHandler) this.secondary;
                h_2 holderEvent = (h_2) obj;
                holderOutput.close();
                Surface surface2 = (Surface) holder.h.remove(holderOutput);
                if (surface2 != null) {
                    FeatureList feature = holder.a;
                    c1.i_2.d(feature.a, true);
                    c1.i_2.c(feature.c);
                    feature.i(surface2, true);
                    return;
                }
                return;
            case 2:
                j_2 layoutSource = (j_2) this.primary;
                Activity activity = (Activity) this.secondary;
                // The Configuration is not read; the layout is recomputed from the activity alone,
                // and only when e is non-null.
                Configuration configuration = (Configuration) obj;
                PolyBlock polyBlock = layoutSource.e;
                if (polyBlock != null) {
                    polyBlock.E(activity, layoutSource.a(activity));
                    return;
                }
                return;
            default:
                Surface surface3 = (Surface) this.primary;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.secondary;
                i_2 surfaceResult = (i_2) obj;
                // Both objects are released whatever the delivered i_2 result is; the surface is
                // released before its texture.
                surface3.release();
                surfaceTexture.release();
                return;
        }
    }
}
