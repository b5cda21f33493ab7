/* Stand-in for the Google Maps SDK (a renderer on Google Play services, not to be had here): called when a map is ready. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
