/*
 * Sends accelerometer readings to one of two targets, chosen by kind. For kind 0, the shared state
 * holds a MutableFloatState that receives the scaled x reading. For any other kind, the state's
 * value is read as a WebView and a game script is called with the scaled x and raw y readings.
 * Accuracy changes are ignored for every kind.
 */
package christmas;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.webkit.WebView;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import webview.WebValueCallback;

public final class AccelerometerListener implements SensorEventListener {
    public final MutableState t$onAccuracyChanged;
    public final int kind;

    public AccelerometerListener(MutableState t$onAccuracyChanged, int kind) {

        this.kind = kind;
        this.t$onAccuracyChanged =t$onAccuracyChanged;

    }

    private final void onScaleAccuracyChanged(Sensor sensor, int accuracy) {}

    private final void onWebViewAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Both branches do nothing, so accuracy reports never change any state.
        switch (kind) {

            case 0:


                break;

                default:
                    return;
        }


    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        switch (kind) {

            case 0:

                // Kind 0 stores the negated x reading divided by 2500, so an x of 5 becomes
                // -0.002.
                if (event != null) {

                    ((MutableFloatState) t$onAccuracyChanged).setFloatValue(-event.values[0] / 2500);

                }

                return;

            default:

                if (event != null) {

                    // X is negated and tripled, and y passes unchanged; x of 2 and y of 1 call
                    // accelerometer(-6.0, 1.0).
                    float t = -event.values[0] * 3;
                    float h2 = event.values[1] ;

                    // Forward the tilt to the game running in the web view.
                    WebView webView = (WebView) t$onAccuracyChanged.getValue();
                    // Until the state holds a web view, readings are dropped.
                    if (webView != null) {
                        webView.evaluateJavascript("window.game.hero.accelerometer(" + t + ", " + h2 + ")",
                                new WebValueCallback(1));
                    }

                }

                return;


            }


    }


}
