/*
 * Adapts one Consumer to several callers: the type fixed at construction decides how each accepted
 * value is cast and where it goes. Type 0 reads the value as a camera value and, for every surface
 * spec in the target map, works out a relative rotation and queues a RotationUpdateTask for that
 * spec's receiver. Type 1 logs and notifies a release listener, type 2 passes the value to the
 * target's b method, and any other type passes a layout value to the target's i method.
 */
package app.callbacks

import androidx.core.util.Consumer
import androidx.work.G_2

import logging.LogHelper
import surface.SurfaceSpec

/**
 * Forwards accepted values to [target]; [type] selects the branch.
 */
class ConsumerDispatch(
    val target: Any?,
    val type: Int
) : Consumer<Any?> {

    override fun accept(inputEvent: Any?) {
        when (type){
            0 -> {
                val cameraMatrix = inputEvent as androidx.camera.core.j_2

                (target as Map<*, *>).let { newRects ->
                    for ((key, value1) in newRects) {
                        // Relative rotation is the value's b field minus the spec's rotation; for
                        // example, b of 90 with a spec at 270 gives -180, which becomes 180 for a
                        // mirrored spec before being passed to p_2.g.
                        val itemIndex = cameraMatrix.b - (key as SurfaceSpec).rotationDegrees
                        // Mirrored outputs rotate the opposite way.
                        val newRelativeIndex =
                            if (key.mirroring) (-itemIndex) else itemIndex

                        val framePosition = androidx.camera.core.impl.utils.p_2.g(newRelativeIndex)

                        // One task is queued per map entry, each carrying that entry's receiver
                        // and -1 as its last argument.
                        G_2
                            .u(
                                RotationUpdateTask(
                                    (value1 as RotationReceiver),
                                    framePosition,
                                    -1,
                                )
                            )
                    }
                }

            }
            1 -> {
                LogHelper.log("SurfaceViewImpl", "Safe to release surface.")
                (target as SurfaceReleaseListener?)?.onSurfaceReleased()
            }
            2 -> {
                (target as androidx.concurrent.futures.j_2).b(inputEvent as androidx.camera.core.i_2)
            }
            else -> {
                val info = inputEvent as androidx.window.layout.t
                (target as kotlinx.coroutines.channels.c_2).i(info)
            }
        }
    }


}
