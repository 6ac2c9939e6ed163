package com.dorronor.andraise.apiv2.model.error;

import com.github.jasminb.jsonapi.annotations.Type;

/**
 * UI error read from an error meta's "informational" entry.
 */
@Type("informational")
public class Informational extends UIError {

  public Informational() {
  }

  public Informational(final String message) {
    super(message);
  }
}
