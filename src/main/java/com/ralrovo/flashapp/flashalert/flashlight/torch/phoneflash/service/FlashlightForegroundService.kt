/*
 * Foreground service that watches the phone's call state and blinks the torch while an incoming
 * call rings. onCreate posts a fixed notification with id 10, then, if READ_PHONE_STATE is
 * granted, registers a TelephonyCallback wrapper on Android S and later or the deprecated
 * PhoneStateListener on earlier versions. Without the permission, or when registration throws, the
 * service stops itself. handlePhoneState takes the service and a call state and uses its
 * flashPreferences and flashController, which onCreate sets before any listener is registered.
 * onDestroy unregisters the listener matching the Android version and stops any flash.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service

import android.Manifest
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController

import compat.ApiCompat
import app.settings.FlashPreferences
import timer.CallStateCallback
import timer.CallStateListener

class FlashlightForegroundService : Service() {

    /**
     * lateinit and assigned in onCreate. onDestroy reads it, so it depends on onCreate having run.
     */
    private lateinit var telephonyManager: TelephonyManager
    private var flashController: FlashController? = null
    /**
     * Read only in handlePhoneState to check whether incoming-call flashing is enabled. It is null
     * until onCreate.
     */
    private var flashPreferences: FlashPreferences? = null

    /**
     * Built only on Android S and later and null below, so both S branches use let and skip a null
     * value.
     */
    private val telephonyCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        CallStateCallback(this)
    } else null
    /**
     * Constructed on every version but registered only below Android S.
     */
    private val phoneStateListener = CallStateListener(this)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareChannel()
            val serviceChannel = ApiCompat.createFlashlightServiceChannel()
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                serviceChannel
            )
        }
        val notification =
            NotificationCompat.Builder(this, "flashlight_service_channel")
                .setContentTitle("Flashlight Alert Active")
                .setContentText("Monitoring calls for flashlight blinking.")
                .setSmallIcon(R.drawable.ic_noti)
                .build()

        // Enters the foreground before the permission check, so the service is foreground even on
        // the paths that then call stopSelf.
        startForeground(10, notification)


        telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

        flashPreferences = FlashPreferences(this)
        flashController = FlashController.getInstance(this)

        // Call-state updates require READ_PHONE_STATE. Without it the service stops instead of
        // running with no listener.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    telephonyCallback?.let {
                        telephonyManager.registerTelephonyCallback(mainExecutor, it)
                    }
                } else {
                    @Suppress("DEPRECATION") telephonyManager.listen(
                        phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE
                    )
                }

            } catch (e: Exception) {
                // Any registration error ends the service rather than leaving it running without
                // call updates.
                stopSelf()
            }
        } else {
            stopSelf()
        }
    }

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyCallback?.let {
                telephonyManager.unregisterTelephonyCallback(it)
            }
        } else {
            @Suppress("DEPRECATION") telephonyManager.listen(
                phoneStateListener, PhoneStateListener.LISTEN_NONE
            )
        }
        // Turns off a flash that may still be running from a ringing call when the service ends.
        flashController?.stopTorch()
        super.onDestroy()
    }

    companion object {
        // Blinks while ringing, stops when the call is idle or answered
        @JvmStatic
        fun handlePhoneState(service: FlashlightForegroundService, phoneState: Int) {
            // A null flashPreferences compares unequal to true, so it counts as disabled and nothing
            // happens.
            if (service.flashPreferences?.isIncomingCallsEnabled == true) {
                when (phoneState) {
                    TelephonyManager.CALL_STATE_RINGING -> service.flashController?.startBlinkingForCallsIfEnabled()
                    // Answering (OFFHOOK) and hanging up (IDLE) both stop the flash. Any other
                    // state value is ignored.
                    TelephonyManager.CALL_STATE_IDLE, TelephonyManager.CALL_STATE_OFFHOOK -> service.flashController?.stopTorch()
                }
            }
        }
    }

    /**
     * Asks to be recreated after the process is killed. All setup happens in onCreate, so a null
     * restart intent has no effect here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }


}
