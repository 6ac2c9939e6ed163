package app.sdk;

/**
 * ResponseMapper
 *
 * @param <T>
 *            extends {@link ResponseModel}
 */
public interface ResponseMapper<T extends ResponseModel> {

    /**
     * Map Response
     *
     * @param response
     *            response
     * @return {@link T}
     */
    T map(retrofit2.Response<?> response);
}
