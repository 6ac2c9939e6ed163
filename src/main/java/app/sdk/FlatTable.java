/*
 * FlatBuffers table accessor. getRootAsTable reads the root offset stored at the buffer's current
 * position and points a FlatTable at that table. Field slot 4 holds an int value and slot 6 holds
 * a vector of offsets to FlatItem tables. When a field is absent, its reader returns 0 or null.
 */
package app.sdk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.google.flatbuffers.Table;

public final class FlatTable extends Table {
    public static FlatTable getRootAsTable(ByteBuffer _bb) {
        return getRootAsTable(_bb, new FlatTable());
    }

    public static FlatTable getRootAsTable(ByteBuffer _bb, FlatTable obj) {
        // Changes the caller's buffer to little-endian, the byte order the FlatBuffers encoding
        // requires.
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb);
    }
    public FlatTable assign(int _i, ByteBuffer _bb) {
        init(_i, _bb);
        return this;
    }

    public void init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    public FlatItem getItemAt(FlatItem obj, int j) {
        int o = __offset(6);
        // Element j is the 4-byte offset at j * 4 in the vector, resolved by __indirect to its
        // table. The passed obj is reused rather than a new one allocated.
        return o != 0 ? obj.assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int getLength() {
        int n = __offset(6);
        return n != 0 ? __vector_len(n) : 0;
    }

    public int getValue() {
        int n = __offset(4);
        return n != 0 ? bb.getInt(n + bb_pos) : 0;
    }
}
