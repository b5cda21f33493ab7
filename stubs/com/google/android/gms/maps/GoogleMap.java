/* Stand-in for the Google Maps SDK (a renderer on Google Play services, not to be had here):
 * keeps its markers and its camera, which moves at once. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
  public interface OnMarkerDragListener {
    void onMarkerDragStart(Marker marker);

    void onMarkerDrag(Marker marker);

    void onMarkerDragEnd(Marker marker);
  }

  private final List<Marker> markers = new ArrayList<>();
  private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    return marker;
  }

  /** What the map shows; the real SDK draws markers instead. */
  public List<Marker> getMarkers() {
    return Collections.unmodifiableList(markers);
  }

  public void clear() {
    markers.clear();
  }

  public void moveCamera(CameraUpdate update) {
    camera = update.position;
  }

  /**
   * Jumps at once; the real map moves over an animation, so getCameraPosition shows the target
   * only when it ends.
   */
  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public CameraPosition getCameraPosition() {
    return camera;
  }

  public Projection getProjection() {
    return new Projection(camera);
  }
}
