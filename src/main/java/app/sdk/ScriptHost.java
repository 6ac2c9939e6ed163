package app.sdk;

import java.util.List;

/**
 * The host of the older script runtime: where its log lines go.
 */
public class ScriptHost {

    public interface Logger {
        void log(int level, String message, List extras, boolean toConsole, boolean toFile);
    }

    private final Logger logger;

    public ScriptHost(Logger logger) {
        this.logger = logger;
    }

    public static Logger getLogger(ScriptHost host) {
        return host.logger;
    }
}
