/*
 * A script function defined by the user. It keeps its parameter names, its body statements and the
 * environment it was created in. A call opens a child scope of that stored environment and binds
 * each parameter to an argument evaluated in the caller's context. It then runs the body in order
 * and stops at the first ReturnValue. copy duplicates both lists but shares the same environment.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public final class CustomFunction extends BaseFunction {
  protected final List<String> argNames;
  
  protected final List<Value> bodyStatements;
  
  protected EvalContext environment;
  
  private CustomFunction(CustomFunction customFunction) {
    super(customFunction.name);
    this.argNames = new ArrayList<String>(customFunction.argNames.size());
    this.argNames.addAll(customFunction.argNames);
    this.bodyStatements = new ArrayList<Value>(customFunction.bodyStatements.size());
    this.bodyStatements.addAll(customFunction.bodyStatements);
    this.environment = customFunction.environment;
  }
  
  /**
   * Missing arguments are bound to UNDEFINED and extra ones are never evaluated, for example names
   * (a, b) called with one argument bind b to UNDEFINED.
   */
  public final Value invoke(EvalContext evalContext, List parms) {
    EvalContext functionScope = this.environment.createChild();
    for (int i = 0; i < this.argNames.size(); i++) {
      if (i < parms.size()) {
        functionScope.declare(this.argNames.get(i), evalContext.evaluate((Value)parms.get(i)));
      } else {
        functionScope.declare(this.argNames.get(i), Value.UNDEFINED);
      } 
    } 
    for (Value statement: this.bodyStatements) {
      Value result = functionScope.evaluate(statement);
      if (result instanceof DeferredValue)
        result = functionScope.evaluate(statement); 
      if (result instanceof ReturnValue)
        return ((ReturnValue)result).getValue(); 
    } 
    // A body that ends without a ReturnValue yields UNDEFINED.
    return Value.UNDEFINED;
  }
  
  /**
   * Parameter names arrive as Values and are turned into strings once, here.
   */
  public CustomFunction(String name, List<Value> argNames, List<Value> bodyStatements, EvalContext environment) {
    super(name);
    this.argNames = new ArrayList<String>();
    this.environment = environment;
    if (!argNames.isEmpty())
      for (Value argNameValue: argNames)
        this.argNames.add(argNameValue.asString());   
    this.bodyStatements = new ArrayList<Value>(bodyStatements);
  }
  
  public final Value copy() {
    return new CustomFunction(this);
  }
}
