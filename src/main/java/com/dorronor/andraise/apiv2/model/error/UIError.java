package com.dorronor.andraise.apiv2.model.error;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.dorronor.andraise.apiv2.model.Button;

import java.io.Serializable;
import java.util.List;

/**
 * What an error shows the user: a title, a message and its buttons. Base of Informational and
 * Modal; the id is what JSON:API registration of those types requires.
 */
public class UIError implements Serializable {

  @JsonProperty("id")
  @Id
  private String id;
  private String title;
  private String message;
  private List<Button> buttons;

  public UIError() {
  }

  public UIError(final String message) {
    this.message = message;
  }

  public UIError(final String title, final String message) {
    this.title = title;
    this.message = message;
  }

  public List<Button> getButtons() {
    return buttons;
  }

  public String getMessage() {
    return message;
  }

  public String getTitle() {
    return title;
  }

  /**
   * 0 when there are no buttons.
   */
  public int numberOfButtons() {
    return buttons == null ? 0 : buttons.size();
  }

  public void setButtons(List<Button> buttons) {
    this.buttons = buttons;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "{"
        + "title='"
        + title
        + '\''
        + ", message='"
        + message
        + '\''
        + ", buttons="
        + buttons
        + '}';
  }
}
