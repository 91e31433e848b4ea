/*
 * One function class serves two kinds of replay, chosen by mode. Built from a ComposableLambdaImpl
 * (first constructor, mode fixed at 2), invoke forwards the thirteen stored values, the composer
 * and both stored masks straight to that lambda. Built from a NameFormat (second constructor, mode
 * chosen by the caller), modes 0 and 1 both re-call MTSUserViewKt.LoadUserData, casting the fields
 * back to their declared types and rebuilding the masks. The fields are typed Object so both
 * shapes can share them, which means the mode must match the constructor used or the casts fail.
 */
package controls.mts.user;

public final class StatefulContent implements kotlin.jvm.functions.Function2 {

    /**
     * Holds the ComposableLambdaImpl to forward to in the default branch, or the NameFormat passed
     * first to LoadUserData in modes 0 and 1.
     */
    public final Object target;

    /**
     * In LoadUserData modes this is a Function1 passed as the second argument; in lambda mode it
     * is the first value forwarded.
     */
    public final Object id;

    /**
     * In LoadUserData modes this is the Function1 passed last, just before the composer; in lambda
     * mode it is the second value forwarded.
     */
    public final Object onClick;

    public final Object label;

    public final Object title;

    public final Object subtitle;

    public final Object role;

    /**
     * In LoadUserData modes this and the next six fields are MutableState objects; because the
     * same references are passed on replay, LoadUserData reads and writes the same state as the
     * original call.
     */
    public final Object isExpanded;

    public final Object isHovered;

    public final Object isFocused;

    public final Object isPressed;

    public final Object isDragged;

    public final Object scrollPosition;

    public final Object offset;

    /**
     * In lambda mode both masks reach the lambda unchanged; in modes 0 and 1 they are rebuilt with
     * updateChangedFlags first.
     */
    public final int changed;

    public final int changed1;

    /**
     * Selects the branch in invoke: 0 or 1 selects LoadUserData, and any other value selects the
     * lambda.
     */
    public final int mode;

    /**
     * Fields are set in the same order the default branch forwards them, so the lambda receives id
     * first and offset last.
     */
    public StatefulContent(androidx.compose.runtime.internal.ComposableLambdaImpl target, Object id, Object onClick, Object label, Object title, Object subtitle, Object role, Object isExpanded, Object isHovered, Object isFocused, Object isPressed, Object isDragged, Object scrollPosition, Object offset, int changed, int changed1) {
        this.target = target;
        this.id = id;
        this.onClick = onClick;
        this.label = label;
        this.title = title;
        this.subtitle = subtitle;
        this.role = role;
        this.isExpanded = isExpanded;
        this.isHovered = isHovered;
        this.isFocused = isFocused;
        this.isPressed = isPressed;
        this.isDragged = isDragged;
        this.scrollPosition = scrollPosition;
        this.offset = offset;
        this.changed = changed;
        this.changed1 = changed1;
        this.mode = 2;
    }

    /**
     * invoke's casts match these parameter types only in modes 0 and 1.
     */
    public StatefulContent(NameFormat target, kotlin.jvm.functions.Function1 id, String label, String title, String subtitle, String role, androidx.compose.runtime.MutableState isExpanded, androidx.compose.runtime.MutableState isHovered, androidx.compose.runtime.MutableState isFocused, androidx.compose.runtime.MutableState isPressed, androidx.compose.runtime.MutableState isDragged, androidx.compose.runtime.MutableState scrollPosition, androidx.compose.runtime.MutableState offset, kotlin.jvm.functions.Function1 onClick, int changed, int changed1, int mode) {
        this.mode = mode;
        this.target = target;
        this.id = id;
        this.label = label;
        this.title = title;
        this.subtitle = subtitle;
        this.role = role;
        this.isExpanded = isExpanded;
        this.isHovered = isHovered;
        this.isFocused = isFocused;
        this.isPressed = isPressed;
        this.isDragged = isDragged;
        this.scrollPosition = scrollPosition;
        this.offset = offset;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Modes 0 and 1 restart LoadUserData; any other mode forwards to the wrapped composable lambda.
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer container2 = (androidx.compose.runtime.Composer) composer;
                int id2 = ((Integer) changedArg).intValue();
                // As in the other replays, the forced bit is set on the first mask only, and the
                // second goes through updateChangedFlags unchanged.
                int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int secondValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // Each Object field is cast back to its declared type here, so a wrongly typed
                // field fails with ClassCastException at replay time, not at construction.
                MTSUserViewKt.LoadUserData((NameFormat)this.target, (kotlin.jvm.functions.Function1)this.id, (String)this.label, (String)this.title, (String)this.subtitle, (String)this.role, (androidx.compose.runtime.MutableState)this.isExpanded, (androidx.compose.runtime.MutableState)this.isHovered, (androidx.compose.runtime.MutableState)this.isFocused, (androidx.compose.runtime.MutableState)this.isPressed, (androidx.compose.runtime.MutableState)this.isDragged, (androidx.compose.runtime.MutableState)this.scrollPosition, (androidx.compose.runtime.MutableState)this.offset, (kotlin.jvm.functions.Function1)this.onClick, container2, value, secondValue);

                return kotlin.Unit.INSTANCE;
            }
            // Makes exactly the same call as mode 0; the two modes differ only in which value the
            // creator stored.
            case 1: {
                androidx.compose.runtime.Composer container = (androidx.compose.runtime.Composer) composer;
                int id = ((Integer) changedArg).intValue();
                int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int secondValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                MTSUserViewKt.LoadUserData((NameFormat)this.target, (kotlin.jvm.functions.Function1)this.id, (String)this.label, (String)this.title, (String)this.subtitle, (String)this.role, (androidx.compose.runtime.MutableState)this.isExpanded, (androidx.compose.runtime.MutableState)this.isHovered, (androidx.compose.runtime.MutableState)this.isFocused, (androidx.compose.runtime.MutableState)this.isPressed, (androidx.compose.runtime.MutableState)this.isDragged, (androidx.compose.runtime.MutableState)this.scrollPosition, (androidx.compose.runtime.MutableState)this.offset, (kotlin.jvm.functions.Function1)this.onClick, container, value, secondValue);

                return kotlin.Unit.INSTANCE;
            }
            default: {
                // This cast succeeds only when the first constructor built the instance, since the
                // second stores a NameFormat in target.
                androidx.compose.runtime.internal.ComposableLambdaImpl composable = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.target;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int value2 = ((Integer) changedArg).intValue();
                Object _id = this.id;
                Object _onClick = this.onClick;
                Object _label = this.label;
                Object _title = this.title;
                Object _subtitle = this.subtitle;
                Object _role = this.role;
                Object _isExpanded = this.isExpanded;
                Object _isHovered = this.isHovered;
                Object _isFocused = this.isFocused;
                Object _isPressed = this.isPressed;
                Object _isDragged = this.isDragged;
                Object _offset = this.offset;
                Object _scrollPosition = this.scrollPosition;
                // Unlike modes 0 and 1, the masks are forwarded as stored, without
                // updateChangedFlags and without the forced bit.
                int _changedFlags = this.changed;
                int _defaultFlags = this.changed1;

                // Returns whatever the lambda's invoke returns instead of Unit.
                return composable.invoke(_id, _onClick, _label, _title, _subtitle, _role, _isExpanded, _isHovered, _isFocused, _isPressed, _isDragged, _scrollPosition, _offset, composer2, _changedFlags, _defaultFlags);
            }
        }
    }
}
