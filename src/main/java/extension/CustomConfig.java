package extension;

/**
 * What the custom delimiter extension needs to draw its spans: the background colour.
 */
public final class CustomConfig {
    public final int backgroundColor;

    public CustomConfig(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
