package com.zentalio.earthmiles.views;

/**
 * Marks the viewed person as already requested after an invite is accepted by the server.
 */
class AlreadyRequestedTransaction implements io.realm.M.a_2 {
    final FriendInviteCallback parent;
    AlreadyRequestedTransaction(FriendInviteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void a(io.realm.M realm) {
        // Reaches the person through FriendInviteCallback, then AddFriendConfirmListener, then the
        // activity.
        parent.parent.activity.person.setAlreadyRequested(true);
    }
}
