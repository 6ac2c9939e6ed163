package app.sdk;

/** The base that ChannelSource extends. */
public interface BaseSource {
}
