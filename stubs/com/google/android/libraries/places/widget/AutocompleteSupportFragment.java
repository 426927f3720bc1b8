/*
 * Stand-in for the Places SDK's search field (see Places): a text field whose search action looks
 * the text up with the platform Geocoder and reports the first address as the selected place.
 */
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private PlaceSelectionListener listener;
    private List<Place.Field> fields;

    public void setPlaceFields(List<Place.Field> fields) {
        // Never read here: every place carries name and position, never a viewport, while the SDK
        // fills only the requested fields.
        this.fields = fields;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText query = new EditText(requireContext());
        query.setSingleLine(true);
        query.setHint(android.R.string.search_go);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setOnEditorActionListener((view, actionId, event) -> {
            search(view.getText().toString());
            return true;
        });
        return query;
    }

    /** Reports the first address found for the text, or an error status. */
    public void search(String text) {
        if (listener == null)
            return;
        try {
            List<Address> found = new Geocoder(requireContext()).getFromLocationName(text, 1);
            if (found != null && !found.isEmpty() && found.get(0).hasLatitude()) {
                Address address = found.get(0);
                String name = address.getFeatureName() != null ? address.getFeatureName() : text;
                listener.onPlaceSelected(new Place(name, new LatLng(address.getLatitude(), address.getLongitude()), null));
                return;
            }
        } catch (IOException | IllegalArgumentException e) {
            // reported below
        }
        listener.onError(new Status(CommonStatusCodes.ERROR));
    }
}
