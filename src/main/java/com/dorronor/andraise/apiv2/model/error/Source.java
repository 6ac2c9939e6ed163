/*
 * Jackson-mapped "source" part of an API error, holding a stack list and a wrapped-errors list
 * under fixed JSON names. Error keeps one of these in its source field.
 */
package com.dorronor.andraise.apiv2.model.error;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.dorronor.andraise.apiv2.model.BaseResource;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "stack", "wrapped_errors" })
public class Source extends BaseResource {

  @JsonProperty("stack")
  private List<Stack> stack = new ArrayList<Stack>();
  @JsonProperty("wrapped_errors")
  private List<WrappedError> wrappedErrors = new ArrayList<WrappedError>();


  @JsonProperty("stack")
  public List<Stack> getStack() {
    return stack;
  }

  @JsonProperty("wrapped_errors")
  public List<WrappedError> getWrappedErrors() {
    return wrappedErrors;
  }

  @JsonProperty("stack")
  public void setStack(List<Stack> stack) {
    this.stack = stack;
  }

  @JsonProperty("wrapped_errors")
  public void setWrappedErrors(List<WrappedError> wrappedErrors) {
    this.wrappedErrors = wrappedErrors;
  }
}
