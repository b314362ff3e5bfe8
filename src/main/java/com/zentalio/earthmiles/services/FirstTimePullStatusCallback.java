/*
 * Handles the server's answer to a first-time pull status check: on a successful response with a
 * true status it stores the still-unpulled adapter ids, optionally opens an alert with title,
 * message and points, and stops the periodic alarm when no ids remain. Failures, unsuccessful
 * responses and a false status change nothing, so the next alarm tick asks again.
 */
package com.zentalio.earthmiles.services;

import android.content.Context;
import android.content.Intent;

import com.zentalio.earthmiles.models.pojosforwebservice.CheckFirstTimePullStatusResponse;
import com.zentalio.earthmiles.views.AlertActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FirstTimePullStatusCallback  implements Callback<CheckFirstTimePullStatusResponse> {

	final FirstTimePullCompletionCheckTaskReceiver receiver;
	final Context context;

	FirstTimePullStatusCallback(FirstTimePullCompletionCheckTaskReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void onResponse(Call<CheckFirstTimePullStatusResponse> call,
	              Response<CheckFirstTimePullStatusResponse> response) {

		if (response.isSuccessful()) {
			CheckFirstTimePullStatusResponse pullData = response.body();

			if (pullData.isStatus()) {
				FirstTimePullCompletionCheckTaskReceiver.saveNewAdapterIds(pullData.getUnpulledAdapterIdList());

				if (pullData.isShowMessageBox()) {
					Intent intent = new Intent(context, AlertActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("title", pullData.getTitle());
					intent.putExtra("message", pullData.getMessage());
					intent.putExtra("first_time_pull_points", pullData.getFirstTimePullPoints());
					context.startActivity(intent);
				}

				// An empty list means every awaited pull is done; it was already saved empty, so
				// nothing is left to poll for.
				if (pullData.getUnpulledAdapterIdList().size() <= 0) {
					receiver.stopStatusChecks(context);
				}
			}
		}
	}

	@Override
	public void onFailure(Call<CheckFirstTimePullStatusResponse> call, Throwable e) {

	}
}
