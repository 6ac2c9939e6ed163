package app.sdk;

/** A task that a Dispatcher hands to its receiver. */
interface Task2 {
}
