package app.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A position of the layout analysis: resolved to a value once the nodes it depends on are, and
 * then telling the nodes that depend on it.
 */
public class ResolutionNode implements DependencyTarget {

    final WidgetRun run;
    public boolean resolved;
    public int value;
    int margin;
    int marginMultiplier = 1;
    DimensionNode marginDependency;
    final List<ResolutionNode> targets = new ArrayList<>();
    final List<DependencyTarget> dependents = new ArrayList<>();

    public ResolutionNode(WidgetRun run) {
        this.run = run;
    }

    public void resolve(int value) {
        if (resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (DependencyTarget dependent : dependents) {
            dependent.update(this);
        }
    }

    @Override
    public void update(DependencyTarget node) {
    }
}
