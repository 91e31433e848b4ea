package markdown.tables;

/**
 * Marker span over a whole table block; TableSpan draws the top border only for a row that starts
 * where this span starts.
 */
public final class TableRowSpan {
}
