/*
 * Checks the home module's generated data binding mapper. The layouts under test are found by
 * reflection over R.layout, keeping each name whose "layout/<name>_0" tag the mapper knows. Each
 * is inflated to check its binding class and root tag, and the mapper's error paths, its BR names
 * and its dependency list are checked after that.
 */
package com.dratelin.home

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val mapper = DataBinderMapperImpl()
    /**
     * A tag the mapper does not know gives 0, which is what filters out every other layout.
     */
    private val layouts = R.layout::class.java.fields.map { it.name }.filter { mapper.getLayoutId("layout/${it}_0") != 0 }

    @Test
    fun everyHomeLayoutInflatesToItsBinding() {
        // Adding or removing a binding layout in this module must change this count.
        assertEquals(16, layouts.size)
        for (layout in layouts) {
            val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                LayoutInflater.from(context), mapper.getLayoutId("layout/${layout}_0"), null, false
            )
            // For example, fragment_admin_home is expected to give FragmentAdminHomeBindingImpl.
            val expected = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "BindingImpl"
            assertEquals(expected, binding.javaClass.simpleName)
            assertEquals("layout/${layout}_0", binding.root.tag)
            // The root's tag must lead back to the same id that the R field holds.
            assertEquals(R.layout::class.java.getField(layout).getInt(null), mapper.getLayoutId(binding.root.tag as String))
        }
    }

    @Test
    fun theMapperChecksTagsAndKnowsOnlyItsOwn() {
        val view = View(context).apply { tag = "layout/fragment_teacher_home_0" }
        // A tagged view whose tag names a different layout throws, and the message names both the
        // expected layout and the tag it received.
        val error = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.fragment_admin_home) }
        assertEquals("The tag for fragment_admin_home is invalid. Received: layout/fragment_teacher_home_0", error.message)
        // A view with no tag also throws.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, View(context), R.layout.fragment_admin_home) }
        // A layout id from another module gives null rather than an error.
        assertNull(mapper.getDataBinder(null, view, com.dratelin.bustracking.R.layout.fragment_live_map))
        // The array form gives null for a layout that binds a single view.
        assertNull(mapper.getDataBinder(null, arrayOf(view), R.layout.fragment_teacher_home))
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, arrayOf(View(context)), R.layout.fragment_admin_home) }
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        // Id 48 has no name in this mapper.
        assertEquals("vcrItem", mapper.convertBrIdToString(47))
        assertNull(mapper.convertBrIdToString(48))
        // Order matters: com.snapics.screenshot.DataBinderMapperImpl, for example, is trimmed to
        // "snapics.screenshot".
        assertEquals(
            listOf("library.baseAdapters", "core", "data", "navigation", "storage", "utils", "snapics.screenshot"),
            mapper.collectDependencies().map { it.javaClass.name.removePrefix("androidx.databinding.").removePrefix("com.dratelin.").removePrefix("com.").removeSuffix(".DataBinderMapperImpl") }
        )
    }
}
