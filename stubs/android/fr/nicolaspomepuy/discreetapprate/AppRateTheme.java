// Stand-in for discreetapprate's fr.nicolaspomepuy.discreetapprate.AppRateTheme (not served): colours of
// the default prompt.
package fr.nicolaspomepuy.discreetapprate;

public enum AppRateTheme {
    DARK,
    LIGHT
}
