package app.sdk;

/** One of the three values a CommandHandler receives. */
public interface GroupMask {
}
