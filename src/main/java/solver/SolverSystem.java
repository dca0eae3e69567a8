/*
 * Stateless type passed as the system argument to row updates.
 */
package solver;

public final class SolverSystem {}
