// Stand-in for discreetapprate's fr.nicolaspomepuy.discreetapprate.RetryPolicy (not served): when the
// prompt comes back after the first time.
package fr.nicolaspomepuy.discreetapprate;

public enum RetryPolicy {
    /** Every initialLaunchCount launches. */
    INCREMENTAL,
    /** At initialLaunchCount times 1, 2, 4, 8... launches. */
    EXPONENTIAL,
    /** Only once. */
    NONE
}
