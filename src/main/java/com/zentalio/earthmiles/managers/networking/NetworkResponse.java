/*
 * Callback contract that reports success or failure along with an untyped result object.
 */
package com.zentalio.earthmiles.managers.networking;

public interface NetworkResponse {

    enum Type {
        SUCCESS,
        FAILURE
    }

    void onResult(Type resultType, Object resultData);

}
