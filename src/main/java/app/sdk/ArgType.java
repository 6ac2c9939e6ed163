package app.sdk;

/** The names of the two default arguments of an ArgPattern. */
enum ArgType {
    ARG0,
    ARG1
}
