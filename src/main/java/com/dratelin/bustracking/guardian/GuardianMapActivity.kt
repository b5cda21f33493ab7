/*
 * Shows a bus's live position on a Google Map by listening to the "driver_points" node in Firebase
 * Realtime Database. Listening starts only after the map has loaded. On the first update the bus
 * marker is placed. On each later update the marker is turned toward the new bearing and slid to
 * the new point, using Handler frames on the main thread, and then the camera follows. Two flags
 * shared with those frame callbacks make a new rotation or move do nothing while one is already
 * running. onDestroy detaches the listener.
 */
package com.dratelin.bustracking.guardian

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.dratelin.bustracking.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class GuardianMapActivity : AppCompatActivity() {


    private var mapFragment: SupportMapFragment? = null
    /**
     * Assigned in the getMapAsync callback before the database listener is registered, so every
     * update finds it set.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Created by the first update; later updates move and rotate this same marker instead of
     * adding another.
     */
    private var driverMarker: Marker? = null
    /**
     * Set by the first rotation frame and cleared by the last; rotateMarker ignores calls while it
     * is true.
     */
    internal var isMarkerRotating = false
    /**
     * Same role as isMarkerRotating, but for animateMarker.
     */
    internal var isDriverMarkerMoving = false
    internal lateinit var viewModel: GuardianMapViewModel
    /**
     * Kept so onDestroy can remove this exact listener instance.
     */
    private var driverPointsListener: ValueEventListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Dagger component must build the view model before anything reads the lateinit field.
        viewModel = DaggerGuardianMapActivityComponent.factory().create(this).viewModel()
        setContentView(R.layout.fragment_guardian_map)
        mapFragment = (supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment?)
        mapFragment?.getMapAsync {
            this.googleMap = it
            listenLocationOfDriver()
        }

    }

    private fun listenLocationOfDriver() {
        val ref = FirebaseDatabase.getInstance().reference

        driverPointsListener = ref.child("driver_points").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A node that is missing or not a map ends the callback without changing the
                // marker or camera.
                val driverPoint = snapshot.value as? HashMap<*, *> ?: return
                // A missing coordinate falls back to 0.0. Going through toString lets a Long,
                // Double or numeric string parse: a Long 12 becomes "12" and then 12.0.
                val driverLocation = LatLng(
                    (driverPoint["latitude"] ?: 0.0).toString().toDouble(),
                    (driverPoint["longitude"] ?: 0.0).toString().toDouble()
                )
                googleMap?.let { map ->
                    if (driverMarker == null) {
                        // A centred anchor plus flat(true) makes setRotation spin the icon about
                        // its centre on the map plane.
                        driverMarker = map.addMarker(
                            MarkerOptions()
                                .position(driverLocation)
                                .icon(
                                    BitmapDescriptorFactory.fromResource(R.drawable.bus)
                                )
                                .anchor(0.5f, 0.5f)
                                .flat(true)
                        )
                    } else {
                        // The bearing is measured from where the marker currently sits to the new
                        // point.
                        driverMarker?.position?.let { currentLocation ->
                            val bearing =
                                bearingBetweenLocations(currentLocation, driverLocation)
                            // Rotation (1 s) and movement (2 s) run at the same time on the main
                            // looper.
                            rotateMarker(driverMarker!!, bearing.toFloat())
                            animateMarker(map, driverMarker!!, driverLocation, false)
                        }

                    }
                    // The camera recentres at zoom 17 on every update, including the first.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(driverLocation, 17.0f))

                }
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })

    }

    override fun onDestroy() {
        // The listener is removed from the same path it was added to, so no callback reaches this
        // activity after it is destroyed.
        driverPointsListener?.let { FirebaseDatabase.getInstance().reference.child("driver_points").removeEventListener(it) }
        super.onDestroy()
    }

    /**
     * Returns the initial great-circle bearing in degrees clockwise from north. For example, (0,0)
     * to (0,1) gives y = sin(1°) and x = 0, so atan2 gives π/2, which is 90°, due east.
     */
    private fun bearingBetweenLocations(latLng1: LatLng, latLng2: LatLng): Double {

        val lat1 = degreeToRadians(latLng1.latitude)
        val long1 = degreeToRadians(latLng1.longitude)
        val lat2 = degreeToRadians(latLng2.latitude)
        val long2 = degreeToRadians(latLng2.longitude)

        val dLon = long2 - long1

        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)

        var brng = atan2(y, x)

        brng = radiansToDegree(brng)
        // atan2 yields values in -180..180, so negatives are shifted into 0..360. Due west, -90,
        // becomes 270.
        if (brng < 0.0) {
            brng += 360
        }

        return brng
    }


    /**
     * Blends linearly from the current rotation to the target over 1000 ms, about every 16 ms.
     * Going from 0 to 90, the frame at 500 ms gives t = 0.5 and a rotation of 45.
     */
    private fun rotateMarker(marker: Marker, toRotation: Float) {
        if (!isMarkerRotating) {
            val handler = Handler(Looper.getMainLooper())
            val start = SystemClock.uptimeMillis()
            val startRotation = marker.rotation
            val duration: Long = 1000

            val interpolator = LinearInterpolator()

            handler.post(object : Runnable {
                override fun run() {
                    isMarkerRotating = true

                    val elapsed = SystemClock.uptimeMillis() - start
                    // Clamping at 1 makes the last frame land exactly on the target, even if
                    // frames run late.
                    val t = interpolator.getInterpolation((elapsed.toFloat() / duration).coerceAtMost(1f))

                    val rot = t * toRotation + (1 - t) * startRotation

                    marker.setRotation(if (-rot > 180) rot / 2 else rot)
                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16)
                    } else {
                        // Clearing the flag lets the next update start a new rotation.
                        isMarkerRotating = false
                    }
                }

            })
        }
    }


    /**
     * Slides the marker in a straight line in latitude/longitude over 2000 ms, then applies
     * hideMarker.
     */
    private fun animateMarker(
        googleMap: GoogleMap, marker: Marker, toPosition: LatLng,
        hideMarker: Boolean
    ) {

        if (!isDriverMarkerMoving) {

            val start = SystemClock.uptimeMillis()
            val proj = googleMap.projection
            // Converting to a screen point and back snaps the start position to a whole pixel.
            val startPoint = proj.toScreenLocation(marker.position)
            val startLatLng = proj.fromScreenLocation(startPoint)
            val duration: Long = 2000

            val interpolator = LinearInterpolator()

            val handler = Handler(Looper.getMainLooper())
            handler.post(object : Runnable {
                override fun run() {
                    isDriverMarkerMoving = true
                    val elapsed = SystemClock.uptimeMillis() - start
                    val t = interpolator.getInterpolation((elapsed.toFloat() / duration).coerceAtMost(1f))
                    // Interpolation is done in raw degrees. A move from latitude 10 to 12 passes
                    // 10.5 at t = 0.25.
                    val lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude
                    val lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude
                    marker.setPosition(LatLng(lat, lng))
                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16)
                    } else {
                        // This caller passes false, so the marker stays visible after moving.
                        marker.isVisible = !hideMarker
                        isDriverMarkerMoving = false
                    }
                }

            })
        }
    }

    /**
     * Multiplies by π/180; 180° gives π.
     */
    private fun degreeToRadians(latLong: Double): Double {
        return latLong * PI / 180.0
    }

    /**
     * Inverse of degreeToRadians; π/2 gives 90.
     */
    private fun radiansToDegree(latLong: Double): Double {
        return latLong * 180.0 / PI
    }
}
