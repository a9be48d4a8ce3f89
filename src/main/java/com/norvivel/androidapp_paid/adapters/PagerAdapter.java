/*
 * Holds the main screen's pages as parallel lists of fragment class, title resource and icon
 * resource, which addFragment fills in tab order; an index in each list is a page's position.
 * Fragments are created by reflection on the first getItem and cached in a fourth list. getTabView
 * builds a tab view with the page's icon and title.
 */
package com.norvivel.androidapp_paid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvivel.androidapp_paid.databinding.TabbarViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs. The pager tells each page whether it is shown through
 * setUserVisibleHint, which the baby-signs and hand-alphabet pages use.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    /**
     * The four lists grow together in addFragment and must stay the same length, since every
     * method indexes them by position.
     */
    private final List<Class<? extends Fragment>> classes = new ArrayList<>();
    private final List<Integer> titles = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public PagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void addFragment(Class<? extends Fragment> fragmentClass, int titleRes, int iconRes) {
        classes.add(fragmentClass);
        titles.add(titleRes);
        icons.add(iconRes);
        // A null slot marks a page whose fragment has not been made yet.
        fragments.add(null);
    }

    /** Each page is made once and kept, so the two-pane layout shows the same page again. */
    @Override
    public Fragment getItem(int position) {
        if (fragments.get(position) == null) {
            try {
                // newInstance needs a public no-argument constructor on the class; otherwise the
                // reflective failure is rethrown as IllegalStateException.
                fragments.set(position, classes.get(position).newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titles.get(position));
    }

    public View getTabView(int position) {
        TabbarViewBinding binding = TabbarViewBinding.inflate(LayoutInflater.from(context));
        binding.tabImage.setImageResource(icons.get(position));
        binding.tabText.setText(titles.get(position));
        return binding.getRoot();
    }
}
