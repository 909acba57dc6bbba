/*
 * Supplies the information screen's two pages to a ViewPager. Position 0 builds an AboutFragment
 * and any other position a LegalFragment. Each fragment inflates its data-binding layout, taken
 * from MenuIds.
 */
package info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.resources.MenuIds;

/** The pages of the information screen: About, then Legal, in the order of its tabs. */
public class InformationPagerAdapter extends FragmentPagerAdapter {

    public InformationPagerAdapter(FragmentManager fragmentManager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
        // other page stays at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the fragments it gets in the FragmentManager and calls
        // getItem only for a position it has not yet created.
        return position == 0 ? new AboutFragment() : new LegalFragment();
    }

    /** The About page. */
    public static class AboutFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToParent is false because the pager adds the returned root view itself.
            return DataBindingUtil.inflate(inflater, MenuIds.fragment_information_about, container, false).getRoot();
        }
    }

    /** The Legal page. */
    public static class LegalFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return DataBindingUtil.inflate(inflater, MenuIds.fragment_information_legal, container, false).getRoot();
        }
    }
}
