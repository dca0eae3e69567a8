/*
 * Separate subtype of SequentialExecutor with the same single-thread ordering and no additions.
 */
package executors;

public final class SerialExecutor extends SequentialExecutor {}
