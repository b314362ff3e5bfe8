package app.friends.ui2;

import io.realm.M;

import java.util.ArrayList;

/**
 * Carries one page of fetched friends into the realm call made by showFriends.
 */
class CopyFriendsTransaction implements M.a_2 {
    final FriendSearchFragment fragment;
    final ArrayList friends;

    CopyFriendsTransaction(FriendSearchFragment fragment, ArrayList firstPage) {
        this.fragment = fragment;
        friends = firstPage;
    }

    @Override
    public void a(M realmInstance) {
        realmInstance.b(friends);
    }
}
