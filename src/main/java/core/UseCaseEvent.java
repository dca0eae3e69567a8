/*
 * Marker type for use-case events passed to UseCaseListener.onUpdate.
 */
package core;

public interface UseCaseEvent {}
