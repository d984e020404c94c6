package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' {@code com.google.android.gms.common.api.Api} (not served as a jar): a
 * named API a {@link GoogleApiClient} is built with.
 */
public final class Api<O extends Api.ApiOptions> {

    /** Options of an API. */
    public interface ApiOptions {
        /** The options of an API that takes none. */
        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
