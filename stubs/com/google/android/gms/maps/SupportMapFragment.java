/* Stand-in for the Google Maps SDK (a renderer on Google Play services, not to be had here):
 * a fragment whose view is a plain view; once that view exists, it hands its map to each
 * getMapAsync callback. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
  private final List<OnMapReadyCallback> waiting = new ArrayList<>();
  private GoogleMap map;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return new View(inflater.getContext());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    map = new GoogleMap();
    for (OnMapReadyCallback callback : waiting) {
      callback.onMapReady(map);
    }
    waiting.clear();
  }

  /**
   * Accepts calls from any thread; the real getMapAsync must be called on the main thread.
   */
  public void getMapAsync(OnMapReadyCallback callback) {
    if (map == null) {
      waiting.add(callback);
    } else {
      callback.onMapReady(map);
    }
  }
}
