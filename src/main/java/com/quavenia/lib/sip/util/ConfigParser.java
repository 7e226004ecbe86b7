/*
 * Loads and caches the REST and SIP server settings from the jx_config.xml asset. setContext must
 * supply the Context before the first getConfig call, because getConfig opens the asset through
 * it. The first call walks the XML with a pull parser and stores the result in the static cache.
 * Later calls return that same instance under the class lock. If opening or parsing fails, a
 * hard-coded default configuration is cached instead, so a failure still yields populated
 * settings.
 */
package com.quavenia.lib.sip.util;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.quavenia.lib.sip.HttpRequest;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public final class ConfigParser {
    /**
     * Set by setContext and read only during the first, uncached getConfig call.
     */
    private static Context context;
    /**
     * Cached result; it stays null until the first getConfig finishes and is never cleared
     * afterwards.
     */
    private static InnerConfig config;

    /**
     * Holder of the parsed settings; any element missing from the XML leaves its field at the Java
     * default, null for strings and 0 for ports.
     */
    public static final class InnerConfig {
        public String restProtocol;
        public String restAddress;
        public int restPort;
        public String sipAddress;
        public int sipPort;
        public String orgName;
        public String appName;

        @Override
        public final String toString() {
            return "InnerConfig [rest_protocol=" + this.restProtocol + ", rest_address=" + this.restAddress + ", rest_port=" + this.restPort + ", sip_address=" + this.sipAddress + ", sip_port=" + this.sipPort + ", orgname=" + this.orgName + ", appname=" + this.appName + "]";
        }
    }

    /**
     * Synchronized so that concurrent first calls parse the asset only once and all callers share
     * one cached instance.
     */
    public synchronized static InnerConfig getConfig() {
        InputStream is = null;
        if (config != null) {
            return config;
        } else {
            try {
                is = context.getAssets().open("jx_config.xml");
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(is, "utf-8");
                int event = parser.getEventType();
                // Local builder that shadows the static field. It is published only after a
                // complete parse, so a parse that throws partway leaves no half-filled config in
                // the cache.
                InnerConfig config = null;
                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        // A new pull parser reports START_DOCUMENT first, so the builder exists
                        // before any tag is handled.
                        case XmlPullParser.START_DOCUMENT:
                            config = new InnerConfig();
                            break;
                        case XmlPullParser.START_TAG:
                            if (parser.getName().equals("configure_rest_server_protocol")) {
                                // nextText returns the element's text and leaves the parser on its
                                // END_TAG, so the next() call below moves past the whole element.
                                config.restProtocol = parser.nextText();
                            } else if (parser.getName().equals("configure_rest_server_address")) {
                                config.restAddress = parser.nextText();
                            } else if (parser.getName().equals("configure_rest_server_port")) {
                                // A non-numeric port makes parseInt throw NumberFormatException;
                                // the catch then replaces the whole config with the defaults.
                                config.restPort = Integer.parseInt(parser.nextText());
                            } else if (parser.getName().equals("configure_sip_server_address")) {
                                config.sipAddress = parser.nextText();
                            } else if (parser.getName().equals("configure_sip_server_port")) {
                                config.sipPort = Integer.parseInt(parser.nextText());
                            } else if (parser.getName().equals("configure_orgName")) {
                                config.orgName = parser.nextText();
                            } else if (parser.getName().equals("configure_appName")) {
                                config.appName = parser.nextText();
                            }
                            // Tags with other names fall through and are ignored.
                            break;
                        default:
                            break;
                    }
                    event = parser.next();
                }
                ConfigParser.config = config;
            } catch (Exception e) {
                // A missing asset counts as an expected case and is logged only at debug level;
                // any other error is logged as an error.
                if (e instanceof FileNotFoundException) {
                    HttpRequest.logDebug("[ConfigXmlParser.getConfig] config file not found , use default config.");
                } else {
                    Log.e("[ConfigXmlParser]", "getconfig exception", e);
                }
                // The defaults put REST over http on port 9080 and SIP on port 9060, both on the
                // same host.
                ConfigParser.config = new InnerConfig();
                ConfigParser.config.restProtocol = "http";
                ConfigParser.config.restAddress = "203.0.113.10";
                ConfigParser.config.restPort = 9080;
                ConfigParser.config.sipAddress = "203.0.113.10";
                ConfigParser.config.sipPort = 9060;
                ConfigParser.config.orgName = "YOUR_ORG_NAME";
                ConfigParser.config.appName = "YOUR_APP_NAME";
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Outside the try block, config refers to the static field again, whether it was
            // parsed or defaulted.
            HttpRequest.logDebug("[ConfigXmlParser.getConfig] config =" + config);
            return config;
        }
    }

    public static void setContext(Context con) {
        context = con;
    }
}
