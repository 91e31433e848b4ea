package app.attrs;

// Attribute id arrays used for styled attribute lookups.
public abstract class ResourceIds {

    /**
     * Each array stays sorted ascending, and an entry's position is its index in the styled lookup
     * result, so inserting or reordering shifts every index.
     */
    public static final int[] resourceIdsA = new int[]{
            2130968754, 2130968755, 2130968757, 2130968762, 2130968763, 2130968766, 2130968771,
            2130968772, 2130968775
    };

    public static final int[] resourceIdsB = new int[]{
            2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299
    };

    /** The icon button's attributes (values/attrs_buttons.xml), read by index 0 to 6. */
    public static final int[] iconButton = ru.telvolin.app.R.styleable.IconButton;

    /** The Button's attributes (values/attrs_buttons.xml), read by index 0 to 8. */
    public static final int[] buttonAttrs = ru.telvolin.app.R.styleable.MtsButton;

    public static final int[] resourceIdsC = new int[]{
            2130969922, 2130969923, 2130969924
    };

}
