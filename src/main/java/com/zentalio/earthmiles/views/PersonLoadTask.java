package com.zentalio.earthmiles.views;

import android.os.AsyncTask;

import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.profile.models.Person;

class PersonLoadTask extends AsyncTask<Void, Void, Void> {
    final ActivityMain activity;
    Person person;

    PersonLoadTask(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    /**
     * Runs on the UI thread. The realm check skips the work if the activity's realm is missing or
     * already closed.
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Check if realm is closed

        if (this.activity.getRealm() != null && !this.activity.getRealm().isClosed()) {
            person = EarthmilesApi.getPerson(this.activity.getRealm());
            // A non-empty notification title shows the recent-points notification. A missing person
            // or an empty title asks for a survey question instead.
            if (person != null && person.getNotifTitle() != null && !person.getNotifTitle().isEmpty())
                this.activity.showRecentPointsNotification();
            else {
                this.activity.fetchSurveyQuestion();
            }
        }
    }
}
