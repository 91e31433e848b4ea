package app.files.model;

import app.forms.Identifiable;

/**
 * File entry that also carries an identity, plus cache and locality flags.
 */
public interface ThemeFileInfo extends FileItem, Identifiable {
   boolean isCached();

   boolean isLocal();

   String getFileName();

   String getMimeType();
}
