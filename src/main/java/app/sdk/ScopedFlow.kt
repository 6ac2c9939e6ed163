/*
 * Joins a flow collector and a coroutine scope into one interface type.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

public interface ScopedFlow<T> : FlowCollector<T>, CoroutineScope
