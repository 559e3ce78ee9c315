/*
 * Turns one reading into compass-screen output, and the mode fixed at construction decides how the
 * value is read. A heading rotates the dial image from the fragment's stored azimuth and maps the
 * degrees to a short and a full direction name. Latitude and longitude are split into degrees,
 * minutes and seconds with a hemisphere letter. The fragment's azimuth and isAnimating fields
 * carry state from one call to the next.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.view.animation.Animation
import android.view.animation.RotateAnimation

/**
 * Updates the views of [CompassFragment]: [mode] 0 takes the azimuth, 1 the latitude
 * and any other value the longitude.
 */
class CompassUpdateCallback(
    private val fragment: CompassFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A mode-0 caller must pass a Float; any other type throws ClassCastException
                // here.
                val azimuthDegree = value as Float
                // Skips the animation while isAnimating is set or when the heading moved less
                // than 0.5 degrees from the stored one, which limits redraws from sensor jitter.
                if (!fragment.isAnimating && !(Math.abs(fragment.azimuth - (-azimuthDegree)) < 0.5f)) {
                    // Rotates from the last stored angle to the negated azimuth, so the dial turns
                    // opposite to the heading; RELATIVE_TO_SELF with 0.5f turns it about its own centre.
                    val animation = RotateAnimation(
                        fragment.azimuth,
                        -azimuthDegree,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    // The animation runs for 250 ms, and fillAfter keeps the dial at the end angle
                    // instead of letting it snap back to its layout rotation.
                    animation.duration = 250
                    animation.fillAfter = true
                    animation.setAnimationListener(FragmentAnimationListener(fragment, 0))
                    fragment.binding.ivCompass.startAnimation(animation)
                    // The target is stored as soon as the animation starts, so the next reading is
                    // compared with this target angle and not with a midway angle.
                    fragment.azimuth = -azimuthDegree
                }

                val binding = fragment.binding
                // Branches are checked top to bottom, so a shared edge goes to the first match:
                // 10.0 gives N, 80.0 gives NE and 45.0 gives NE. Any value outside 0 to 360, such
                // as a negative reading, gives an empty string.
                binding.tvDirectionShort.text = when (azimuthDegree.toDouble()) {
                    in 350.0..360.0, in 0.0..10.0 -> "N"
                    in 10.0..80.0 -> "NE"
                    in 80.0..100.0 -> "E"
                    in 100.0..170.0 -> "SE"
                    in 170.0..190.0 -> "S"
                    in 190.0..260.0 -> "SW"
                    in 260.0..280.0 -> "W"
                    in 280.0..350.0 -> "NW"
                    else -> ""
                }
                binding.tvDirection.text = when (azimuthDegree.toDouble()) {
                    in 350.0..360.0, in 0.0..10.0 -> "North"
                    in 10.0..80.0 -> "North East"
                    in 80.0..100.0 -> "East"
                    in 100.0..170.0 -> "South East"
                    in 170.0..190.0 -> "South"
                    in 190.0..260.0 -> "South West"
                    in 260.0..280.0 -> "West"
                    in 280.0..350.0 -> "North West"
                    else -> ""
                }
                // toInt truncates, so 359.7 shows as 359°.
                binding.tvDegree.text = "${azimuthDegree.toInt()}°"
                binding.tvDegreeLabel.text = "${azimuthDegree.toInt()}°"
            }
            1 -> {
                // A mode-1 caller must pass a Double, or the cast throws.
                val latitude = value as Double
                val direction = if (latitude >= 0) "N" else "S"
                // The conversion works on absolute values, so the sign appears only in the letter.
                // For example, -33.8568 gives 33 degrees; 0.8568 × 60 = 51.408 gives 51 minutes;
                // 0.408 × 60 = 24.48 gives 24 seconds. The result is shown with S.
                val latitudeDMS = String.format(
                    "%d° %d′ %d″",
                    Math.abs(latitude.toInt()),
                    ((Math.abs(latitude - latitude.toInt()) * 60).toInt()),
                    (((Math.abs(latitude - latitude.toInt()) * 60) - ((Math.abs(latitude - latitude.toInt()) * 60).toInt())) * 60).toInt())
                val binding = fragment.binding
                binding.tvLatitude.text = "$direction\n$latitudeDMS"
                binding.tvLatitudeInline.text = "$latitudeDMS $direction"
            }
            else -> {
                val longitude = value as Double
                // Longitude uses the same conversion as latitude, with E for zero and above and W
                // below zero.
                val direction = if (longitude >= 0) "E" else "W"
                val longitudeDMS = String.format(
                    "%d° %d′ %d″",
                    Math.abs(longitude.toInt()),
                    ((Math.abs(longitude - longitude.toInt()) * 60).toInt()),
                    (((Math.abs(longitude - longitude.toInt()) * 60) - ((Math.abs(longitude - longitude.toInt()) * 60).toInt())) * 60).toInt())
                val binding = fragment.binding
                binding.tvLongitude.text = "$direction\n$longitudeDMS"
                binding.tvLongitudeInline.text = "$longitudeDMS $direction"
            }
        }
    }
}
