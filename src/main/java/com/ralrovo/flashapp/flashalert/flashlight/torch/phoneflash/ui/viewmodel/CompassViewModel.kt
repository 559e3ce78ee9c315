/*
 * Turns sensor events into a compass heading and location fixes into coordinates, publishing each
 * through MutableLiveData. A rotation-vector event yields the rotation matrix directly. An
 * accelerometer or magnetometer event instead refreshes its cached vector, and the matrix is
 * rebuilt from both. Either path ends in getOrientation, whose azimuth becomes the heading.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Heading (degrees from north, 0 to 360) and position for the compass screen, which registers this
 * as sensor and location listener between onResume and onPause.
 */
class CompassViewModel(application: Application) : AndroidViewModel(application),
    SensorEventListener, LocationListener {

    val tag = "CompassViewModel"
    val sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Null when the device lacks the sensor; the same holds for the two below.
     */
    val rotationVector: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    /** True while the rotation vector drives the heading, false on accelerometer plus magnetometer. */
    var locked = false
    val locationUpdateInterval = 1000L
    val minDistance = 1f

    val azimuth = MutableLiveData<Float>()
    val latitude = MutableLiveData<Double>()
    val longitude = MutableLiveData<Double>()

    /**
     * Keeps the last reading of each of the two sensors, since getRotationMatrix needs both and
     * each event carries only one.
     */
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
            Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD -> {
                event.values.copyInto(if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) gravity else geomagnetic, 0, 0, 3)
                // getRotationMatrix returns false on readings it cannot use, such as during free
                // fall, and the heading then stays as it was.
                if (!SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) return
            }
            else -> return
        }
        SensorManager.getOrientation(rotationMatrix, orientation)
        // The azimuth comes in radians from -π to π. Adding 360 and taking the remainder maps it
        // to 0 to 360: -90° becomes 270, and 45° stays 45.
        azimuth.value = ((Math.toDegrees(orientation[0].toDouble()) + 360) % 360).toFloat()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onLocationChanged(location: Location) {
        latitude.value = location.latitude
        longitude.value = location.longitude
    }
}
