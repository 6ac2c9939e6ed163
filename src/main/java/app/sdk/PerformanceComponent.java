package app.sdk;

/** The component that gives the performance monitor. */
public interface PerformanceComponent {
    PerformanceMonitor getComponent();
}
