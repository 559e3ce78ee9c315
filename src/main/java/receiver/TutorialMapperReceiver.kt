package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the "Tutorial_Mapper_For_App" broadcast that the last tutorial page sends. */
abstract class TutorialMapperReceiver : BroadcastReceiver() {
    abstract fun receiveTutorialMapper(message: String?)

    override fun onReceive(context: Context?, intent: Intent?) {
        receiveTutorialMapper(intent?.action)
    }
}
