/*
 * Use-case handle that is only a UseCaseEvent and has no members.
 */
package cameracore;

public final class UseCaseHandle implements core.UseCaseEvent {}
