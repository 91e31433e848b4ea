package ui.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import app.reflect.calls.SupportUtils;

import fontres.FontCallback;
import fontres.FontLoader;

import org.xmlpull.v1.XmlPullParser;

import presence.CameraPresence;

import screen.UsersSearchScreen;

/** Text appearance attributes read from a style, with font resolution and paint setup. */
public final class TextAppearance {

    /**
     * Cache for resolved fonts.
     */
    public Typeface resolvedTypeface;

    /**
     * Whether font resolution has finished, successfully or not.
     */
    public boolean fontResolved = false;

    /**
     * Whether the font family name was already looked up in the font resource.
     */
    public boolean fontSearched = false;

    public float textSize;
    public final ColorStateList textColor;

    public final int textStyle, typefaceIndex;

    public final int fontResId;
    public final String fontFamily;

    public final ColorStateList shadowColor;
    public final float shadowDx, shadowDy, shadowRadius;

    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final String fontVariationSettings;

    /**
     * Reads two attribute sets from the same style and recycles each before reading the next.
     */
    public TextAppearance(Context context, int id) {
        TypedArray a = context.obtainStyledAttributes(
            id, styleable.TextStyleable.TEXT_APPEARANCE
        );
        this.textSize = a.getDimension(0, 0);
        this.textColor = SupportUtils.resolveColorStateList(context, a, 3);
        
        // Read but not kept
        SupportUtils.resolveColorStateList(context, a, 4);
        SupportUtils.resolveColorStateList(context, a, 5);
        this.textStyle = a.getInt(2, 0);
        // Defaults to 1, which resolveTypeface maps to SANS_SERIF.
        this.typefaceIndex = a.getInt(1, 1);
        // Attribute 12 wins over 10. The resource id and the family string are both read from the
        // chosen index.
        final int fontFamilyId = a.hasValue(12) ?
            12 : 10;
        this.fontResId = a.getResourceId(fontFamilyId, 0);
        this.fontFamily = a.getString(fontFamilyId);
        a.getBoolean(14, false);
        this.shadowColor = SupportUtils.resolveColorStateList(
            context, a, 6
        );
        this.shadowDx = a.getFloat(7, 0);
        this.shadowDy = a.getFloat(8, 0);
        this.shadowRadius = a.getFloat(9, 0);
        a.recycle();
        a = context.obtainStyledAttributes(
            id, shadowstyle.ShadowStyleable.SHADOW
        );
        this.hasLetterSpacing = a.hasValue(0);
        this.letterSpacing = a.getFloat(0, 0);
        // Index 3 is preferred and index 1 is used only when 3 is absent.
        this.fontVariationSettings =
            a.getString(!a.hasValue(3) ?
            1 : 3);
        a.recycle();
    }

    /**
     * Resolves typeface differentiating by style.
     * Result stored in {@link #resolvedTypeface} cache.
     */
    public void resolveTypeface() {
        // Fills only an empty cache, so a font already loaded is kept. A family name comes first,
        // then the typefaceIndex mapping, with textStyle applied either way.
        if ( resolvedTypeface == null && fontFamily != null ) {
            resolvedTypeface = Typeface.create(fontFamily, textStyle);
        } if ( resolvedTypeface == null ) {
            switch (typefaceIndex) {
                case 1: {
                    resolvedTypeface = Typeface.SANS_SERIF;
                    break;
                }
                case 2: {
                    resolvedTypeface = Typeface.SERIF;
                    break;
                }
                case 3: {
                    resolvedTypeface = Typeface.MONOSPACE;
                    break;
                }
                default: {
                    resolvedTypeface = Typeface.DEFAULT;
                    break;
                }
            } resolvedTypeface = Typeface.create(resolvedTypeface, textStyle);
        }
    }

    /**
     * Retrieves font data.
     *
     * Note that fonts may have been already retrieved so callback
     * {@link CameraPresence#onFontLoaded(Typeface, boolean)} might
     * fire synchronously.
     *
     * @param context  Context used when retrieving fonts.
     * @param callback font-holding container callback.
     */
    public void fetchFont(Context context, CameraPresence callback) {
        // A failed quick load still leaves a fallback in resolvedTypeface, so the callback below
        // never receives null.
        if ( !tryLoadCachedFont(context) ) { resolveTypeface(); }
        // With no font resource there is nothing to load, and the fallback is reported as if it
        // came from memory.
        if ( fontResId == 0 ) { fontResolved = true; }

        if (fontResolved) {
            callback.onFontLoaded(resolvedTypeface, true);
            return;
        } try {
            FontCallback fontCallback =
                new FontRetrievalCallback(this, callback);
            ThreadLocal localState = FontLoader.localState;
            // A restricted context never reaches the loader and fails with reason -4.
            if (context.isRestricted()) {
                fontCallback.callbackFailAsync(-4, null);
                return;
            }
            FontLoader.load(
                context,
                fontResId, new TypedValue(), 0,
                fontCallback, false, false
            );
        } catch (Resources.NotFoundException e) {
            // A missing resource reports reason 1 and any other error reports -3. Both mark
            // resolution finished, so the load is not retried.
            fontResolved = true;
            callback.onFontFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontResolved = true;
            callback.onFontFailed(-3);
        }
    }

    /**
     * Tries to load the font without waiting: from the font resource if it is
     * available right away, else by the family name declared in the font resource.
     *
     * @param context to load font with.
     * @return true if font loaded else false.
     */
    public boolean tryLoadCachedFont(Context context) {
        // Once resolution is done, true is returned even when the load had failed.
        if (fontResolved) { // Prevent loading a resolved font twice.
            return true;
        } else if ( fontResId != 0 ) {
            ThreadLocal localState = FontLoader.localState;
            Typeface typeface = null;
            if (!context.isRestricted()) {
                // With a null callback the loader returns a typeface only when one is ready;
                // otherwise this is null.
                typeface = FontLoader.load(
                    context, fontResId,
                    new TypedValue(), 0,
                    null, false, true
                );
            }

            if (typeface != null) {
                resolvedTypeface = typeface;
                fontResolved = true;
                return true;
            }

            // The name lookup runs at most once per instance. The flag is set before parsing, so a
            // parse error is not retried.
            if (!fontSearched) {
                // Fall back to the font family named in the font resource.
                typeface = null; fontSearched = true;

                final Resources resources = context.getResources();
                final int fontResId = this.fontResId;
                String fontName = null;

                // Only resources of type "font" are parsed as XML.
                if (fontResId != 0 && resources.getResourceTypeName(fontResId).equals("font")) {
                    XmlResourceParser parser = null;
                    try {
                        parser = resources.getXml(fontResId);
                        int evRet = parser.getEventType();

                        while ( evRet != XmlPullParser.END_DOCUMENT ) {
                            if ( evRet == XmlPullParser.START_TAG ) {
                                if ( parser.getName().equals("font-family")) {
                                    // Read the <font-family> element
                                    TypedArray fontFamilyAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), familystyle.FontFamilyStyleable.FONT_FAMILY);
                                    fontName = fontFamilyAttrs.getString(7);
                                    fontFamilyAttrs.recycle();
                                    // Only the first font-family element is read.
                                    break;
                                }

                            } evRet = parser.next();
                        }
                    } catch (Throwable e) {
                        // Errors leave the family name unset
                    } finally {
                        if (parser != null) {
                            parser.close();
                        }
                    }
                }

                if ( fontName != null ) {
                    final Typeface result = Typeface.create(fontName, 0);
                    // A DEFAULT result is treated as no match for the name.
                    if (result != Typeface.DEFAULT) {
                        typeface = Typeface.create(result, textStyle);
                    }
                }

                if ( typeface != null ) {
                    resolvedTypeface = typeface;
                    fontResolved = true;
                    return true;
                }
            }
        } return false;
    }

    /**
     * Applies the font, text color and shadow to the paint.
     *
     * @param context  used to fetch the font family.
     * @param paint    paint to apply the style to.
     * @param callback callback in charge of late font application.
     */
    public void applyDrawState(
            Context context,
            TextPaint paint,
            CameraPresence callback
    ) {
        updatePaintWithFont(context, paint, callback);
        // Update the text color.
        final ColorStateList textColor = this.textColor;
        // A missing color list draws black, and the shadow becomes transparent.
        paint.setColor(
            // May be null.
             textColor != null ?
             textColor.getColorForState(paint.drawableState, textColor.getDefaultColor())
             : Color.BLACK
        );

        final ColorStateList shadowColor = this.shadowColor;
        final int color = shadowColor != null ?
            shadowColor.getColorForState(paint.drawableState, shadowColor.getDefaultColor())
            : Color.TRANSPARENT;

        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, color);
    }

    public void updatePaintWithFont(
            Context context,
            TextPaint paint,
            CameraPresence callback
    ) {
        Typeface typeface;

        // Fast path: the font is already resolved.
        if (tryLoadCachedFont(context) && fontResolved && (typeface = resolvedTypeface) != null) {

            applyFontToPaint(context, paint, typeface);
        } else {

        // Apply a fallback typeface now and the loaded font later via callback.
        resolveTypeface();

        final Typeface defaultTypeface =
            resolvedTypeface;

            applyFontToPaint(context, paint, defaultTypeface);
            // The fallback is applied first. fetchFont may call back synchronously and apply the
            // font again.
            fetchFont(context, new PaintFontCallback(this, context, paint, callback));
        }
    }

    public void applyFontToPaint(
            Context context,
            TextPaint paint,
            Typeface typeface
    ) {
        // The configuration result replaces the typeface only when it is non-null.
        Typeface applied =
            UsersSearchScreen.resolveForConfiguration(context.getResources().getConfiguration(), typeface);
        if ( applied != null ) {
            typeface = applied;
        }

        paint.setTypeface(typeface);
        // Style bits the typeface lacks: fake bold (0x1), fake italics (0x2).
        int fake = textStyle & ~typeface.getStyle();
        // For example, BOLD_ITALIC (3) on a BOLD typeface (1) gives fake 2, so only the skew is
        // applied.
        paint.setFakeBoldText((fake & 0x1) != 0);
        paint.setTextSkewX((fake & 0x2) != 0 ? -0.25f : 0);
        paint.setTextSize((float) textSize);
        paint.setFontVariationSettings(fontVariationSettings);
        // Without the attribute, the paint keeps its current letter spacing.
        if ( hasLetterSpacing ) {
            paint.setLetterSpacing(letterSpacing);
        }
    }

}
