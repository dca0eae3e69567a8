/*
 * Empty state object that the zoom control stores when its task runs.
 */
package zoom;

public final class ZoomState {}
