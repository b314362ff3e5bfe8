/*
 * A response callback that ignores every result. ActivityMainClickListener gives it to the
 * location picker when no follow-up is needed.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class NoOpResponseCallback implements NetworkResponse{

    final ActivityMainClickListener owner;

    NoOpResponseCallback(ActivityMainClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Type type, Object data) {

    }
}
