package app.sdk;

import java.io.IOException;
import java.io.Writer;

/**
 * Serializer
 *
 */
public interface Serializer {

	/**
	 * Render To String
	 * 
	 * @param payload
	 *            payload
	 * @return String
	 */
	String render(Object payload);

	/**
	 * Render To Writer
	 * 
	 * @param payload
	 *            payload
	 * @param writer
	 *            writer
	 * @throws IOException
	 *             if error
	 */
	void write(Object payload, Writer writer) throws IOException;
}
