package app.sdk;

/** StringUtils3 under the name the models use. */
public final class StringHelper extends StringUtils3 {
}
