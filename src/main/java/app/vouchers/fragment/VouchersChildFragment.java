/*
 * One tab of the vouchers screen, listing the vouchers of a single VoucherType in a two-column
 * grid read from Realm. On start it fetches the first page from the server into Realm. The load,
 * refresh and page callbacks then either re-read Realm through loadVouchers or store the next page
 * URL. That URL lives in the static VouchersPagerFragment.currentUrl, which every child fragment
 * and callback reads and writes. An empty result or a failed fetch replaces the list with an
 * empty-state layout containing a DalveDorView, whose wake-up restarts the main activity.
 */
package app.vouchers.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dalvedor.view.DalveDorView;
import app.vouchers.adapter.VoucherAdapter;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.utils.EndlessScrollListener;
import com.zentalio.earthmiles.views.ActivityMain;
import com.zentalio.earthmiles.vouchers.enums.VoucherType;
import com.zentalio.earthmiles.vouchers.models.Voucher;

import io.realm.RealmResults;

public class VouchersChildFragment extends Fragment implements DalveDorView.WakeUpListener{

    private VoucherType voucherType;

    RealmResults<Voucher> vouchers;
    VoucherAdapter adapter;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    /**
     * The hosting activity, cast to BaseActivity; it supplies the Realm instance and the progress
     * indicator.
     */
    BaseActivity activity;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Kept so that VouchersPageCallback can reset it after each page fetch.
     */
    EndlessScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        // The type is read only from the arguments that newInstance writes, so the fragment must
        // be created through newInstance.
        voucherType = (VoucherType)this.getArguments().getSerializable("VOUCHER_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = (BaseActivity) this.getActivity();
        View view = inflater.inflate(R.layout.voucher_child_fragment, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Each start resets paging to the first page and fetches it ignoring the cache, so coming
        // back to the tab reloads from the beginning.
        VouchersPagerFragment.currentUrl = VouchersPagerFragment.baseUrl;
        this.fetchVouchers(VouchersPagerFragment.currentUrl , true, new VouchersLoadCallback(this));
    }

    /**
     * Keeping the type in the arguments bundle lets it survive when the system recreates the
     * fragment.
     */
    public static VouchersChildFragment newInstance(VoucherType type){
        VouchersChildFragment f = new VouchersChildFragment();
        Bundle args = new Bundle();
        args.putSerializable("VOUCHER_TYPE", type);
        f.setArguments(args);
        return f;
    }

    final void loadVouchers(){
        // Re-reads Realm for this fragment's type; the empty check and the view toggling need
        // swipeRefresh and emptyLayout, which bindViews sets first.
        vouchers = EarthmilesApi.getVouchers(this.activity.getRealm(), this.voucherType.getValue() );
        if(vouchers.size() <= 0){
            showEmptyState();
        }
        else{
            hideEmptyState();
            // The adapter is null during the first call from bindViews, where it is created right
            // afterwards from these results.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    final void showEmptyState(){
        this.swipeRefresh.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmptyState(){
        this.swipeRefresh.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
    }

    void bindViews(View view){
        recyclerView = (RecyclerView) view.findViewById(R.id.itemsRecyclerView);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        emptyLayout = (LinearLayout) view.findViewById(R.id.sleepyBirdLayout);

        DalveDorView dalveDorView = new DalveDorView(this, view);
        // The message is looked up by the type's enum name, for example "ORDER".
        dalveDorView.bind(App.getInstance().dalveDorMessages.get(voucherType.name()));
        dalveDorView.updateViews();
        swipeRefresh.setOnRefreshListener(new VouchersRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.theme_colour, R.color.theme_colour_dark,
                R.color.theme_colour_dark_2);

        // Must run before the adapter is created, because the adapter is built over the vouchers
        // this call reads.
        this.loadVouchers();
        adapter = new VoucherAdapter(this.activity, vouchers);

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager lm = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(lm);

        // Calls VouchersScrollListener when the grid nears its end, which fetches the next page
        // from currentUrl.
        this.scrollListener = new VouchersScrollListener(this, lm);
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    /**
     * Results are written into the activity's Realm; the callback receives the outcome and, on
     * success, the next page URL as its data.
     */
    void fetchVouchers(String relativePath, boolean ignoreCache, NetworkResponse callback) {
        EarthmilesApi.fetchVouchers(activity.getRealm(), relativePath, ignoreCache, callback);
    }

    @Override
    public void onWakeUp() {
        Intent i = new Intent(this.getActivity(), ActivityMain.class);
        // NEW_TASK combined with CLEAR_TASK removes the existing activities, so ActivityMain
        // starts as the only one.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
