/*
 * Value type for a bundled font, holding an id, a font resource id and a MIME type that the
 * constructor always sets to "font/ttf". equals, hashCode and toString all use the three fields,
 * so two instances with the same id and resource compare equal and hash alike.
 */
package webview;


public final class WebViewBundledFont
{
    public final String fontId;
    public final int resourceId;
    public final String mimeType;
    
    public WebViewBundledFont(final String fontId, final int resourceId) {
        this.fontId = fontId;
        this.resourceId = resourceId;
        this.mimeType = "font/ttf";
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebViewBundledFont)) {
            return false;
        }
        final WebViewBundledFont webViewBundledFont = (WebViewBundledFont)o;
        return this.fontId.equals(webViewBundledFont.fontId) && this.resourceId == webViewBundledFont.resourceId && this.mimeType.equals(webViewBundledFont.mimeType);
    }
    
    @Override
    public final int hashCode() {
        // Computes ((fontId hash × 31 + resourceId) × 31) + mimeType hash, and int overflow simply
        // wraps.
        return this.mimeType.hashCode() + (this.fontId.hashCode() * 31 + this.resourceId) * 31;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("WebViewBundledFont(id=");
        sb.append(this.fontId);
        sb.append(", resourceId=");
        sb.append(this.resourceId);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(')');
        return sb.toString();
    }
}
