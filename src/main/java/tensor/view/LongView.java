/*
 * end() adds length to offset; for example, offset 0 and length 5 give 5.
 */
package tensor.view;

public interface LongView {
    int length();

    int offset();

    default int end() {
        return offset() + length();
    }
}
