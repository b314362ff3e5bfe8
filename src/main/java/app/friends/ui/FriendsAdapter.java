/*
 * Binds Realm Person records to friend cards in a RecyclerView. Each row shows the first name and
 * city, plus either the mutual friends count and names or the total earthmiles, rendered from a
 * small HTML string. It also shows the profile image, loaded by Universal Image Loader. One set of
 * image options built in a static block serves every instance. Each view holder attaches a
 * FriendClickListener, which reads back the adapter's activity and items.
 */
package app.friends.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.profile.models.Person;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.RealmList;

import java.text.NumberFormat;
import java.util.Locale;

public class FriendsAdapter extends RealmRecyclerViewAdapter<Person, FriendsAdapter.FriendViewHolder> {
    /**
     * Built once in the static block and shared by all adapters.
     */
    private static DisplayImageOptions imageOptions;
    RecyclerView recyclerView;
    BaseActivity activity;

    static {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(false);
        // The same user icon appears while loading, for a null or empty image URI, and on load
        // failure.
        builder.showImageOnLoading(R.drawable.new_user_icon_4);
        builder.showImageForEmptyUri(R.drawable.new_user_icon_4);
        builder.showImageOnFail(R.drawable.new_user_icon_4);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // RGB_565 drops the alpha channel and uses half the memory per pixel of ARGB_8888.
        builder.bitmapConfig(Bitmap.Config.RGB_565);

        imageOptions = builder.build();
    }

    public FriendsAdapter(final BaseActivity activity, final RealmResults<Person> realmResults) {
        // true turns on the Realm adapter's automatic updates, so changes to the results refresh
        // the list.
        super(realmResults, true);
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;
    }

    /**
     * Same as the other constructor but backed by a RealmList, for example a relation on another
     * object.
     */
    public FriendsAdapter(final BaseActivity activity, final RealmList<Person> data) {
        super(data, true);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(FriendViewHolder viewHolder, final int position) {
        final Person person = getItem(position);
        viewHolder.nameText.setText(person.getFirstName());
        viewHolder.locationText.setText(person.getLocationCity());

        // Built as HTML so the names or the earthmiles total can be bold.
        String finalText = "";

        // Example: a count of 3 gives "3 mutual friends<br /><b>(names)</b>", and a count of 1
        // gives "1 mutual friend"; a null or zero count falls through to earthmiles.
        if (person.getMutualFriends() != null && person.getMutualFriends().getCount() > 0) {
            finalText += person.getMutualFriends().getCount();
            finalText += person.getMutualFriends().getCount() == 1 ? " mutual friend" : " mutual friends";
            finalText += "<br /><b>(" + person.getMutualFriends().getNames() + ")</b>";
        } else {
            // Locale.US fixes comma grouping whatever the device locale, so 12345 becomes
            // "<b>12,345 em</b>".
            final NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
            finalText = "<b>" + format.format(person.getEarthmilesBreakdown().getTotalEarthmiles()) + " em</b>";
        }

        // The two-argument fromHtml exists only from API 24; older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.detailText.setText(Html.fromHtml(finalText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            viewHolder.detailText.setText(Html.fromHtml(finalText));
        }

        // An empty or failing image URL falls back to the placeholder set in imageOptions.
        ImageLoader.getInstance().displayImage(person.getImage(), viewHolder.imageView, imageOptions);
    }

    @Override
    public FriendsAdapter.FriendViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.friend_item_card, viewGroup, false);

        final FriendsAdapter.FriendViewHolder viewHolder = new FriendViewHolder(v);
        return viewHolder;
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView locationText;
        TextView detailText;
        ImageView imageView;

        public FriendViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.textViewName);
            locationText = (TextView) itemView.findViewById(R.id.textViewUserLocation);
            detailText = (TextView) itemView.findViewById(R.id.textViewUserEMOrMutualFriends);
            imageView = (ImageView) itemView.findViewById(R.id.imageViewFriendImage);

            // Attached once per holder; the listener resolves the person when clicked, so
            // rebinding needs no new listener.
            itemView.setOnClickListener(new FriendClickListener(this, FriendsAdapter.this));
        }
    }
}
