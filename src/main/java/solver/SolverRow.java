/*
 * Substitutes into one linear solver row as variables become known, keeping terms and each
 * variable's client list in step through add.
 */
package solver;

import java.util.LinkedHashMap;
import java.util.Map;

/** A row `variable = constantValue + sum(coefficient * v)`; a term that reaches 0 leaves it and v's clients. */
public final class SolverRow {
  public SolverVariable variable;
  public float constantValue;
  public final Map<SolverVariable, Float> terms = new LinkedHashMap<>();

  public void add(SolverVariable v, float coefficient) {
    float sum = terms.getOrDefault(v, 0f) + coefficient;
    if (sum == 0) {
      terms.remove(v);
      v.removeClient(this);
    } else {
      terms.put(v, sum);
      v.addClient(this);
    }
  }

  public void updateFromFinalVariable(SolverSystem system, SolverVariable v, boolean remove) {
    Float coefficient = terms.remove(v);
    if (coefficient != null) {
      // Example: constant 1, x coefficient 2 and x fixed at 5 give 1 + 2*5 = 11; if x is not a
      // term, nothing changes.
      constantValue += coefficient * v.constantValue;
      if (remove) {
        v.removeClient(this);
      }
    }
  }

  public void updateFromRow(SolverSystem system, SolverRow definition, boolean remove) {
    // Removed first, so add merges the definition's terms into a map that no longer holds the
    // replaced variable; y coefficient 3 with y = 4 + z turns 11 into 23 and gives z coefficient
    // 3.
    Float coefficient = terms.remove(definition.variable);
    if (coefficient != null) {
      constantValue += coefficient * definition.constantValue;
      for (Map.Entry<SolverVariable, Float> term : definition.terms.entrySet()) {
        add(term.getKey(), coefficient * term.getValue());
      }
      if (remove) {
        definition.variable.removeClient(this);
      }
    }
  }
}
