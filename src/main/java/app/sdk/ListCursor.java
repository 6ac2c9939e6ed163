package app.sdk;

/**
 * Extends BaseCursor with mutators: setters for its numeric fields, clearing, and copying the
 * state of another cursor.
 */
public interface ListCursor extends BaseCursor {

	void setSize(final int size);

	void setCapacity(final int size);

	void setDepth(final int value);

	void setLimit(int limit);

	void clear();

	void setRange(final int offset, final int count);

	void setPosition(final int value);

	void setIndex(final int index);

	void copyFrom(final BaseCursor other);

	void setCount(final int count);

	void setOffset(final int value);
}
