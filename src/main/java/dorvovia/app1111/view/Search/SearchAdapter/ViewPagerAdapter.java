/*
 * Backs a ViewPager with two parallel lists, fragments and their titles. addFragment appends to
 * both together, which keeps the lists the same length so that getItem and getPageTitle share the
 * same indexes.
 */
package dorvovia.app1111.view.Search.SearchAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的分頁與標題，標題可於之後更換。
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    /**
     * index must already exist, or List.set throws. This only replaces the stored title and does
     * not ask the pager to redraw.
     */
    public void changeTitle(int index, String title) {
        mFragmentTitleList.set(index, title);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
