/*
 * Adds no members to FileItem, so any ScanEvent can be used wherever a FileItem is expected.
 */
package app.payload;

import app.files.model.FileItem;

public interface ScanEvent extends FileItem {
}
