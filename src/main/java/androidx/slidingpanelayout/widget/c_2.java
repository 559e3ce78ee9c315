/*
 * A flow that delegates collection to an upstream flow and wraps the downstream collector,
 * together with the stored mapper, in a b_2 before collecting.
 */
package androidx.slidingpanelayout.widget;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.o_2;

import kotlinx.coroutines.flow.q_2;

public final class c_2 implements kotlinx.coroutines.flow.d_2 {
    public final q_2 c;
    public final d_2 d;

    public c_2(q_2 upstream, d_2 mapper) {
        this.c = upstream;
        this.d = mapper;
    }

    @Override // kotlinx.coroutines.flow.d_2
    public final Object collect(kotlinx.coroutines.flow.e_2 collector, kotlin.coroutines.b_2 continuation) {
        Object collect = this.c.collect(new b_2(0, collector, this.d), continuation);
        // The suspension marker is passed back unchanged so the caller suspends; otherwise
        // collection has finished and o_2.a is returned.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : o_2.a;
    }
}
