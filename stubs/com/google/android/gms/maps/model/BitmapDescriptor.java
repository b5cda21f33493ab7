/* Stand-in for the Google Maps SDK (a renderer on Google Play services, not to be had here): a marker's image. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
  private final int resourceId;

  BitmapDescriptor(int resourceId) {
    this.resourceId = resourceId;
  }

  /**
   * The real class has no public accessor; this one lets tests read the resource id.
   */
  public int getResourceId() {
    return resourceId;
  }
}
