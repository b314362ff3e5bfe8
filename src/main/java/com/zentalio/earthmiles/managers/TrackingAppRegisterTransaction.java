/*
 * Reports a successful registration to the owner's TrackingCallback, from inside a realm
 * transaction. For CONNECT, it first starts the first-time pull checks with the new adaptor id
 * when the response asks for them. It then passes the app, success message and adaptor id to
 * onAppTransaction. DISCONNECT passes the app and success message to onAppLinked, and any other
 * state does nothing.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.models.pojosforwebservice.TrackingAppRegisterResponse;
import com.zentalio.earthmiles.services.FirstTimePullCompletionCheckService;

import io.realm.Realm;
import retrofit2.Response;

class TrackingAppRegisterTransaction implements Realm.Transaction
{
    final TrackingAppRegisterCallback owner;
    final Response                    response;
    TrackingAppRegisterTransaction(TrackingAppRegisterCallback owner, Response response)
    {
        this.owner = owner;
        this.response = response;
    }
    @Override
    public void execute(Realm realm)
    {
        switch (owner.state)
        {
            case CONNECT:
                if (((TrackingAppRegisterResponse) response.body()).isRequiresFirstTimePull())
                    FirstTimePullCompletionCheckService.startChecks(App.getInstance(), ((TrackingAppRegisterResponse) response.body()).getNewAdaptorId());
                owner.callback.onAppTransaction(owner.trackingApp,
                        ((TrackingAppRegisterResponse) response.body()).getSuccess_message(),
                        ((TrackingAppRegisterResponse) response.body()).getNewAdaptorId());
                return;
            case DISCONNECT:
                owner.callback.onAppLinked(owner.trackingApp, ((TrackingAppRegisterResponse) response.body()).getSuccess_message());
                return;
        }
    }
}
