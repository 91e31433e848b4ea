/*
 * A ColorProducer that returns a fixed packed color long. Both branches of the variant switch
 * return the same stored value, so the variant never changes the result.
 */
package pages.ims;

import androidx.compose.ui.graphics.ColorProducer;

public final class ColorProducerWrapper implements ColorProducer {
    public final int variant;
    public final long color;

    public ColorProducerWrapper(long j, int i) {
        this.variant = i;
        this.color = j;
    }

    @Override
    public final long invoke_0d7_KjU() {
        switch (this.variant) {
            case 0:
                return this.color;
            default:
                return this.color;
        }
    }
}
