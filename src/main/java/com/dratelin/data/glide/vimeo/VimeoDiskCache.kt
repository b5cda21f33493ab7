/*
 * Stores one image URL string per Vimeo model in a DiskLruCache, keyed by the MD5 of the model's
 * url. The cache opens lazily on first access, after getDiskCacheDir picks external or internal
 * cache storage and checkUsableSpaceAndExistence makes sure the folder exists. save writes and
 * commits the single value, get reads it back, and close releases the cache.
 */
package com.dratelin.data.glide.vimeo

import android.content.Context
import android.os.Environment
import com.dratelin.data.crypto.md5
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.security.NoSuchAlgorithmException

class VimeoDiskCache(private val context: Context) {

    /**
     * Opening waits until first access, so the directory checks also run then; each entry has one
     * value slot.
     */
    val diskCache: DiskLruCache by lazy {
        DiskLruCache.open(checkUsableSpaceAndExistence(getDiskCacheDir()), APP_VERSION, MAX_VALUE_COUNT, DISK_CACHE_SIZE)
    }

    fun checkUsableSpaceAndExistence(cacheDir: File): File {
        if (cacheDir.usableSpace < DISK_CACHE_SIZE) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        return cacheDir
    }

    fun getDiskCacheDir(): File {
        // The external cache is chosen when storage is mounted or is not removable.
        val cachePath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.externalCacheDir?.path
        } else {
            context.cacheDir.path
        }
        return File(cachePath + File.separator + DISK_CACHE_SUB_DIRECTORY)
    }

    fun save(model: Vimeo?, imageUrl: String) {
        val editor = diskCache.edit(getKey(model))
        val out = editor.newOutputStream(0)
        out.write(imageUrl.toByteArray())
        out.close()
        editor.commit()
    }

    operator fun get(model: Vimeo?): String? {
        // Index 0 reads the one value slot that save writes.
        return diskCache.get(getKey(model))?.getString(0)
    }

    @Throws(NoSuchAlgorithmException::class)
    fun getKey(model: Vimeo?): String? {
        return if (model == null) null else model.url.md5()
    }

    fun close() {
        diskCache.close()
    }

    companion object {
        const val DISK_CACHE_SIZE = 1024L * 1024L * 500 // 500MB
        private const val DISK_CACHE_SUB_DIRECTORY = "dratelin_vimeo_cache"
        private const val APP_VERSION = 333
        private const val MAX_VALUE_COUNT = 1
    }
}
