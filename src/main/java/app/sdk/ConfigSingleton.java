/*
 * Static entry points forward to the ConfigComponent got from one shared instance, whose provider
 * wraps a single ConfigModule through Providers.ofInstance and Providers.memoize.
 */
package app.sdk;

import javax.inject.Provider;

public final class ConfigSingleton implements Provider
{
	private static final ConfigSingleton INSTANCE = new ConfigSingleton();

	private final Provider provider;

	public ConfigSingleton()
	{
		Provider instanceProvider = Providers.ofInstance(new ConfigModule());
		provider = Providers.memoize(instanceProvider);
	}

	public static boolean initialize()
	{
		INSTANCE.get().initialize();
		// Returns true whatever initialization does, unless it throws.
		return true;
	}

	public static boolean isReady()
	{
		return INSTANCE.get().isReady();
	}

	public static boolean isAvailable()
	{
		return INSTANCE.get().isAvailable();
	}

	public static boolean isEnabled()
	{
		return INSTANCE.get().isEnabled();
	}

	@Override
	public final ConfigComponent get()
	{
		return (ConfigComponent) provider.get();
	}
}
