/*
 * Holds one KeyManagerBase reference, fixed at construction.
 */
package app.sdk;

final class RequestHolder {

  final KeyManagerBase target;

  RequestHolder(KeyManagerBase target) {
    this.target = target;
  }

}
