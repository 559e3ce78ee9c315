/*
 * Helpers for saving bitmaps under the public Pictures "Flash App" folder, sharing files, deleting
 * trees, and converting times. Saving works in one of two ways: write a PNG file and ask the media
 * scanner to index it, or insert a JPEG row through MediaStore. The companion functions need no
 * instance, while the instance methods run their work on Dispatchers.IO. Alarm scheduling turns a
 * 12-hour clock time plus optional repeat weekdays into the next epoch millisecond.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageUtils {

    suspend fun saveImageToGalleryFromPath(context: Context, imagePath: String) = withContext(
        Dispatchers.IO) {
        // This runs on the IO dispatcher, and it returns with only a log line when the file is
        // missing or cannot be decoded.
        val imageFile = File(imagePath)

        if (!imageFile.exists()) {
            Log.e("ImageUtils", "File does not exist at path: $imagePath")
            return@withContext
        }

        val bitmap = BitmapFactory.decodeFile(imagePath)

        if (bitmap == null) {
            Log.e("ImageUtils", "Failed to decode the image from path: $imagePath")
            return@withContext
        }
        // A random UUID name means repeated saves of the same path each make a new file.
        saveImageToPictures(context, bitmap, "${UUID.randomUUID()}.png")
    }

    /** Short name of a repeat day, Sunday=0 through Saturday=6; anything else gives "Invalid". */
    fun getDayName(day: Int): String = when (day) {
        0 -> "Sun"
        1 -> "Mon"
        2 -> "Tue"
        3 -> "Wed"
        4 -> "Thu"
        5 -> "Fri"
        6 -> "Sat"
        else -> "Invalid"
    }

    /**
     * These helpers use only their arguments, so they are called without an ImageUtils instance.
     */
    companion object{


        fun saveImageToPictures(context: Context,bitmap: Bitmap, fileName: String) {
            val imagesDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val appDir = File(imagesDir, "Flash App")

            if (!appDir.exists()) {
                appDir.mkdirs()
            }

            val imageFile = File(appDir, fileName)

            // An IOException is caught and only printed, so callers are not told whether the file
            // was written.
            try {
                // The use block closes the stream even when compress throws.
                FileOutputStream(imageFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }

                // Inform the MediaScanner to update the gallery
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(imageFile.toString()),
                    arrayOf("image/png"),
                    MediaScanListener()

                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }


        /**
         * Nothing is written, and no error is raised, when insert or openOutputStream returns
         * null. The MIME type is JPEG whatever extension fileName has.
         */
        fun saveImageToMediaStore(context: Context, bitmap: Bitmap, fileName: String) {
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Flash App/")
            }

            val imageUri =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            imageUri?.let {
                resolver.openOutputStream(it)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
            }
        }

        fun deleteRecursively(file: File): Boolean {
            // Children are removed first because File.delete fails on a non-empty directory. Their
            // results are ignored, and listFiles can return null, which skips them.
            if (file.isDirectory) {
                file.listFiles()?.forEach { child ->
                    deleteRecursively(child)
                }
            }
            return file.delete()
        }

        /**
         * Hours do not wrap. For example, 3725 gives "01:02:05" and 90000 gives "25:00:00".
         */
        fun formatDuration(durationInSeconds: Long): String {
            val hours = durationInSeconds / 3600
            val minutes = (durationInSeconds % 3600) / 60
            val seconds = durationInSeconds % 60

            return String.format("%02d:%02d:%02d", hours, minutes, seconds) // HH:MM:SS format
        }



        fun shareImages(context: Context, filePathList: List<String>) {
            val imageUris = ArrayList<Uri>()

            for (filePath in filePathList) {
                val file = File(filePath)
                // The file must lie under a path configured for the packageName.provider
                // authority, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    context, "${context.packageName}.provider", file
                )
                imageUris.add(uri)
            }
            val shareIntent = Intent()
            // Exactly one path sends a single Uri with ACTION_SEND. Any other count, even zero,
            // sends the whole list with ACTION_SEND_MULTIPLE.
            shareIntent.action = if (filePathList.size == 1) {
                Intent.ACTION_SEND
            } else {
                Intent.ACTION_SEND_MULTIPLE
            }
            shareIntent.type = "image/*"
            if (filePathList.size == 1) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris[0])
            } else {
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
            }
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, " "
            )
            // This grant lets the receiving app read the content Uris.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val chooser = Intent.createChooser(
                shareIntent, context.getString(R.string.share_image)
            )
            // NEW_TASK is needed when context is not an Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }

       /**
        * hour is 1 to 12. 12 AM maps to 0, 12 PM to 12, and 3 PM to 15. repeatDays holds
        * Sunday=0 through Saturday=6, that is Calendar.DAY_OF_WEEK - 1.
        */
       fun nextAlarmTimeMillis(hour: Int, minute: Int, isAM: Boolean, repeatDays: List<Int>): Long {
            val now = Calendar.getInstance()
            val hour24 = if (isAM) {
                if (hour == 12) 0 else hour
            } else {
                if (hour == 12) 12 else hour + 12
            }
            // This starts as today at the target time, with seconds and milliseconds cleared so
            // the comparisons below are exact.
            val alarmTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour24)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            if (repeatDays.isEmpty()) {
                // No repeat week days, set alarm to next occurrence of the time
                if (alarmTime.before(now)) {
                    // A time equal to now is not before it, so it stays today.
                    alarmTime.add(Calendar.DAY_OF_MONTH, 1) // Set for next day if time has passed
                }
            } else {
                // If repeat days set, find the next occurrence that matches the repeat days
                for (i in 0..6) {
                    val candidate = (alarmTime.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, i) }
                    // Use this day if it is a repeat day and its alarm time has not passed yet
                    if (repeatDays.contains(candidate.get(Calendar.DAY_OF_WEEK) - 1) && candidate.after(now)) {
                        return candidate.timeInMillis
                    }
                }
                // No match within the week: fall back to the same time a week later
                alarmTime.add(Calendar.DAY_OF_MONTH, 7)
            }
            return alarmTime.timeInMillis
        }

        /**
         * The next time of an alarm stored at storedTimeMillis, from its hour and minute. HOUR is
         * the 12-hour field (0–11) beside AM_PM, so 14:30 gives hour 2, minute 30, isAM false.
         */
        fun nextAlarmTimeMillis(storedTimeMillis: Long, repeatDays: List<Int>): Long {
            // The hour and minute are read in the device's default time zone.
            val cal = Calendar.getInstance().apply { timeInMillis = storedTimeMillis }
            // HOUR is never 12, but the conversion still holds. 0 with AM gives 0, and 0 with PM
            // gives 12.
            return nextAlarmTimeMillis(
                cal.get(Calendar.HOUR), cal.get(Calendar.MINUTE), cal.get(Calendar.AM_PM) == Calendar.AM, repeatDays
            )
        }


        /**
         * Anything but three colon-separated parts gives 0, and a non-numeric part counts as 0.
         * For example, "01:02:05" gives 3725 and "1:x:5" gives 3605.
         */
        fun parseTimeToSeconds(timeString: String): Int {
            val parts = timeString.trim().split(":")
            if (parts.size != 3) return 0

            val hr = parts[0].trim().toIntOrNull() ?: 0
            val min = parts[1].trim().toIntOrNull() ?: 0
            val sec = parts[2].trim().toIntOrNull() ?: 0

            return (hr * 3600) + (min * 60) + sec
        }


    }


    fun deleteDirectory(directoryPath: String, callback: (Boolean) -> Unit) {
        // This returns at once. The new scope is not kept, so the caller cannot cancel the work.
        CoroutineScope(Dispatchers.IO).launch {
            DeleteDirectoryJob(directoryPath, this@ImageUtils, callback)()
        }
    }


    /** Saves a copy of the image at [path] to the phone's gallery; true when it was written. */
    suspend fun saveImageToGallery(context: Context, path: String): Boolean =
        withContext(Dispatchers.IO) { SaveImageToGalleryJob(path, this@ImageUtils, context)() }

    fun deleteDirectories(directoryPaths: List<String>, callback: (Any?) -> Any) {
        // This works like deleteDirectory, but over a list of paths, and runs in its own
        // uncancellable scope.
        CoroutineScope(Dispatchers.IO).launch {
            DeleteDirectoriesJob(directoryPaths, this@ImageUtils, callback)()
        }
    }

}
