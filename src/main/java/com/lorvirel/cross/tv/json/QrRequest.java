/*
 * Holds one request of three parts: a String action, a String data and a nested DeveloperBean with
 * three String fields; every field is null until its setter runs.
 */
package com.lorvirel.cross.tv.json;

public class QrRequest {

    private String action;
    /**
     * Holds the DeveloperBean reference itself, so changes made later through that object show up
     * in this request.
     */
    private DeveloperBean developer;
    private String data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public DeveloperBean getDeveloper() {
        return developer;
    }

    public void setDeveloper(DeveloperBean developer) {
        this.developer = developer;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Groups apikey, secretkey and packagename as plain Strings; no method here validates, masks
     * or encodes them.
     */
    public static class DeveloperBean {

        private String apikey;
        private String secretkey;
        private String packagename;

        public String getApikey() {
            return apikey;
        }

        public void setApikey(String apikey) {
            this.apikey = apikey;
        }

        public String getSecretkey() {
            return secretkey;
        }

        public void setSecretkey(String secretkey) {
            this.secretkey = secretkey;
        }

        public String getPackagename() {
            return packagename;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }
    }
}
