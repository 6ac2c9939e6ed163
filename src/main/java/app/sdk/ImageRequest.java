package app.sdk;

/**
 * Contract for a request with begin, pause and clear steps, plus state queries.
 */
public interface ImageRequest {
   boolean isCancelled();

   void clear();

   boolean isResourceSet();

   boolean isEquivalentTo(ImageRequest other);

   void begin();

   boolean isComplete();

   boolean isRunning();

   void pause();
}
