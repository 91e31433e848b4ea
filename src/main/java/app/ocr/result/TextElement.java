/*
 * Holds one recognized text element's text, bounding box, corner points and language in
 * TextItemBase, and adds nothing.
 */
package app.ocr.result;

import android.graphics.Rect;

import java.util.List;

import ocr.TextItemBase;

public final class TextElement extends TextItemBase {

    public TextElement(String text, Rect boundingBox, List cornerPoints, String language) {
        super(text, boundingBox, cornerPoints, language);
    }
}
