/*
 * Realm transaction that adds a fetched page of friends to the friends list of the Person whose id
 * is userId. If no such Person is stored, it first creates one holding only that id.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.profile.models.Person;

import io.realm.Realm;
import io.realm.RealmQuery;
import retrofit2.Response;

class FriendsSaveTransaction implements Realm.Transaction {

    final FriendsListCallback owner;
    final Response response;

    FriendsSaveTransaction(FriendsListCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override public void execute(Realm realm) {
        RealmQuery<Person> personQuery = realm.where(Person.class);
        personQuery.equalTo("id", Long.valueOf(owner.userId));
        Person person = personQuery.findFirst();
        // A newly created Person starts with an empty list, so clearExisting only matters for an
        // existing one. The managed copy from copyToRealmOrUpdate is kept so that the additions
        // below are stored.
        if(person == null) {
            person = new Person();
            person.setId(owner.userId);
            person = realm.copyToRealmOrUpdate(person);
        }
        else if(this.owner.clearExisting) {
            person.getFriends().clear();
        }
        // Friends are upserted first and their managed copies are added. Without clearExisting, a
        // friend already in the list is appended again, since the list keeps duplicates.
        for(Person aFriend: realm.copyToRealmOrUpdate(((GenericListResponse<Person>)this.response.body()).getResults())) {
            person.getFriends().add(aFriend);
        }
    }
}
