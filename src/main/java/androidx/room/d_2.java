/*
 * Adapts one of three InvalidationTracker static helpers to a no-argument Function0, chosen by the
 * stored kind; every kind other than 0 and 1 falls through to the third helper.
 */
package androidx.room;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    public final int c;
    public final InvalidationTracker d;

    public d_2(InvalidationTracker invalidationTracker, int kind) {
        this.c = kind;
        this.d = invalidationTracker;
    }

    @Override // Function0
    public final Object invoke() {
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
