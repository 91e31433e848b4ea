package app.sheets;

/**
 * The states of a screen whose content has loaded: nothing to show, content to show, and a search
 * that found nothing or found results. Each state is one shared instance, told apart by identity.
 * Must keep instance first: ScreenState.defaultState reads it.
 */
public final class ContentStateHolder implements ScreenState {
    public static final ContentStateHolder instance = new ContentStateHolder("default");
    public static final ContentStateHolder empty = new ContentStateHolder("empty");
    public static final ContentStateHolder filled = new ContentStateHolder("filled");
    public static final ContentStateHolder nothingFound = new ContentStateHolder("nothingFound");
    public static final ContentStateHolder searchResults = new ContentStateHolder("searchResults");

    private final String name;

    private ContentStateHolder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
