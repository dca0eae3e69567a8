/*
 * Tracks which SolverRow objects refer to a solver variable, so that each of them can be updated
 * when the variable gets a final value or is defined by a row. The client list is emptied after
 * either update. Instances can be reused: reset puts every field back to a blank state. Ordering
 * and toString both use id.
 */
package solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public int id = -1;
    public int definitionId = -1;
    public int priority = 0;
    public int type;
    /**
     * Only the first clientCount entries are live. The array starts at 16 slots and doubles when
     * full.
     */
    public SolverRow[] clients = new SolverRow[16];
    public int clientCount = 0;
    public float constantValue;
    public int pendingCount = 0;
    public boolean isFinalValueSet = false;
    public final float[] subjectVector;
    public boolean inUse;
    public final float[] values = new float[9];

    public SolverVariable(int type) {
        this.subjectVector = new float[9];
        this.type = type;
    }

    public final void addClient(SolverRow solverRow) {
        // Rows are matched by identity, so adding a row already present does nothing.
        for (int i = 0; i < this.clientCount; i++) {
            if (this.clients[i] == solverRow) {
                return;
            }
        }
        if (this.clientCount >= this.clients.length) {
            this.clients = Arrays.copyOf(this.clients, this.clients.length * 2);
        }
        this.clients[this.clientCount++] = solverRow;
    }

    public final void removeClient(SolverRow solverRow) {
        int i = this.clientCount;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.clients[i2] == solverRow) {
                // Later entries shift down one slot, which keeps the live clients contiguous and
                // in order. A row that is not present leaves the list unchanged.
                while (i2 < i - 1) {
                    this.clients[i2] = this.clients[i2 + 1];
                    i2++;
                }
                this.clientCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.type = 5;
        this.priority = 0;
        this.id = -1;
        this.definitionId = -1;
        this.constantValue = 0.0f;
        this.isFinalValueSet = false;
        int i = this.clientCount;
        // Live slots are nulled so the array no longer holds references to the old rows.
        for (int i2 = 0; i2 < i; i2++) {
            this.clients[i2] = null;
        }
        this.clientCount = 0;
        this.pendingCount = 0;
        this.inUse = false;
        Arrays.fill(this.values, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        // Orders variables by id through the difference, so ids 3 and 7 give -4.
        return this.id - ((SolverVariable) obj).id;
    }

    public final void setFinalValue(SolverSystem solverSystem, float value) {
        this.constantValue = value;
        this.isFinalValueSet = true;
        int i = this.clientCount;
        this.definitionId = -1;
        // Each client row is told this variable is final, then the list is emptied so later calls
        // do not reach these rows again.
        for (int i2 = 0; i2 < i; i2++) {
            this.clients[i2].updateFromFinalVariable(solverSystem, this, false);
        }
        this.clientCount = 0;
    }

    public final void updateClients(SolverSystem solverSystem, SolverRow solverRow) {
        int i = this.clientCount;
        for (int i2 = 0; i2 < i; i2++) {
            // Every client is updated from the given row, and then the list is emptied.
            this.clients[i2].updateFromRow(solverSystem, solverRow, false);
        }
        this.clientCount = 0;
    }

    public final String toString() {
        return String.valueOf(this.id);
    }
}
