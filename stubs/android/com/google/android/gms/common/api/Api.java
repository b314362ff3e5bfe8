// Stand-in for Google Play services' com.google.android.gms.common.api.Api (not served): names an API a
// GoogleApiClient is built with, O being its options type.
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    /** An API with the given name. */
    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
