/*
 * Builds a PerformanceMonitor from a PerformanceModule. The Builder takes the module, and build
 * checks that it was set before the constructor runs. initialize makes one provider per dependency
 * from its factory and passes all seven to PerformanceMonitorFactory, whose provider is wrapped by
 * CachingProvider. getComponent calls get on that wrapped provider.
 */
package app.sdk;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

public final class DaggerPerformanceComponent implements PerformanceComponent {
  private Provider<com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.c>> remoteConfigProvider;

  private Provider<com.google.firebase.inject.Provider<RemoteConfigInit>> remoteConfigInitProvider;

  /**
   * Despite its name, this field provides the FirebaseApp and is created by AppHandleFactory.
   */
  private Provider<FirebaseApp> remoteConfigSettingsProvider;

  private Provider<SessionConfig> sessionConfigProvider;

  private Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private Provider<com.google.firebase.perf.config.a> perfConfigProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<PerformanceMonitor> performanceProvider;

  private DaggerPerformanceComponent(PerformanceModule dependencies) {

    initialize(dependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The seven dependency providers must exist before the last line, which passes them to
   * PerformanceMonitorFactory in a fixed argument order.
   */
  private void initialize(final PerformanceModule dependencies){
    this.remoteConfigSettingsProvider = AppHandleFactory.create(dependencies);
    this.remoteConfigProvider = RemoteConfigFactory.create(dependencies);
    this.sessionConfigProvider = SessionConfigFactory.create(dependencies);
    this.remoteConfigInitProvider = RemoteConfigInitFactory.create(dependencies);
    this.remoteConfigManagerProvider = RemoteConfigManagerFactory.create(dependencies);
    this.perfConfigProvider = PerfConfigFactory.create(dependencies);
    this.sessionManagerProvider = SessionManagerFactory.create(dependencies);
    this.performanceProvider = CachingProvider.wrap(PerformanceMonitorFactory.create(remoteConfigSettingsProvider, remoteConfigProvider, sessionConfigProvider, remoteConfigInitProvider, remoteConfigManagerProvider, perfConfigProvider, sessionManagerProvider));
  }

  @Override
  public PerformanceMonitor getComponent() {
    return performanceProvider.get();
  }

  public static final class Builder {
    private PerformanceModule dependencies;

    private Builder() {
    }

    public Builder setDependencies(PerformanceModule dependencies) {
      // The module goes through Preconditions2.checkNotNull before it is stored.
      this.dependencies = Preconditions2.checkNotNull(dependencies);
      return this;
    }

    public PerformanceComponent build() {
      // build runs checkRequirement on the module and its class before constructing the component.
      Preconditions2.checkRequirement(dependencies, PerformanceModule.class);
      return new DaggerPerformanceComponent(dependencies);
    }
  }
}
