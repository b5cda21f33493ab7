/* Stand-in for the Google Maps SDK (a renderer on Google Play services, not to be had here):
 * a marker placed from its options; position, rotation and visibility change later. */
package com.google.android.gms.maps.model;

public final class Marker {
  private final MarkerOptions options;
  private LatLng position;
  private float rotation;
  private boolean visible = true;

  /**
   * Keeps the options object itself, so later changes to it alter title, icon, anchor, flat and
   * draggable; the real marker keeps what it was added with.
   */
  public Marker(MarkerOptions options) {
    this.options = options;
    position = options.position;
  }

  public LatLng getPosition() {
    return position;
  }

  public void setPosition(LatLng position) {
    this.position = position;
  }

  public float getRotation() {
    return rotation;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public String getTitle() {
    return options.title;
  }

  public BitmapDescriptor getIcon() {
    return options.icon;
  }

  public float getAnchorU() {
    return options.anchorU;
  }

  public float getAnchorV() {
    return options.anchorV;
  }

  public boolean isFlat() {
    return options.flat;
  }

  public boolean isDraggable() {
    return options.draggable;
  }
}
