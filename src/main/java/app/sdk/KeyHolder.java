package app.sdk;

/** Holds the material of a key. */
interface KeyHolder {
}
