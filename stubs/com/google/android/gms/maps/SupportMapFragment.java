// Stands in for SupportMapFragment of Google Play services Maps (play-services-maps), written for this
// project from how its code uses it: only as the type of an unused DashbordFragment field, so no member is needed.
package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
}
