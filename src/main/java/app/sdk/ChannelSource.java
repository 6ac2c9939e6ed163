package app.sdk;

/**
 * A BaseSource that can also report its Channel.
 */
public abstract interface ChannelSource extends BaseSource {

    Channel getChannel();

}
