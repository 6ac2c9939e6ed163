/*
 * An empty interface that declares no members and can be implemented as a marker.
 */
package app.sdk

interface InteractionMarker
