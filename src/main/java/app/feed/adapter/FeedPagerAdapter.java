/*
 * Supplies one FeedFragment per tab of the feeds home screen. The page count and titles come from
 * FeedsHomeFragment.feedTypes, while getItem hard-codes BUZZ at 0 and BANTER at 1, so the two must
 * list the same types in the same order. A SparseArray tracks which fragment is live at each
 * position, so callers can reach it.
 */
package app.feed.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.feeds.ui.FeedFragment;
import app.feeds.ui.FeedsHomeFragment;

import com.zentalio.earthmiles.feeds.enums.FeedType;

/**
 * Pager adapter with one feed fragment per feed type
 */
public class FeedPagerAdapter extends android.support.v13.app.FragmentStatePagerAdapter {

  Context context;

  public FeedPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    String feedTypeName = FeedsHomeFragment.feedTypes[position].name();
    // Capitalises only the first letter; for example BUZZ becomes "Buzz".
    return feedTypeName.substring(0, 1).toUpperCase() + feedTypeName.substring(1)
        .toLowerCase();
  }

  @Override
  public Fragment getItem(int position) {
    if (position == 0) {
      return FeedFragment.newInstance(FeedType.BUZZ);
    } else if (position == 1) {
      return FeedFragment.newInstance(FeedType.BANTER);
    }

    return null;
  }

  public SparseArray<Fragment> fragments = new SparseArray<Fragment>();

  /**
   * Returns null for any position whose fragment is not currently instantiated.
   */
  public Fragment getCachedFragment(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return FeedsHomeFragment.feedTypes.length;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The superclass may return a fragment restored from saved state without calling getItem, so
    // caching here covers both new and restored fragments.
    Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
    fragments.put(position, createdFragment);

    return createdFragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The cache entry is dropped before the fragment is destroyed, so getCachedFragment never
    // returns a destroyed page.
    fragments.remove(position);
    super.destroyItem(container, position, object);
  }
}
