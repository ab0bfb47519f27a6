/*
 * Re-exports the progress-dialog layout id that the listeners inflate for their loading dialogs.
 */
package app.format;

/**
 * Layout constants for the classes that name their layouts through app.format, like the ids in
 * ResourceIds.
 */
public class LayoutIds {
    public static final int simple_progress_dialog = com.velritra.R.layout.simple_progress_dialog;
}
