/* Stand-in for the Google Maps SDK (a renderer on Google Play services, not to be had here): */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  /**
   * May stay null; the real SDK rejects a marker added without a position.
   */
  LatLng position;
  String title;
  BitmapDescriptor icon;
  float anchorU = 0.5f;
  float anchorV = 1f;
  boolean flat;
  boolean draggable;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions title(String title) {
    this.title = title;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  public MarkerOptions anchor(float u, float v) {
    anchorU = u;
    anchorV = v;
    return this;
  }

  public MarkerOptions flat(boolean flat) {
    this.flat = flat;
    return this;
  }

  public MarkerOptions draggable(boolean draggable) {
    this.draggable = draggable;
    return this;
  }
}
