/*
 * Empty surface type that SurfaceClosedException carries to name the closed surface.
 */
package core;

public final class DeferredSurface {}
