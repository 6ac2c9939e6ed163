package app.sdk;

public interface Marker2 {
  // Marker interface
}
