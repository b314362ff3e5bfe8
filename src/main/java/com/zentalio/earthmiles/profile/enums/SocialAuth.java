/*
 * Enumerates the two social authentication options, FACEBOOK and GOOGLE.
 */
package com.zentalio.earthmiles.profile.enums;

public enum SocialAuth {
    FACEBOOK,
    GOOGLE
}
