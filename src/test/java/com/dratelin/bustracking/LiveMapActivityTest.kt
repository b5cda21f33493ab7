/*
 * Runs LiveMapActivity under Robolectric and checks its startup, what it does after a location
 * permission answer, and what it writes under driver_points. Each test builds the activity,
 * delivers a permission result through grantLocation, then reads the map and the database. The map
 * and database classes on this classpath call back synchronously, so a result can be read on the
 * very next line. driverPoints points into a process-wide database singleton that outlives each
 * test, so it is emptied before every one.
 */
package com.dratelin.bustracking

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.dratelin.bustracking.bussupervisor.DaggerLiveMapActivityComponent
import com.dratelin.bustracking.bussupervisor.LiveMapActivity
import com.dratelin.bustracking.bussupervisor.LiveMapViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LiveMapActivityTest {
    private val driverPoints = FirebaseDatabase.getInstance().getReference("driver_points")

    @Before
    fun clearDriverPoints() = driverPoints.setValue(null)

    private fun start() = Robolectric.buildActivity(LiveMapActivity::class.java).setup().get()

    /**
     * Works only because getMapAsync calls back at once when the fragment's view already exists,
     * as it does after setup(); a deferred callback would leave map null and make !! throw.
     */
    private fun LiveMapActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.fragment_live_map) as SupportMapFragment).getMapAsync { map = it }
        return map!!
    }

    /**
     * Grants the permission in the shadow application first, so a later permission check agrees
     * with the result, then hands the result straight to the activity.
     */
    private fun grantLocation(activity: LiveMapActivity, granted: Boolean) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(result))
        // Runs the work the activity queued in response before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsWithItsViewsAndTheViewModelOfItsModule() {
        val activity = start()
        assertNotNull(activity.findViewById(R.id.progress_bar_fragment_live_map))
        assertNotNull(activity.findViewById(R.id.coordinator_layout_fragment_live_map_root))
        assertSame(ViewModelProvider(activity)[LiveMapViewModel::class.java], activity.viewModel)
        assertSame(activity.viewModel, DaggerLiveMapActivityComponent.factory().create(activity).viewModel())
    }

    @Test
    fun asksForLocationThenShowsAndStoresIt() {
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 24.71; longitude = 46.67 }
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        val activity = start()
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        grantLocation(activity, true)

        val marker = activity.map().markers.single()
        assertEquals("You are currently here!", marker.title)
        assertEquals(24.71, marker.position.latitude, 0.0)
        assertEquals(46.67, activity.map().cameraPosition.target.longitude, 0.0)
        assertEquals(16f, activity.map().cameraPosition.zoom)
        var stored: Map<*, *>? = null
        // The listener is called with the current value while it registers, so stored is set
        // before the asserts read it.
        driverPoints.addValueEventListener(Listener { stored = it as Map<*, *>? })
        assertEquals(24.71, stored!!["latitude"])
        assertEquals(46.67, stored!!["longitude"])
    }

    @Test
    fun aDenialOrNoFixIsLoggedAndStoresNothing() {
        // The first activity is refused and logs the denial; the second is granted but, with no
        // last location set in this test, logs that none was found, in that order.
        grantLocation(start(), false)
        grantLocation(start(), true)
        val errors = ShadowLog.getLogsForTag("MapsActivity").map { it.msg }
        assertEquals(listOf("Location permission has been denied", "No location found"), errors)
        // A sentinel: if the listener never ran, stored would stay non-null and assertNull would
        // fail.
        var stored: Any? = "not called"
        driverPoints.addValueEventListener(Listener { stored = it })
        assertNull(stored)
    }
}
