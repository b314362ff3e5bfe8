/*
 * Binds Realm-backed Feed records to rows of a RecyclerView. onCreateViewHolder inflates the
 * configured layout, and each FeedViewHolder looks up its views once and attaches one
 * FeedItemClickListener for row taps. onBindViewHolder fills in the user name, the relative time,
 * the text, the images (through the shared imageOptions) and the like controls. The like controls
 * get a new LikeClickListener on each bind. Auto-update is on, so when LikeTransaction changes a
 * Feed in Realm, the list re-renders on its own and shows the new like state.
 */
package app.feed.adapter;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.feeds.enums.FeedType;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class FeedAdapter extends RealmRecyclerViewAdapter<Feed, FeedAdapter.FeedViewHolder> {

  /**
   * Built once in the static block and shared by every displayImage call in this adapter, so all
   * rows cache in memory and on disk the same way.
   */
  private static DisplayImageOptions imageOptions;

  static {
    DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
    imageOptionsBuilder.cacheInMemory(true);
    imageOptionsBuilder.cacheOnDisk(true);
    imageOptionsBuilder.considerExifParams(true);
    // Power-of-two subsampling together with RGB_565 (2 bytes per pixel instead of 4) keeps the
    // decoded bitmaps small in memory.
    imageOptionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
    imageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
    imageOptionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(App.imageMaxWidth));
    imageOptions = imageOptionsBuilder.build();
  }

  /**
   * One shared PrettyTime turns each creation time into relative text for the time view.
   */
  public static org.ocpsoft.prettytime.PrettyTime timeAgoFormatter = new org.ocpsoft.prettytime.PrettyTime();

  BaseActivity activity;
  int layoutResId = R.layout.feed_item_card;
  boolean showLikes = true;
  /**
   * When null, every activity item can open the profile screen; FeedItemClickListener compares
   * this against the feed creator's id.
   */
  Long userId = null; //items created by this user don't open the profile screen

  /**
   * Uses the field defaults: the card layout, likes shown, and no user excluded from opening a
   * profile.
   */
  public FeedAdapter(BaseActivity activity, OrderedRealmCollection<Feed> data) {
    super(data, true); //always enable auto update
    this.activity = activity;
  }

  public FeedAdapter(BaseActivity activity, OrderedRealmCollection<Feed> data, int layoutResId,
      boolean showLikes, Long userId) {
    super(data, true); //always enable auto update
    this.activity = activity;
    this.layoutResId = layoutResId;
    this.showLikes = showLikes;
    this.userId = userId;
  }

  @Override public void onBindViewHolder(FeedViewHolder feedViewHolder, int i) {
    Feed feed = getItem(i);
    feedViewHolder.userNameView.setText(feed.getUserName());
    feedViewHolder.timeView.setText(timeAgoFormatter.format(feed.getTimeCreated()));

    String feedText = feed.getText();
    // With a URL, the text gets a "More" link appended and is parsed as HTML, so any tags in the
    // feed text are rendered as well; without a URL, the text is shown as-is.
    if (!feed.getUrl().isEmpty()) {
      feedText += " <a href=\"#\">" + "More" + "</a>";
      // The one-argument Html.fromHtml is used below Android N; the flag-taking overload exists
      // only from N on.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        feedViewHolder.feedTextView.setText(Html.fromHtml(feedText));
      } else {
        feedViewHolder.feedTextView.setText(Html.fromHtml(feedText, Html.FROM_HTML_MODE_COMPACT));
      }
    } else {
      feedViewHolder.feedTextView.setText(feedText);
    }

    feedViewHolder.userNameView.setText(feed.getUserName());
    // ME-type feeds only load the small image; the visibility of the card and of the large image
    // is left as it is. BUZZ hides the small-image card, and every other type loads the card and
    // shows it.
    if (!feed.isFrontendFeedType(FeedType.ME)) { //those are not in the me activity screen
      if (feed.isFrontendFeedType(FeedType.BUZZ)) {
        feedViewHolder.cardView.setVisibility(View.GONE);
      } else {
        ImageLoader.getInstance().displayImage(feed.getImage(), feedViewHolder.smallImageView, imageOptions);
        feedViewHolder.cardView.setVisibility(View.VISIBLE);
      }

      // The large content image is shown only when its URL is non-empty.
      if (feed.getImage_content().isEmpty()) {
        feedViewHolder.feedImageView.setVisibility(View.GONE);
      } else {
        ImageLoader.getInstance().displayImage(feed.getImage_content(), feedViewHolder.feedImageView, imageOptions);
        feedViewHolder.feedImageView.setVisibility(View.VISIBLE);
      }
    } else {
      ImageLoader.getInstance().displayImage(feed.getImage(), feedViewHolder.smallImageView, imageOptions);
    }

    // When showLikes is false, the like views are not touched at all.
    if (showLikes) {
      if (feed.isLiked()) {
        feedViewHolder.likeIconView.setText("{faw-heart}");
      } else {
        feedViewHolder.likeIconView.setText("{faw-heart-o}");
      }
      // For example, a count of 3 shows "3 likes".
      feedViewHolder.likesCountView.setText(String.valueOf(feed.getLikesCount()) + " likes");

      // The listener captures this bound Feed and reads its liked flag at tap time, so the icon
      // and the count trigger the same toggle.
      LikeClickListener clickListener = new LikeClickListener(this, feed);
      feedViewHolder.likesCountView.setOnClickListener(clickListener);
      feedViewHolder.likeIconView.setOnClickListener(clickListener);
    }
  }

  /**
   * viewType is ignored; every row inflates layoutResId.
   */
  @Override public FeedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View v = LayoutInflater
        .from(viewGroup.getContext())
        .inflate(layoutResId, viewGroup, false);

    return new FeedViewHolder(v);
  }

  /**
   * An inner class, so the constructor can hand the enclosing adapter to the click listener.
   */
  public class FeedViewHolder extends RecyclerView.ViewHolder {
    TextView userNameView;
    TextView timeView;
    TextView feedTextView;
    ImageView smallImageView;
    ImageView feedImageView;
    TextView likeIconView;
    TextView likesCountView;
    CardView cardView;

    public FeedViewHolder(View itemView) {
      super(itemView);
      userNameView = (TextView) itemView.findViewById(R.id.textViewUserName);
      timeView = (TextView) itemView.findViewById(R.id.textViewTimeCreated);
      feedTextView = (TextView) itemView.findViewById(R.id.textViewFeedText);
      smallImageView = (ImageView) itemView.findViewById(R.id.imageViewSmallFeedImage);
      feedImageView = (ImageView) itemView.findViewById(R.id.imageViewFeedImage);
      likeIconView = (TextView) itemView.findViewById(R.id.textViewLikeIcon);
      likesCountView = (TextView) itemView.findViewById(R.id.textViewLikesCount);
      cardView = (CardView) itemView.findViewById(R.id.cardViewImageViewSmallFeedImage);

      // One listener per holder; it resolves the feed from the holder's current position on each
      // tap, so a recycled holder still opens the item it now shows.
      itemView.setOnClickListener(new FeedItemClickListener(this, FeedAdapter.this));
    }
  }
}
