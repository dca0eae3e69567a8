/*
 * Receives each UseCaseEvent update, such as a UseCaseHandle or RecorderUseCase.
 */
package core;

public interface UseCaseListener {
  void onUpdate(UseCaseEvent event);
}
