/*
 * Carries four update-server settings. The nested fluent builder fills them: each setter writes
 * one field and returns the builder for chaining.
 */
package update;

/**
 * The update server settings a web config hands out (AbstractWebConfig.getUpdateConfig), built
 * with UpdateConfigBuilder.
 */
public class UpdateConfig {

    private String serverUrl;
    private String token;
    private String appSecret;
    private int updateType;

    public static class UpdateConfigBuilder {

        /**
         * The builder owns this single instance, and build returns the same object every time.
         * Setter calls made after build therefore still change a config already handed out. Fields
         * never set keep Java defaults: null strings and updateType 0.
         */
        private final UpdateConfig config = new UpdateConfig();

        public UpdateConfigBuilder serverUrl(String serverUrl) {
            config.serverUrl = serverUrl;
            return this;
        }

        public UpdateConfigBuilder token(String token) {
            config.token = token;
            return this;
        }

        public UpdateConfigBuilder appSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public UpdateConfigBuilder updateType(int updateType) {
            config.updateType = updateType;
            return this;
        }

        public UpdateConfig build() {
            return config;
        }
    }
}
