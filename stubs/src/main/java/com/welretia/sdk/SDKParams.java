// Stand-in for the Welretia game SDK's parameters: the keys of welretia_sdk.properties.
package com.welretia.sdk;

import java.util.Properties;

public class SDKParams extends Properties {
    /** The value of the key, or null when the settings have none. */
    public String getString(String key) {
        return getProperty(key);
    }
}
