// A small in-memory stand-in for the Realm Java library's RecyclerView adapter (realm-android-adapters),
// not the library itself.
package io.realm;

import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter over a RealmResults or RealmList. With auto update on, it redraws the list
 * whenever a commit changes the collection, while it is attached to a RecyclerView.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final boolean hasAutoUpdates;
    private final OrderedRealmCollectionChangeListener<Object> listener;
    private OrderedRealmCollection<T> adapterData;

    /** Wraps a managed collection (or null); autoUpdate redraws on its changes. */
    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        if (data != null && !data.isManaged()) {
            throw new IllegalStateException("Only use this adapter with managed RealmCollection, "
                    + "for un-managed lists you can just use the BaseRecyclerViewAdapter");
        }
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
        this.listener = autoUpdate ? new DataChangeListener(this) : null;
    }

    /** Starts listening to the collection once attached. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            addListener(adapterData);
        }
    }

    /** Stops listening to the collection once detached. */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            removeListener(adapterData);
        }
    }

    /** Returns the number of objects, or 0 when the collection is null or no longer valid. */
    @Override
    public int getItemCount() {
        return isDataValid() ? adapterData.size() : 0;
    }

    /** Returns the object at a position, or null when the collection is null or no longer valid. */
    public T getItem(int index) {
        return isDataValid() ? adapterData.get(index) : null;
    }

    /** Returns the collection shown. */
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    private boolean isDataValid() {
        return adapterData != null && adapterData.isValid();
    }

    private void addListener(OrderedRealmCollection<T> data) {
        if (!(data instanceof OrderedRealmCollectionImpl)) {
            throw new IllegalArgumentException("RealmCollection not supported: " + data.getClass());
        }
        ((OrderedRealmCollectionImpl<T>) data).addListener(listener);
    }

    private void removeListener(OrderedRealmCollection<T> data) {
        if (data instanceof OrderedRealmCollectionImpl) {
            ((OrderedRealmCollectionImpl<T>) data).removeListener(listener);
        }
    }

    /**
     * Redraws the adapter when its collection changes.
     */
    private static final class DataChangeListener implements OrderedRealmCollectionChangeListener<Object> {
        private final RealmRecyclerViewAdapter<?, ?> adapter;

        DataChangeListener(RealmRecyclerViewAdapter<?, ?> adapter) {
            this.adapter = adapter;
        }

        /** Redraws the whole list. */
        @Override
        public void onChange(Object collection, OrderedCollectionChangeSet changeSet) {
            adapter.notifyDataSetChanged();
        }
    }
}
