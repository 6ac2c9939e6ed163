package app.sdk;

/** A row of an ItemAdapter list: a card, a heading or a brand header. */
public interface ListItem {
}
