/*
 * Function0 that builds zoom values from a ZoomStateHolder: count 0 returns a new g0_2 from
 * source.b and source.c, and any other count wraps the g0_2 held by source.d in a new
 * MutableLiveData.
 */
package app.tasks;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import app.camera2.g0_2;

public final class LiveDataProvider implements Function0 {
    public final int count;
    public final ZoomStateHolder source;

    public LiveDataProvider(ZoomStateHolder zoomStateHolder, int count) {
        this.count = count;
        this.source = zoomStateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.count) {
            case 0:
                return new g0_2(this.source.b, this.source.c);
            default:
                // The value of d is read when invoke runs, so the LiveData starts from that
                // snapshot.
                return new MutableLiveData((g0_2) this.source.d.getValue());
        }
    }
}
