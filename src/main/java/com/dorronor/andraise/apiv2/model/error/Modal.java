package com.dorronor.andraise.apiv2.model.error;

import com.github.jasminb.jsonapi.annotations.Type;
import com.dorronor.andraise.apiv2.model.Button;

import java.util.List;

/**
 * UI error read from an error meta's "modal" entry. Its title and buttons drive
 * RaiseErrors.isModal and getButtonText.
 */
@Type("modal")
public class Modal extends UIError {

  public Modal() {
  }

  public Modal(final String message) {
    super(message);
  }

  public Modal(final String title, final String message) {
    super(title, message);
  }

  public Modal(final String title, final String message, final List<Button> buttons) {
    super(title, message);
    setButtons(buttons);
  }



}
