/*
 * Script-callable "log" function. With one argument, that argument's string is logged at level 3.
 * Otherwise the first argument is a numeric severity mapped to a logger level, the second is the
 * message, and up to three further arguments become string parameters. Every path returns
 * UNDEFINED, and the two flags choose console and file output.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LogFunction extends BaseFunction {
    final ScriptHost parent;
    final boolean logToConsole;
    final boolean logToFile;

    @Override
    public final Value call(EvalContext evalContext, List list) {
        Arguments.checkCount("log", 1, list);
        if (list.size() == 1) {
            ScriptHost.getLogger(this.parent).log(3, evalContext.evaluate((Value) list.get(0)).asString(), Collections.emptyList(), this.logToConsole, this.logToFile);
            return Value.UNDEFINED;
        }
        int severity = Arguments.toInt(evalContext.evaluate((Value) list.get(0)).asNumber());
        int i = 2;
        int level;
        // Severity maps to a logger level as 2 to 4, 3 to 1, 5 to 5 and 6 to 2, with any other
        // value giving 3. Example: log(6, "x") logs "x" at level 2.
        if (severity != 2) {
            if (severity != 3) {
                if (severity != 5) {
                    if (severity != 6) {
                        level = 3;
                    } else {
                        level = 2;
                    }
                } else {
                    level = 5;
                }
            } else {
                level = 1;
            }
        } else {
            level = 4;
        }
        String message = evalContext.evaluate((Value) list.get(1)).asString();
        if (list.size() == 2) {
            ScriptHost.getLogger(this.parent).log(level, message, Collections.emptyList(), this.logToConsole, this.logToFile);
            return Value.UNDEFINED;
        }
        List arrayList = new ArrayList<>();
        // Math.min(size, 5) limits the extras to argument indices 2 to 4. Arguments past the fifth
        // are never evaluated.
        for (; i < Math.min(list.size(), 5); i++) {
            arrayList.add(evalContext.evaluate((Value) list.get(i)).asString());
        }
        ScriptHost.getLogger(this.parent).log(level, message, arrayList, this.logToConsole, this.logToFile);
        return Value.UNDEFINED;
    }

    public LogFunction(ScriptHost host, boolean logToConsole, boolean logToFile) {
        super("log");
        this.parent = host;
        this.logToConsole = logToConsole;
        this.logToFile = logToFile;
    }
}
