/*
 * Holds a plugin's fields with a getter and a setter for each, and does no checking. Every string
 * stays null, and versionCode 0, until its setter runs.
 */
package dradelor.sdk.core.update.entity;

/**
 * A plugin package known to the SDK: id, name, package, download url and md5, version code, the
 * downloaded file and where it is installed.
 */
public class Plugin {
    private String id;
    private String name;
    private String packageName;
    private String url;
    private String md5;
    /**
     * Stays 0 for a plugin whose version was never set.
     */
    private int versionCode;
    private String pluginPath;
    private String pluginInstallPath;

    /**
     * Each getter returns the stored value as is, and each setter accepts any value, including
     * null or empty strings.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPluginPath() {
        return pluginPath;
    }

    public void setPluginPath(String pluginPath) {
        this.pluginPath = pluginPath;
    }

    public String getPluginInstallPath() {
        return pluginInstallPath;
    }

    public void setPluginInstallPath(String pluginInstallPath) {
        this.pluginInstallPath = pluginInstallPath;
    }
}
