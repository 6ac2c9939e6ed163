package app.sdk;

import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Basic parameter spec that uses a map to hold key value pairs for a given algorithm.
 */
public class MapParameterSpec
		implements AlgorithmParameterSpec
{
	/**
	 * Read-only after construction. Only the empty map from the public constructor is ever
	 * wrapped, so callers always get an empty map.
	 */
	private Map params;

	/**
	 * Base constructor - creates an empty parameter set.
	 */
	public MapParameterSpec()
	{
		this(new HashMap());
	}

	private MapParameterSpec(Map paramMap)
	{
		this.params = Collections.unmodifiableMap(paramMap);
	}

	/**
	 * Return the current map of parameters.
	 *
	 * @return an unmodifiable Map.
	 */
	public Map getParams()
	{
		return this.params;
	}
}
