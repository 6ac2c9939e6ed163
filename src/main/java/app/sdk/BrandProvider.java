package app.sdk;

/** The screen that lists the brands (instant configs) of one instant list; BrandInstantViewModel2 only keeps it. */
public interface BrandProvider {
}
