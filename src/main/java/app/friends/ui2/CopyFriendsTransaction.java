/*
 * Writes a list of friends into Realm in one transaction, inserting new records and updating
 * existing ones that share a primary key.
 */
package app.friends.ui2;

import io.realm.Realm;

import java.util.ArrayList;

class CopyFriendsTransaction implements Realm.Transaction {
    final FriendSearchFragment fragment;
    final ArrayList friends;

    CopyFriendsTransaction(FriendSearchFragment fragment, ArrayList firstPage) {
        this.fragment = fragment;
        friends = firstPage;
    }

    @Override
    public void execute(Realm realmInstance) {
        realmInstance.copyToRealmOrUpdate(friends);
    }
}
