/*
 * Acts as an editor for two disk caches and also carries other wiring. The kind set by each
 * constructor decides how the untyped owner, entry and written fields are cast. For kinds 3 and 4,
 * written holds one flag per value slot only while the entry isn't readable yet, and each file or
 * sink handed out marks its slot. Abort and commit return the editor to the owner's completeEdit
 * while holding the owner's lock. Kinds 0 and 1 reuse the same fields to hold a handle with an
 * EditorDispatch, or a fragment with an intent filter and receiver.
 */
package cache.disk

import android.content.IntentFilter

import broadcast.EventReceiver
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.CreateAlarmFragment
import core.Handle
import diskcache.DiskStore
import diskcache.DiskStoreEntry
import diskcache.ErrorSuppressingSink
import lrucache.FileCache
import lrucache.FileCacheEntry

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import okio.v_2
import okio.y_2

class DiskCacheEditor {
    val kind: Int

    var entry: Any? = null

    var owner: Any? = null

    var written: Any? = null

    /**
     * Set by commit or by a kind 3 abort; after that, commit, abort or newSink on the same editor
     * throws IllegalStateException.
     */
    var done: Boolean = false
    constructor() {
        // Kind 2 leaves owner, entry and written all null.
        this.kind =2
    }
    constructor(
        owner: Handle,
        entry: EditorEntry
    ) {
        this.kind =0
        // Kind 0 puts an EditorDispatch around this editor in owner and keeps the passed handle in
        // written.
        this.owner = EditorDispatch(this, 0)
        this.written = owner
        this.entry = entry
    }
    /**
     * Observes the fragment's lifecycle.
     */
    constructor(
        owner: CreateAlarmFragment,
        broadcastReceiver: IntentFilter,
        entry: EventReceiver
    ) {
        this.kind =1
        this.entry = owner
        this.written = broadcastReceiver
        this.owner  = entry
        // Hands this editor with selector 3 to the fragment lifecycle's a method during
        // construction, so registration happens as soon as the object exists.
        owner.lifecycle.a(androidx.savedstate.b_2(this, 3))

      }
    constructor(
        owner: FileCache,
        entry: FileCacheEntry
    ) {
        this.kind =4
        this.owner = owner
        this.entry = entry
        // For example, valueCount 2 on a new entry gives [false, false], while a readable entry
        // leaves written null and its slots are never marked.
        this.written = if (entry.readable) null else BooleanArray(owner.valueCount)
    }
    constructor(
        owner: DiskStore,
        entry: DiskStoreEntry
    ) {
        this.kind =3
        this.owner = owner
        this.entry = entry
        this.written = if (entry.readable) null else BooleanArray(owner.valueCount)
    }
    fun abort() {
        when (kind) {
            3-> {
                synchronized(owner as DiskStore) {
                    if (done) {
                        throw IllegalStateException()
                    } else {
                        // completeEdit runs only if the entry still names this editor, but done is
                        // set either way, so a second abort throws.
                        if ((entry as DiskStoreEntry).currentEditor === this) {
                            (owner as DiskStore).completeEdit(this, false)
                        }
                        this.done = true
                    }
                }
            }
            else -> {
                // Every kind other than 3 goes straight to FileCache.completeEdit with false, with
                // no done check.
                FileCache.completeEdit(owner as FileCache, this, false)
            }
        }
    }
    fun commit() {
        // Casts owner to DiskStore whatever the kind, so it expects a kind 3 editor.
        synchronized(owner as DiskStore) {
            if (done) {
                throw IllegalStateException()
            } else {
                if ((entry as DiskStoreEntry).currentEditor === this) {
                    (owner as DiskStore).completeEdit(this, true)
                }
                done = true
            }
        }
    }
    /**
     * Returns without effect unless this editor is still current. A failed delete is ignored so
     * the remaining dirty files are still removed, and the editor is detached only after every
     * slot is tried.
     */
    fun discardDirty() {
        val entry: DiskStoreEntry = entry as DiskStoreEntry
        if (entry.currentEditor !== this) {
            return
        }
        var i = 0
        while (true) {
            if (i < (owner as DiskStore).valueCount) {
                try {
                    (owner as DiskStore).fileSystem.delete(entry.dirtyFiles[i])
                } catch (ignored: IOException) {
                }
                ++i
            } else {
                entry.currentEditor = null
                return
            }
        }
    }
    /**
     * Marks the first value as written and returns its file.
     */
    fun getFile(): File? {
        return synchronized(owner as FileCache) {
            val entry = entry as FileCacheEntry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            // Slot 0 is flagged only for a new entry, since written is null once the entry is
            // readable.
            if (!entry.readable) {
                (written as BooleanArray)[0] = true
            }
            val file = entry.dirtyFiles[0]
            (owner as FileCache).directory.mkdirs()
            file
        }
    }
    /**
     * Returns a sink for the value at [index], or a discarding sink if this editor is no longer
     * the entry's editor or the file can't be opened.
     */
    fun newSink(index: Int): v_2 {
        synchronized(owner as DiskStore) {
            if (done) {
                throw IllegalStateException()
            }
            val entry = entry as DiskStoreEntry
            if (entry.currentEditor !== this) {
                // A superseded editor gets a sink from okio.n_2 rather than the entry's file.
                return okio.n_2()
            }
            if (!entry.readable) {
                (written as BooleanArray)[index] = true
            }
            val file = entry.dirtyFiles[index]
            var buffer: okio.a_2
            try {
                // A first FileNotFoundException leads to creating the parent directories and
                // retrying once. If the retry fails too, the outer catch returns the same okio.n_2
                // sink.
                try {
                    if (file == null) {
                        throw IllegalArgumentException("file == null")
                    }
                    val stream = FileOutputStream(file)
                    val timeout = y_2()
                    buffer = okio.a_2(timeout, stream)
                } catch (e: FileNotFoundException) {
                    file.parentFile.mkdirs()
                    val stream = FileOutputStream(file)
                    val timeout = y_2()
                    buffer = okio.a_2(timeout, stream)
                }
            } catch (e: FileNotFoundException) {
                return okio.n_2()
            }
            // The file sink is returned wrapped in ErrorSuppressingSink together with this editor
            // and selector 1.
            return ErrorSuppressingSink(this, buffer, 1)
        }

    }



}
