/* Stand-in for the Google Maps SDK (a renderer on Google Play services, not to be had here):
 * Web Mercator at the camera's zoom, with the camera's target at the screen's origin. */
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
  private final double worldSize;
  private final double originX;
  private final double originY;

  Projection(CameraPosition camera) {
    worldSize = 256 * Math.pow(2, camera.zoom);
    originX = x(camera.target.longitude);
    originY = y(camera.target.latitude);
  }

  private double x(double longitude) {
    return (longitude + 180) / 360 * worldSize;
  }

  private double y(double latitude) {
    double sin = Math.sin(Math.toRadians(latitude));
    return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
  }

  public Point toScreenLocation(LatLng location) {
    // The target lands at (0, 0) whatever the view's size; the real projection puts it at the
    // view's centre.
    return new Point((int) Math.round(x(location.longitude) - originX), (int) Math.round(y(location.latitude) - originY));
  }

  public LatLng fromScreenLocation(Point point) {
    double longitude = (point.x + originX) / worldSize * 360 - 180;
    double mercator = Math.PI * (1 - 2 * (point.y + originY) / worldSize);
    return new LatLng(Math.toDegrees(Math.atan(Math.sinh(mercator))), longitude);
  }
}
