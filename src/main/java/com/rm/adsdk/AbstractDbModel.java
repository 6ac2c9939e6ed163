package com.rm.adsdk;

import com.google.gson.Gson;

/**
 * Abstract model, implements object-to-string conversion.
 */
abstract class AbstractDbModel<T> implements DbModel<T> {

    /**
     * Standard toString using Gson.
     * @return model serialized as json
     */
    @Override
    public String toString() {
        // Writes every non-transient field of the concrete subclass, using a new Gson per call.
        return new Gson().toJson(this);
    }

}
