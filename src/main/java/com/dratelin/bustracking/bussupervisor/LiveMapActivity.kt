/*
 * Shows a Google map centred on the device's last known location and writes that location to the
 * Firebase node "driver_points". onCreate gets the ViewModel from Dagger, inflates the layout,
 * finds the views, asks for the map asynchronously and creates the fused location client. When the
 * map is ready, getCurrentLocation checks the fine location permission. If the permission is
 * missing it is requested, and a grant in onRequestPermissionsResult runs getCurrentLocation
 * again. Once it is granted, the cached fix is marked on the map, the camera moves to it and the
 * fix is stored in Firebase.
 */
package com.dratelin.bustracking.bussupervisor

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import com.dratelin.bustracking.R
import com.dratelin.core.Screen
import com.dratelin.core.activities.BaseActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.database.FirebaseDatabase

@Screen("Home Location")
/**
 * An activity that displays a Google map with the current location and stores that location in Firebase
 */
class LiveMapActivity : BaseActivity(), OnMapReadyCallback, GoogleMap.OnMarkerDragListener {
    /**
     * REQUEST_LOCATION is the code that onRequestPermissionsResult checks to recognise the answer
     * to this activity's permission request.
     */
    private companion object {
        private const val TAG = "MapsActivity"
        private const val MARKER_ZOOM = 12f
        private const val CAMERA_ZOOM = 16f

        private const val REQUEST_LOCATION = 1
    }

    private var progressBar: ProgressBar? = null
    private var coordinatorLayoutRoot: CoordinatorLayout? = null
    private var googleMap: GoogleMap? = null
    private lateinit var map: GoogleMap// GoogleMap is the main class of the Google Maps SDK for Android and serves as the entry point for all methods related to the map.
    //Location manager: the class that provides access to the location services.
    private lateinit var fusedLocClient: FusedLocationProviderClient
    private var canAddMarker = false
    private var marker: Marker? = null
    internal lateinit var viewModel: LiveMapViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The component is created with this activity, and the module binds it as
        // AppCompatActivity, so the ViewModel is scoped to this activity.
        viewModel = DaggerLiveMapActivityComponent.factory().create(this).viewModel()

        setContentView(R.layout.fragment_live_map)

        findViews()
        initListeners()
        //Initiate map
        initMap()
        //Set up location client
        setupLocClient()

    }


    private fun findViews() {
        progressBar = findViewById(R.id.progress_bar_fragment_live_map)
        coordinatorLayoutRoot = findViewById(R.id.coordinator_layout_fragment_live_map_root)

    }

    /**
     * Request the map of the [SupportMapFragment] asynchronously
     */
    private fun initMap() {
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_live_map) as SupportMapFragment
        // The map arrives later through onMapReady; the map field is not assigned until then.
        mapFragment.getMapAsync(this)
    }

    /**
     * Set up the [FusedLocationProviderClient] to be used for getting the Live Location
     */
    private fun setupLocClient() {
        // This must run before onMapReady calls getCurrentLocation, which reads this lateinit
        // client.
        fusedLocClient = LocationServices.getFusedLocationProviderClient(this)
    }


    /**
     *Add marker
     */
    private fun addMarker(coordinates: LatLng) {
        googleMap?.clear()
        googleMap?.addMarker(MarkerOptions().position(coordinates).draggable(true))
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, MARKER_ZOOM))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Assign the lateinit map first, because getCurrentLocation's callback draws on it.
        map = googleMap
        getCurrentLocation()
    }
    override fun onMarkerDrag(marker: Marker) {
    }

    override fun onMarkerDragEnd(marker: Marker) {
        // Keeps the marker from the last finished drag; the drag start and move callbacks do
        // nothing.
        this.marker = marker
    }

    override fun onMarkerDragStart(marker: Marker) {
    }

    private fun requestLocPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_LOCATION
        )
    }

    private fun getCurrentLocation() {
        // Without the permission, it is requested and the method returns; the answer comes back
        // through onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocPermissions()
        } else {
            // lastLocation gives the last cached fix and can be null, for example when no fix has
            // been recorded yet; that case is only logged.
            fusedLocClient.lastLocation.addOnCompleteListener {
                val location = it.result
                val database = FirebaseDatabase.getInstance()
                val locationRef = database.getReference("driver_points")
                if (location != null) {
                    val latLng = LatLng(location.latitude, location.longitude)
                    // Each call adds a new marker without clearing the map, so repeated calls can
                    // leave several markers.
                    map.addMarker(MarkerOptions().position(latLng).title("You are currently here!"))
                    val update = CameraUpdateFactory.newLatLngZoom(latLng, CAMERA_ZOOM)
                    map.moveCamera(update)
                    // Writes the whole Location object to the "driver_points" node, replacing
                    // what was there on every call.
                    locationRef.setValue(location)
                } else {
                    Log.e(TAG, "No location found")
                }
            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION) {
            // Only one permission was requested, so a single granted result is required; an empty
            // array from a cancelled request is treated as denied.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation()
            } else {
                Log.e(TAG, "Location permission has been denied")
            }
        }
    }


    private fun initListeners() {}
}
