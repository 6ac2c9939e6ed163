/*
 * Declares an empty class with no members or behavior.
 */
package app.sdk

class EmptyPlaceholder2
