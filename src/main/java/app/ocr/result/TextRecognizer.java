/*
 * Contract for a recognizer that is Closeable, a lifecycle observer and an optional module API;
 * close runs on the owner's ON_DESTROY event.
 */
package app.ocr.result;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

public interface TextRecognizer extends Closeable, LifecycleObserver, OptionalModuleApi {

 @Override
 @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
 void close();
}
