/*
 * Nests Thing, a ThingBase subclass whose no-argument constructor passes the name "Thing".
 */
package app.sdk;

public interface ThingHolder {

  class Thing extends ThingBase<Thing> {
    public Thing() {
      this("Thing");
    }

    public Thing(String thingName) {
      super(thingName);
    }
  }
}
