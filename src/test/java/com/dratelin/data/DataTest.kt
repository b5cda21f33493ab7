/*
 * Checks two data-layer pieces under Robolectric. Thumbnail URLs saved by one VimeoDiskCache must
 * still be there for a new instance once the first is closed. The ApiClient Moshi instance must
 * read attachment types from MIME strings, write each type back under one name, and getIcon must
 * give each type its drawable.
 */
package com.dratelin.data

import com.dratelin.data.glide.vimeo.Vimeo
import com.dratelin.data.glide.vimeo.VimeoDiskCache
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.network.ApiClient
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun vimeoThumbnailsOutliveTheCache() {
        val first = Vimeo("https://vimeo.com/1")
        val second = Vimeo("https://vimeo.com/2")
        VimeoDiskCache(context).apply {
            save(first, "https://i.vimeocdn.com/1.jpg")
            save(second, "https://i.vimeocdn.com/2.jpg")
            // Closing first means the second instance can only answer from what reached the disk.
            close()
        }
        val cache = VimeoDiskCache(context)
        assertEquals("https://i.vimeocdn.com/1.jpg", cache[first])
        assertEquals("https://i.vimeocdn.com/2.jpg", cache[second])
        assertNull(cache[Vimeo("https://vimeo.com/3")])
        // getKey is a fixed function of the Vimeo's string, checked against a known value.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", cache.getKey(Vimeo("abc")))
    }

    /**
     * Wraps the enum in a field, as it appears in API JSON.
     */
    data class Attachment(val type: AttachmentTypes)

    @Test
    fun attachmentTypesReadTheirNamesAndAlternatives() {
        val attachments = ApiClient.moshi.adapter<List<Attachment>>(
            Types.newParameterizedType(List::class.java, Attachment::class.java)
        )
        /**
         * Traced: "text/xml" reads as CODE, "application/x-pdf" as PDF, and "text/unlisted" as
         * UNKNOWN rather than failing the parse.
         */
        val types = listOf("application/pdf", "text/xml", "application/octet-stream", "application/x-pdf", "text/unlisted")
        assertEquals(
            listOf(AttachmentTypes.PDF, AttachmentTypes.CODE, AttachmentTypes.PROGRAM, AttachmentTypes.PDF, AttachmentTypes.UNKNOWN),
            attachments.fromJson(types.joinToString(",", "[", "]") { """{"type":"$it"}""" })!!.map { it.type }
        )
        /**
         * Writing uses a single name per type, so CODE comes out as application/javascript even
         * though text/xml also reads as CODE.
         */
        assertEquals("""[{"type":"application/javascript"}]""", attachments.toJson(listOf(Attachment(AttachmentTypes.CODE))))
        assertEquals(R.drawable.ic_document, AttachmentTypes.PDF.getIcon(context))
        /**
         * VIMEO has no icon and gives 0.
         */
        assertEquals(0, AttachmentTypes.VIMEO.getIcon(context))
    }
}
