/*
 * A ScreenState holding two strings and a boxed Integer that may be null; the constructor's number
 * parameter lands in the field text.
 */
package app.sheets;

public final class LabeledValue implements ScreenState {
    public final String count;
    public final String hint;
    public final Integer text;

    public LabeledValue(String count, String hint, Integer number) {
        this.count = count;
        this.hint = hint;
        this.text = number;
    }
}
