/*
 * Converts an InstantOrder into the server post model and serializes that with one shared Jackson
 * ObjectMapper. Serialization failures surface as an unchecked IllegalStateException.
 */
package app.sdk;

import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.cart.model.InstantOrderServerPost;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/** Builds the body of an instant order post: the InstantOrderServerPost document as JSON text. */
public final class OrderKeyUtil {
    /**
     * A Jackson ObjectMapper is thread-safe once configured, so this one static instance serves
     * every call.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private OrderKeyUtil() {
    }

    public static String build(InstantOrder order) {
        InstantOrderServerPost post = new InstantOrderServerPost();
        post.convertAndSetData(order);
        try {
            return MAPPER.writeValueAsString(post);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
