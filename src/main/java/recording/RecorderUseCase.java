/*
 * Recorder use case that is only a UseCaseEvent and has no members.
 */
package recording;

public final class RecorderUseCase implements core.UseCaseEvent {}
