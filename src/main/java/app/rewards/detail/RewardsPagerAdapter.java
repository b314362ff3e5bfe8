/*
 * Supplies one RewardCategoryFragment per category tab and records each fragment the pager
 * attaches, so other code can reach a live tab by position. instantiateItem fills
 * fragmentsByPosition and destroyItem removes the entry, so getCachedFragment returns null for a
 * tab that is not attached.
 */
package app.rewards.detail;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.search.RewardCategoryFragment;
import com.zentalio.earthmiles.rewards.enums.RewardCategories;

public class RewardsPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
    Context context;
    public SparseArray<Fragment> fragmentsByPosition = new SparseArray<>();

    public RewardsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Turns the enum constant's name into a title, so NUTRITION becomes "Nutrition"; position
        // must be a valid index into RewardCategories.values().
        String name = RewardCategories.values()[position].name();
        return name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to NUTRITION, FITNESS and WELLNESS, and any other position
        // returns null; titles come from values() order, so they match the tabs only while the
        // enum declares these three first, in this order.
        if (position == 0) {
            return RewardCategoryFragment.newInstance(RewardCategories.NUTRITION);
        } else if (position == 1) {
            return RewardCategoryFragment.newInstance(RewardCategories.FITNESS);
        } else if (position == 2) {
            return RewardCategoryFragment.newInstance(RewardCategories.WELLNESS);
        }
        return null;
    }

    public Fragment getCachedFragment(int position) {
        return fragmentsByPosition.get(position);
    }

    @Override
    public int getCount() {
        return RewardCategories.values().length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super reuses the fragment already held by the FragmentManager for this position and
        // calls getItem only when there is none, so the map also records restored fragments.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentsByPosition.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentsByPosition.remove(position);
        super.destroyItem(container, position, object);
    }
}
