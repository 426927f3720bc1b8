/*
 * Base for help screens. A subclass calls addPage for each page, and the pages show in that order
 * in a ViewPager2. The first call creates the pager and its adapter and makes the pager the
 * content view. Later calls only add a page and notify the adapter.
 */
package helppages;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Help screens: the pages a subclass adds in onCreate, one after another in a swipeable pager.
 */
public class HelpBaseActivity extends AppCompatActivity {
    /**
     * These fragments are templates whose arguments are copied; the pager never shows them
     * directly.
     */
    private final List<HelpPageFragment> pages = new ArrayList<>();
    private ViewPager2 pager;

    protected void addPage(HelpPageFragment page) {
        // The pager and adapter are created lazily on the first page, so a subclass that adds no
        // pages shows no content view.
        if (pager == null) {
            pager = new ViewPager2(this);
            pager.setAdapter(new FragmentStateAdapter(this) {
                @Override
                public Fragment createFragment(int position) {
                    // A new page each time, so that a recreated pager never gets a used fragment.
                    HelpPageFragment page = new HelpPageFragment();
                    // Only the arguments are copied, so each page depends only on its help_layout
                    // and background_color values.
                    page.setArguments(pages.get(position).getArguments());
                    return page;
                }

                @Override
                public int getItemCount() {
                    return pages.size();
                }
            });
            setContentView(pager);
        }
        pages.add(page);
        // Tells the adapter about exactly the new last position, so the pages already added are
        // not rebound.
        pager.getAdapter().notifyItemInserted(pages.size() - 1);
    }
}
