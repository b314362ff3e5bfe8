/*
 * Realm write that marks the person as already requested, reaching the activity through
 * FriendInviteCallback and then AddFriendConfirmListener.
 */
package com.zentalio.earthmiles.views;

class AlreadyRequestedTransaction implements io.realm.Realm.Transaction {
    final FriendInviteCallback parent;
    AlreadyRequestedTransaction(FriendInviteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        parent.parent.activity.person.setAlreadyRequested(true);
    }
}
