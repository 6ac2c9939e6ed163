/*
 * A BaseSource that can also hand out a java.nio Channel.
 */
package app.sdk;

import java.nio.channels.Channel;

public abstract interface ChannelSource extends BaseSource {

    Channel getChannel();

}
