/*
 * Supplies the voucher tabs to a ViewPager, creating each tab's VouchersChildFragment through
 * newInstance. The page count and titles come from VoucherType. As a state pager adapter, it
 * destroys pages that leave the retained range and saves their state.
 */
package app.vouchers.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import app.vouchers.fragment.VouchersChildFragment;

import com.zentalio.earthmiles.vouchers.enums.VoucherType;

public class VoucherPagerAdapter extends android.support.v13.app.FragmentStatePagerAdapter {

    public VoucherPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = VoucherType.values()[position].name();
        // Turns an enum name into title case; for example, ORDER becomes "O" plus "rder", giving
        // "Order".
        return name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 lists orders and position 1 lists vouchers; no other position yields a
        // fragment.
        if(position == 0){
            return VouchersChildFragment.newInstance(VoucherType.ORDER);
        }else if(position == 1){
            return VouchersChildFragment.newInstance(VoucherType.VOUCHER);
        }
        return null;
    }

    @Override
    public int getCount() {
        return VoucherType.values().length;
    }
}
