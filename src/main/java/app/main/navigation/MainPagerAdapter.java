package app.main.navigation;

import android.support.v13.app.FragmentPagerAdapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.feeds.ui.FeedsHomeFragment;
import app.search.RewardsHostFragment;
import app.search.SearchFragment;
import app.signup.ProfileFragment;
import app.vouchers.fragment.VouchersPagerFragment;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;

/**
 * Positions 0 to 4 map to the five fragments created below; the page count must match the cases
 * handled.
 */
public class MainPagerAdapter extends FragmentPagerAdapter
{
	BaseActivity mainActivity;
	SparseArray<Fragment> fragmentCache = new SparseArray<Fragment>();

	public MainPagerAdapter(BaseActivity mainActivity, FragmentManager fm)
	{
		super(fm);
		this.mainActivity = mainActivity;
	}

	// Instantiates the page and caches its fragment
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
		// A later instantiation at the same position replaces the cached entry.
		fragmentCache.put(position, createdFragment);
		return createdFragment;
	}

	// Creates the fragment for the given page
	@Override
	public Fragment getItem(int index)
	{
		switch(index)
		{
			case 0:
				return FeedsHomeFragment.newInstance();

			case 1:
				return RewardsHostFragment.newInstance();

			case 2:
				return SearchFragment.newInstance();

			case 3:
				return VouchersPagerFragment.newInstance();

			case 4:
				// The profile page reads the signed-in person's id from the realm when the fragment is
				// created.
				return ProfileFragment.newInstance(EarthmilesApi.getPerson(mainActivity.getRealm()).getId());
		}
		// Positions outside 0 to 4 yield null.
		return null;
	}

	public Fragment getCachedFragment(int index)
	{
		// Returns null for a position that is not instantiated or has been removed.
		return fragmentCache.get(index);
	}

	// Removes the page from the cache and destroys it
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		fragmentCache.remove(position);
		super.destroyItem(container, position, object);
	}

	// Returns total number of pages
	@Override
	public int getCount()
	{
		// Must stay equal to the number of cases handled above.
		return 5;
	}
}
