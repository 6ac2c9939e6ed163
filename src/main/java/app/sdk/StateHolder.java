/*
 * Accumulates a done flag, a set of tags and handlers keyed by string; duplicate tags collapse in
 * the HashSet, and putHandler replaces any handler already stored under the same key.
 */
package app.sdk;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class StateHolder extends StateBase<StateHolder> {

    private boolean done;
    private final Collection<String> tags = new HashSet<>();
    private final Map<String, Handler> handlers = new HashMap<>();

    @Override
    public StateHolder self() {
        return this;
    }
    public void markDone(){
        done = true;
    }
    public void addTag(String tag){
        tags.add(tag);
    }
    public void putHandler(String key, Handler value){
        handlers.put(key, value);
    }
}
