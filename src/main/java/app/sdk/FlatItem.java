package app.sdk;

import java.nio.ByteBuffer;

import com.google.flatbuffers.Table;

/** An entry of the item vector that FlatTable.getItemAt reads. */
public final class FlatItem extends Table {
    public FlatItem assign(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
        return this;
    }
}
