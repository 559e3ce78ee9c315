/*
 * Implements several single-method callback interfaces in one class, with the constructor's int
 * choosing, per method, which call or constant result is used. notifyListener, the Any apply,
 * evaluate, extract and fromBundle switch on that id. The corner-size apply, countLength and
 * invoke ignore it and always delegate to one static helper. Case 1 of apply turns a list of work
 * records into WorkInfo objects, working out periodicity and the next schedule time. An id with no
 * explicit branch falls to each method's default.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.text.Editable

import androidx.camera.camera2.internal.Y_2
import androidx.camera.camera2.internal.a0_2
import androidx.camera.core.C_2
import androidx.camera.view.PreviewView
import androidx.transition.Transition
import androidx.work.Data
import androidx.work.WorkInfo

import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

import java.util.HashSet
import java.util.UUID

// The id passed in selects which of the callbacks an instance performs.
class CaseDispatcher constructor(val function: Int) :
    androidx.arch.core.util.Function<Any?, Any?>,
    Transition.TransitionNotification,
    com.applovin.exoplayer2.l.p_2.b_2<Any>,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter,
    LibraryVersionComponent.VersionExtractor<Any?> {

    /**
     * The view is ignored and the id is 0, which matches no explicit case, so every switching
     * method takes its default branch; apply, for example, returns null.
     */
    constructor(view:PreviewView):this(0)

    /**
     * Ids 11 to 14 map to start, end, cancel and pause; any other id, including 0, resumes.
     */
    override fun notifyListener(listener: Transition.TransitionListener, transition: Transition, isReverse: Boolean) {
        when (this.function) {
            11 -> listener.onTransitionStart(transition, isReverse)
            12 -> listener.onTransitionEnd(transition, isReverse)
            13 -> listener.onTransitionCancel(transition)
            14 -> listener.onTransitionPause(transition)
            else -> listener.onTransitionResume(transition)
        }
    }

    override fun apply(size: CornerSize?): CornerSize {
        return MaskableFrameLayout.a(size)
    }

    /**
     * Only ids 1, 2, 3, 5, 7 and 8 have branches; ids such as 4 or 6 fall through to a null
     * result.
     */
    override fun apply(input: Any?): Any?{
        when(this.function){
            1 -> {
                // A null input gives a null result; otherwise each record becomes one WorkInfo, in
                // the same order.
                val pojos = input as List<N0.p_2>?
                return pojos?.map { pojo ->
                    val progressList = pojo.q
                    // The first element of q is cast to Data as the progress, and an empty q
                    // yields Data.EMPTY.
                    val progress = if (!progressList.isEmpty()) progressList[0] as Data else Data.EMPTY
                    // UUID.fromString throws IllegalArgumentException if a is not a valid UUID
                    // string.
                    val id = UUID.fromString(pojo.a)
                    val tags = HashSet(pojo.p)
                    val intervalDuration = pojo.e
                    // A zero interval means no periodicity; an interval of 900000 produces
                    // PeriodicityInfo(900000, f_3).
                    val periodicity = if (intervalDuration != 0L) {
                        WorkInfo.PeriodicityInfo(intervalDuration, pojo.f_3)
                    } else {
                        null
                    }
                    val runAttemptCount = pojo.h
                    val initialDelay = pojo.d
                    val state = pojo.b
                    // Work that is not enqueued has no next run time
                    val nextScheduleTime = if (state == WorkInfo.State.ENQUEUED) {
                        N0.q_2.y
                        // State is already ENQUEUED inside this branch, so the first argument
                        // reduces to runAttemptCount > 0, which is false for a count of 0.
                        com.bumptech.glide.c_2.b(
                            state == WorkInfo.State.ENQUEUED && runAttemptCount > 0,
                            runAttemptCount,
                            pojo.i,
                            pojo.j,
                            pojo.k,
                            pojo.l,
                            intervalDuration != 0L,
                            initialDelay,
                            pojo.f_3,
                            intervalDuration,
                            pojo.n
                        )
                    } else {
                        Long.MAX_VALUE
                    }
                    WorkInfo(
                        id,
                        pojo.b,
                        tags,
                        pojo.c,
                        progress,
                        runAttemptCount,
                        pojo.m,
                        pojo.g,
                        initialDelay,
                        periodicity,
                        nextScheduleTime,
                        pojo.o
                    )
                }
            }
            2 -> {
                return java.lang.Boolean.TRUE
            }
            3 -> return null
            // Each element is compared with equals, so for [false, true] the result is true and
            // for an empty list it is false; input that is not a list throws ClassCastException.
            5 -> return (input as List<Any?>).contains(java.lang.Boolean.TRUE)
            7 -> {
                Y_2.g
                return java.lang.Boolean.FALSE
            }
            8 -> {
                a0_2.h
                return java.lang.Boolean.FALSE
            }
        }

        C_2.z
        return null

    }

    override fun countLength(text: Editable?): Int {
        return TextInputLayout.b(text)
    }

    /**
     * Only id 18 routes to d_2.f; every other id uses g_2.c.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        when(this.function){
            18 -> return com.applovin.exoplayer2.e.f.d_2.f(majorVersion, id0, id1, id2, id3)
            else -> return com.applovin.exoplayer2.g.e.g_2.c(majorVersion, id0, id1, id2, id3)
        }
    }

    /**
     * Id 28 uses c and any other id uses b; a non-Context argument throws ClassCastException at
     * the cast.
     */
    override fun extract(context: Any?): String {
        when(this.function){
            28 -> return FirebaseCommonRegistrar.c(context as Context?)
            else -> return FirebaseCommonRegistrar.b(context as Context?)
        }
    }



    override fun invoke(listener: Any, flags: com.applovin.exoplayer2.l.m_2) {
        // The listener must be a b_2, otherwise the cast throws.
        com.applovin.exoplayer2.a.a_2.s(listener as com.applovin.exoplayer2.a.b_2, flags)
    }

    /**
     * Ids 17 and 20 to 24 each pick their own factory; any other id, 18 and 19 included, uses
     * o_2.b.
     */
    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        when(this.function){
            17 ->    return com.applovin.exoplayer2.b.d_2.b(bundle)
            20 ->    return com.applovin.exoplayer2.i.a_2.b(bundle)
            21 ->    return com.applovin.exoplayer2.j.c_2.c_3.d(bundle)
            22 ->    return com.applovin.exoplayer2.j.c_2.e_2.b(bundle)
            23 ->    return com.applovin.exoplayer2.j.i_2.b(bundle)
            24 ->    return com.applovin.exoplayer2.m.b_2.b(bundle)
        }

        return com.applovin.exoplayer2.m.o_2.b(bundle)
    }

}
