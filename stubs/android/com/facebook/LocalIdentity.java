// Part of the Facebook SDK stand-in (not served): the one Facebook identity this machine signs in; the
// stubs/backend accepts its token.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalIdentity {

    /** Facebook user id. */
    public static final String USER_ID = "fb-local-1";
    /** Access token. */
    public static final String TOKEN = "fb-local-token";

    private LocalIdentity() {
    }

    /**
     * The profile, limited to the comma-separated fields when given.
     */
    static JSONObject profile(String fields) {
        try {
            JSONObject all = new JSONObject().put("id", USER_ID).put("name", "Local Facebook User")
                    .put("email", "fb.local.user@example.com").put("gender", "female").put("birthday", "01/31/1990");
            if (fields == null) {
                return all;
            }
            JSONObject asked = new JSONObject();
            for (String field : fields.split(",")) {
                String name = field.trim();
                if (all.has(name)) {
                    asked.put(name, all.get(name));
                }
            }
            return asked;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
