/*
 * Plays a balloon's container animation, either at once or by reposting itself to the main thread.
 * Mode 0 posts a copy in mode 1 to the main looper with zero delay. Any nonzero mode picks an
 * animation resource and starts it on the binding's container. That resource is the builder's
 * explicit one, or else one derived from animation style and arrow orientation.
 */
package balloon;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.j0_2;

import ru.telvolin.app.R;

public final class BalloonAnimationTask implements Runnable {

    public final Balloon popup;

    /**
     * Selects the branch of run: 0 reposts to the main thread, and any other value animates
     * directly.
     */
    public final int mode;

    public BalloonAnimationTask(Balloon popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    public final void run() {
        Handler mainHandler;
        Balloon popup;
        switch (this.mode) {
           // Reached for every mode except 0, including the mode 1 copy posted below.
           default:
                Balloon popup1 = this.popup;
                BalloonBuilder builder = popup1.builder;

                int animationRes = builder.animationRes;
                Animation animation;
                // Integer.MIN_VALUE means no explicit animation resource was set
                if (animationRes == Integer.MIN_VALUE) {
                    // Style ordinal 1 picks a heartbeat, 2 a shake and 3 a fade; any other ordinal
                    // leaves animation null, so nothing starts.
                    int style = builder.animationStyle.ordinal();
                    if (style == 1) {
                        // With the arrow shown, the heartbeat follows arrow orientation ordinals 0
                        // to 3 (top, bottom, right, left); without it, the center variant is used.
                        if (builder.arrowVisible) {
                            switch (builder.arrowOrientation.ordinal()) {
                                case 0:
                                    animationRes = R.anim.balloon_heartbeat_top;
                                    break;
                                case 1:
                                    animationRes = R.anim.balloon_heartbeat_bottom;
                                    break;
                                case 2:
                                    animationRes = R.anim.balloon_heartbeat_right;
                                    break;
                                case 3:
                                    animationRes = R.anim.balloon_heartbeat_left;
                                    break;
                                default:
                                    throw new j0_2();
                            }
                        } else {
                            animationRes = R.anim.balloon_heartbeat_center;
                        }
                        animation = AnimationUtils.loadAnimation(popup1.context, animationRes);
                    } else if (style == 2) {
                        // Shake ignores arrowVisible and always follows arrow orientation.
                        switch (builder.arrowOrientation.ordinal()) {
                            case 0:
                                animationRes = R.anim.balloon_shake_top;
                                break;
                            case 1:
                                animationRes = R.anim.balloon_shake_bottom;
                                break;
                            case 2:
                                animationRes = R.anim.balloon_shake_right;
                                break;
                            case 3:
                                animationRes = R.anim.balloon_shake_left;
                                break;
                            default:
                                throw new j0_2();
                        }
                        animation = AnimationUtils.loadAnimation(popup1.context, animationRes);
                    } else if (style == 3) {
                        animationRes = R.anim.balloon_fade;
                        animation = AnimationUtils.loadAnimation(popup1.context, animationRes);
                    } else {
                        animation = null;
                    }
                } else {
                    animation = AnimationUtils.loadAnimation(popup1.context, animationRes);
                }
                // Null only when no explicit resource was set and the style ordinal is outside 1
                // to 3.
                if (animation != null) {
                    FrameLayout container = (FrameLayout) popup1.binding.container;
                    container.startAnimation(animation);
                }

                return;
            case 0:
                // Posting to the main looper lets run be called from any thread while the
                // animation itself starts on the main thread.
                mainHandler = new Handler(Looper.getMainLooper());
                BalloonAnimationTask r = new BalloonAnimationTask(popup = this.popup, 1);
                long delay;
                // Throws NullPointerException if builder is null; the delay is always zero.
                popup.builder.getClass();
                delay = 0L;
                mainHandler.postDelayed(r, delay);
                break;
        }
    }
}
