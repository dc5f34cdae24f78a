// Stand-in for the vendor EsKit SDK's configuration builder (obfuscated name kept as the app calls
// it): k() makes one; v(debug), u(channel), t(app id) and b(flag) set its values.
package dradelor.sdk.core;

public class m_2 {
    private boolean debug;
    private String channel;
    private String appId;
    private int flags;

    public static m_2 k() {
        return new m_2();
    }

    public m_2 v(boolean debug) {
        this.debug = debug;
        return this;
    }

    public m_2 u(String channel) {
        this.channel = channel;
        return this;
    }

    public m_2 t(String appId) {
        this.appId = appId;
        return this;
    }

    public m_2 b(int flag) {
        this.flags |= flag;
        return this;
    }
}
