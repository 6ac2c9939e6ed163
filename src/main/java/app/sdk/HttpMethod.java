/*
 * Enumerates POST and GET; toString returns the method name as written.
 */
package app.sdk;

public enum HttpMethod {
    POST("POST"),
    GET("GET");
  
    private final String name;
  
    HttpMethod(String name) {
        this.name = name;
    }
  
    @Override
    public String toString() {
        return name;
    }
}
