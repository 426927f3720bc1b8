/*
 * A help page that inflates the layout resource named in its arguments and paints it with the
 * colour resource given there. Both keys must hold valid resource ids; without an arguments
 * bundle, requireArguments throws.
 */
package helppages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * One help page: the layout given in the "help_layout" argument on the colour resource given in
 * "background_color".
 */
public class HelpPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing "help_layout" key reads as 0, which is not a layout, so inflation fails.
        View page = inflater.inflate(requireArguments().getInt("help_layout"), container, false);
        page.setBackgroundColor(ContextCompat.getColor(requireContext(), requireArguments().getInt("background_color")));
        return page;
    }
}
