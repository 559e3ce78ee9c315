/*
 * Immutable value that groups a JPEG quality, a rotation in degrees and a completer, with equality
 * and hashing over all three.
 */
package app.callbacks;

/** A value class holding the parameters of a pending snapshot and the completer to notify. */
public final class PendingSnapshot {
    public final int jpegQuality;
    public final int rotationDegrees;
    public final androidx.concurrent.futures.j_2 completer;

    public PendingSnapshot(
            int jpegQuality, int rotationDegrees, androidx.concurrent.futures.j_2 completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PendingSnapshot) {
            PendingSnapshot other = (PendingSnapshot) o;
            // completer must be non-null, or equals and hashCode throw NullPointerException.
            return jpegQuality == other.jpegQuality
                    && rotationDegrees == other.rotationDegrees
                    && completer.equals(other.completer);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in declaration order with a multiply and XOR, so snapshots that are
        // equal under equals hash alike.
        return ((jpegQuality ^ 0xf4243) * 1000003 ^ rotationDegrees) * 1000003 ^ completer.hashCode();
    }

    @Override
    public final String toString() {
        // Lists all three fields, using the completer's own toString.
        return "PendingSnapshot{jpegQuality="
                + jpegQuality
                + ", rotationDegrees="
                + rotationDegrees
                + ", completer="
                + completer
                + "}";
    }
}
