/*
 * Callback interface that receives one String on each accept call.
 */
package app.net;

public interface HeaderSink {
    void accept(String value);
}
