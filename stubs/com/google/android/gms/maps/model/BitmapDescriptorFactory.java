/* Stand-in for the Google Maps SDK (a renderer on Google Play services, not to be had here): */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {
  }

  /**
   * Works without an initialized Maps SDK; the real factory throws until the SDK is initialized.
   */
  public static BitmapDescriptor fromResource(int resourceId) {
    return new BitmapDescriptor(resourceId);
  }
}
