package androidx.room;

import functions.NullaryFunction;

public final class d_2 implements NullaryFunction {
    public final int c;
    public final InvalidationTracker d;

    public d_2(InvalidationTracker invalidationTracker, int kind) {
        this.c = kind;
        this.d = invalidationTracker;
    }

    @Override // functions.NullaryFunction
    public final Object invoke() {
        // Kind 0 calls c and kind 1 calls a. Every other kind, negatives included, falls through
        // to b.
        switch (this.c) {
            case 0:
                return InvalidationTracker.c(this.d);
            case 1:
                return InvalidationTracker.a(this.d);
            default:
                return InvalidationTracker.b(this.d);
        }
    }
}
