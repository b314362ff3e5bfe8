/*
 * Realm-persisted holder for a single HTML fragment string, readable and replaceable through its
 * getter and setter.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import io.realm.RealmObject;

public class GlobalPrefsBackendSettings extends RealmObject {
    private String helpCentreWebviewHeadHtmlContent;


    public GlobalPrefsBackendSettings()
    {
        // Defaults to a stylesheet link tag for the Font Awesome icon CSS on a public CDN, so a
        // new instance has content before any setter runs.
        this.helpCentreWebviewHeadHtmlContent = "<link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/font-awesome/4.5.0/css/font-awesome.min.css\">";
    }

    //--getters and setters--//
    public String getHelpCentreWebviewHeadHtmlContent() {
        return helpCentreWebviewHeadHtmlContent;
    }

    public void setHelpCentreWebviewHeadHtmlContent(String helpCentreWebviewHeadHtmlContent) {
        this.helpCentreWebviewHeadHtmlContent = helpCentreWebviewHeadHtmlContent;
    }
}
