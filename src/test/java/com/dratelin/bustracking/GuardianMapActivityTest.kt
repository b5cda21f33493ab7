/*
 * Robolectric tests for the guardian map. They write the driver's position to the driver_points
 * node, then check the bus marker and camera, the ViewModel wiring, and that updates stop after
 * destruction. Time advances only when the paused main looper is idled, so after steps the
 * marker's animation forward.
 */
package com.dratelin.bustracking

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.dratelin.bustracking.guardian.DaggerGuardianMapActivityComponent
import com.dratelin.bustracking.guardian.GuardianMapActivity
import com.dratelin.bustracking.guardian.GuardianMapViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.database.FirebaseDatabase
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuardianMapActivityTest {
    /** Plays the driver's device. */
    private fun driverAt(latitude: Double, longitude: Double) = FirebaseDatabase.getInstance()
        .getReference("driver_points").setValue(hashMapOf("latitude" to latitude, "longitude" to longitude))

    /**
     * Relies on getMapAsync delivering the map before it returns; if delivery were deferred, map!!
     * would throw.
     */
    private fun GuardianMapActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        return map!!
    }

    private fun start(): Pair<GuardianMapActivity, GoogleMap> =
        Robolectric.buildActivity(GuardianMapActivity::class.java).setup().get().let { it to it.map() }

    /**
     * Advances the main looper's clock by millis and runs the frames due in that span.
     */
    private fun after(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun startsWithTheViewModelOfItsModule() {
        driverAt(24.0, 46.0)
        val (activity, _) = start()
        // The activity's field must be the instance held in its ViewModelStore. A second component
        // built for the same activity must return that same instance, not a new one.
        assertSame(ViewModelProvider(activity)[GuardianMapViewModel::class.java], activity.viewModel)
        assertSame(activity.viewModel, DaggerGuardianMapActivityComponent.factory().create(activity).viewModel())
    }

    @Test
    fun theBusMarkerFollowsTheDriver() {
        driverAt(24.0, 46.0)
        val (_, map) = start()
        val bus = map.markers.single()
        assertEquals(R.drawable.bus, bus.icon.resourceId)
        // The icon is anchored at its centre and lies flat on the map.
        assertEquals(listOf(0.5f, 0.5f, true), listOf(bus.anchorU, bus.anchorV, bus.isFlat))
        assertEquals(46.0, bus.position.longitude, 0.0)
        assertEquals(17f, map.cameraPosition.zoom)

        driverAt(24.0, 46.01)
        after(500)
        // The step is 0.01 degrees east. Half a second in, the marker has covered a quarter of it,
        // and its rotation is near 45.
        assertEquals(45f, bus.rotation, 1f)
        assertEquals(46.0025, bus.position.longitude, 1e-4)
        driverAt(25.0, 47.0) // arrives mid-move: the move goes on to the point before
        after(2000)
        assertEquals(90f, bus.rotation, 0.1f)
        // Two seconds later the rotation is 90, due east, and the marker sits exactly on the
        // second point.
        assertEquals(24.0, bus.position.latitude, 1e-9)
        assertEquals(46.01, bus.position.longitude, 1e-9)
        // The camera already targets the newest point at zoom 17, and the update moved the
        // existing marker rather than adding one.
        assertEquals(listOf(25.0, 47.0, 17.0), map.cameraPosition.run { listOf(target.latitude, target.longitude, zoom.toDouble()) })
        assertEquals(1, map.markers.size)
    }

    @Test
    fun waitsForTheDriverAndStopsListeningWhenDestroyed() {
        // Clears the node so the activity starts with no driver point and so draws no marker.
        FirebaseDatabase.getInstance().getReference("driver_points").setValue(null)
        val screen = Robolectric.buildActivity(GuardianMapActivity::class.java).setup()
        val map = screen.get().map()
        assertEquals(0, map.markers.size)
        driverAt(24.0, 46.0)
        val bus = map.markers.single()
        // After destruction a new point and two seconds of animation must leave the marker where
        // it was.
        screen.destroy()
        driverAt(24.0, 46.01)
        after(2000)
        assertEquals(46.0, bus.position.longitude, 0.0)
    }
}
