// A small working replacement for a remote-config client, whose server can't be had here.
package remoteconfig;

/**
 * Settings for RemoteConfig. Only the minimum fetch interval is kept.
 */
public class RemoteConfigSettings {
    /** Seconds after a successful fetch during which fetch() keeps the stored values. */
    public final long minimumFetchInterval;

    public RemoteConfigSettings(Builder builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        public long minimumFetchInterval;

        public Builder setMinimumFetchInterval(long seconds) {
            minimumFetchInterval = seconds;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this);
        }
    }
}
